/*
 * Read-only holder for a contact record of eight String fields: id, system id, name, phone, email,
 * language, operator user and operator time. It has getters but no setters or declared
 * constructor, so every field stays null unless something outside this class's own methods fills
 * it.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 *
 * 联系人
 */
public class LInkCustomerEntity implements Serializable {

    private String SL_ID;
    private String SL_SYS_ID;
    private String SL_NAME;
    private String SL_PHONE;
    private String SL_EMAIL;
    private String SL_LANGUAGE;
    private String SL_OPS_USER;
    private String SL_OPS_TIME;

    public String getSL_ID() {
        return SL_ID;
    }

    public String getSL_SYS_ID() {
        return SL_SYS_ID;
    }

    public String getSL_NAME() {
        return SL_NAME;
    }

    public String getSL_PHONE() {
        return SL_PHONE;
    }

    public String getSL_EMAIL() {
        return SL_EMAIL;
    }

    public String getSL_LANGUAGE() {
        return SL_LANGUAGE;
    }

    public String getSL_OPS_USER() {
        return SL_OPS_USER;
    }

    public String getSL_OPS_TIME() {
        return SL_OPS_TIME;
    }
}
