/*
 * Carries five String values, PE_NAME, PE_CLASS, PE_NO, SAIL_SCITY and SAIL_ECITY, which callers
 * fill through setters and read back through getters. Nothing is validated or converted, so a
 * field that is never set stays null. The first three names match fields in
 * NoShowHintData.RETBean.DATABean.
 */
package com.ellefen.model.ViewModel.ticket;

public class GetNoShowParams {

    private String PE_NAME;
    private String PE_CLASS;
    private String PE_NO;
    private String SAIL_SCITY;
    private String SAIL_ECITY;

    public String getPE_NAME() {
        return PE_NAME;
    }

    public void setPE_NAME(String PE_NAME) {
        this.PE_NAME = PE_NAME;
    }

    public String getPE_CLASS() {
        return PE_CLASS;
    }

    public void setPE_CLASS(String PE_CLASS) {
        this.PE_CLASS = PE_CLASS;
    }

    public String getPE_NO() {
        return PE_NO;
    }

    public void setPE_NO(String PE_NO) {
        this.PE_NO = PE_NO;
    }

    public String getSAIL_SCITY() {
        return SAIL_SCITY;
    }

    public void setSAIL_SCITY(String SAIL_SCITY) {
        this.SAIL_SCITY = SAIL_SCITY;
    }

    public String getSAIL_ECITY() {
        return SAIL_ECITY;
    }

    public void setSAIL_ECITY(String SAIL_ECITY) {
        this.SAIL_ECITY = SAIL_ECITY;
    }
}
