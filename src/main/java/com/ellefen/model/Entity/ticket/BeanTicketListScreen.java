/*
 * Holds one filter entry made of a code, name, logo and checked flag, all set by the constructor
 * and changeable through setters. The clone method makes a shallow copy, field by field. A copy's
 * checked flag can then be toggled without changing the source entry, while the String fields stay
 * shared, which String immutability makes harmless.
 */
package com.ellefen.model.Entity.ticket;

/**
 *
 * 机票列表的筛选条目
 */
public class BeanTicketListScreen implements Cloneable {
    private String code;
    private String name;
    private String logo;
    private boolean isCheck;

    /**
     * Arguments go in the order code, name, logo, isCheck. The assignment order inside has no
     * effect because each field is independent.
     */
    public BeanTicketListScreen(String code, String name, String logo, boolean isCheck) {
        this.name = name;
        this.code = code;
        this.logo = logo;
        this.isCheck = isCheck;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    @Override
    public Object clone() {
        BeanTicketListScreen o = null;
        // The class implements Cloneable, so super.clone does not throw here. If it ever did, the
        // catch only prints the stack trace and the method returns null.
        try {
            o = (BeanTicketListScreen) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
