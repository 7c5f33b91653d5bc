/*
 * Holds four String values, written through setters and read back unchanged through getters, with
 * null for any never set.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class SYSHOTELGEOLISTEntity implements Serializable {

    private String CITYCODE;
    private String BASENAME;
    private String PINGYIN;
    private String ALLPINGYIN;

    /**
     * No setter trims, changes case or checks length, so equals comparisons on these values see
     * exactly the text that was stored.
     */
    public void setCITYCODE(String CITYCODE) {
        this.CITYCODE = CITYCODE;
    }

    public void setBASENAME(String BASENAME) {
        this.BASENAME = BASENAME;
    }

    public void setPINGYIN(String PINGYIN) {
        this.PINGYIN = PINGYIN;
    }

    public void setALLPINGYIN(String ALLPINGYIN) {
        this.ALLPINGYIN = ALLPINGYIN;
    }

    public String getCITYCODE() {
        return CITYCODE;
    }

    public String getBASENAME() {
        return BASENAME;
    }

    public String getPINGYIN() {
        return PINGYIN;
    }

    public String getALLPINGYIN() {
        return ALLPINGYIN;
    }
}
