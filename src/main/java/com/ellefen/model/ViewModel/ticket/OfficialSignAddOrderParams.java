/*
 * Bundles a whole OfficialUpdateAddData.RETBean under CONFIRMDATA with the SUBMITUSERNAME and
 * CONTENT strings, so a RETBean taken from that result can be handed on with two extra values.
 */
package com.ellefen.model.ViewModel.ticket;

public class OfficialSignAddOrderParams {
    /**
     * Held by reference, not copied, so later changes to the RETBean show through here.
     */
    private OfficialUpdateAddData.RETBean CONFIRMDATA;
    private String SUBMITUSERNAME;
    private String CONTENT;

    public OfficialUpdateAddData.RETBean getCONFIRMDATA() {
        return CONFIRMDATA;
    }

    public void setCONFIRMDATA(OfficialUpdateAddData.RETBean CONFIRMDATA) {
        this.CONFIRMDATA = CONFIRMDATA;
    }

    public String getSUBMITUSERNAME() {
        return SUBMITUSERNAME;
    }

    public void setSUBMITUSERNAME(String SUBMITUSERNAME) {
        this.SUBMITUSERNAME = SUBMITUSERNAME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
