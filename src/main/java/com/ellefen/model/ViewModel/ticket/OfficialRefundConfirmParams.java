/*
 * Collects request values: seven Strings, plus CONFIRM, which holds a whole
 * OfficialRefundFeeData.RETBean.DataBean. The class has setters and no getters, so in this code
 * values go in but are never read back through methods.
 */
package com.ellefen.model.ViewModel.ticket;

public class OfficialRefundConfirmParams {

    private String ORDERID;
    private String PEID;
    private String ITYPE;
    private String REFOUNDTYPE;
    private String USERNAME;
    private String USERPHONE;
    private String CONTENT;
    /**
     * Stored by reference, so editing that DataBean after setCONFIRM also changes what this object
     * carries.
     */
    private OfficialRefundFeeData.RETBean.DataBean CONFIRM;

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setPEID(String PEID) {
        this.PEID = PEID;
    }

    public void setITYPE(String ITYPE) {
        this.ITYPE = ITYPE;
    }

    public void setREFOUNDTYPE(String REFOUNDTYPE) {
        this.REFOUNDTYPE = REFOUNDTYPE;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setUSERPHONE(String USERPHONE) {
        this.USERPHONE = USERPHONE;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public void setCONFIRM(OfficialRefundFeeData.RETBean.DataBean CONFIRM) {
        this.CONFIRM = CONFIRM;
    }
}
