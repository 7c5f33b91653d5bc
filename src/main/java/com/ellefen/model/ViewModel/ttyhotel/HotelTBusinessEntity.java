/*
 * A business-area record. The constructor fills only the code and the name, and only those two
 * have setters, so the id, city code, time and user fields stay null unless set by other means.
 */
package com.ellefen.model.ViewModel.ttyhotel;

/**
 * @description 查询使用的三级商圈对象
 */

public class HotelTBusinessEntity {
    private String HSY_ID;
    private String HSY_CITYCODE;
    private String HSY_BUSINESSCODE;
    private String HSY_BUSINESSNAME;
    private String HSY_ADD_TIME;
    private String HSY_OPS_TIME;
    private String HSY_OPS_USER;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance must
     * be created with a code and a name. Either may be null, since nothing checks them.
     */
    public HotelTBusinessEntity(String businessCode, String businessName) {
        HSY_BUSINESSCODE = businessCode;
        HSY_BUSINESSNAME = businessName;
    }

    public String getHSY_ID() {
        return HSY_ID;
    }

    public String getHSY_CITYCODE() {
        return HSY_CITYCODE;
    }

    public String getHSY_BUSINESSCODE() {
        return HSY_BUSINESSCODE;
    }

    public void setHSY_BUSINESSCODE(String HSY_BUSINESSCODE) {
        this.HSY_BUSINESSCODE = HSY_BUSINESSCODE;
    }

    public String getHSY_BUSINESSNAME() {
        return HSY_BUSINESSNAME;
    }

    public void setHSY_BUSINESSNAME(String HSY_BUSINESSNAME) {
        this.HSY_BUSINESSNAME = HSY_BUSINESSNAME;
    }

    public String getHSY_ADD_TIME() {
        return HSY_ADD_TIME;
    }

    public String getHSY_OPS_TIME() {
        return HSY_OPS_TIME;
    }

    public String getHSY_OPS_USER() {
        return HSY_OPS_USER;
    }

}
