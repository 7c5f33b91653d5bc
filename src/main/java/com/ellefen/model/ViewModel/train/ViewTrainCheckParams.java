/*
 * Plain holder for four String values under TP_PE_ prefixed names, each with a getter and setter
 * that store and return it unchanged. Nothing is validated, so null or empty values pass through
 * as given.
 */
package com.ellefen.model.ViewModel.train;

public class ViewTrainCheckParams {

    private String TP_PE_CLASS;
    private String TP_PE_NO;
    private String TP_PE_NAME;
    private String TP_PE_PHONE;

    public String getTP_PE_CLASS() {
        return TP_PE_CLASS;
    }

    public void setTP_PE_CLASS(String TP_PE_CLASS) {
        this.TP_PE_CLASS = TP_PE_CLASS;
    }

    public String getTP_PE_NO() {
        return TP_PE_NO;
    }

    public void setTP_PE_NO(String TP_PE_NO) {
        this.TP_PE_NO = TP_PE_NO;
    }

    public String getTP_PE_NAME() {
        return TP_PE_NAME;
    }

    public void setTP_PE_NAME(String TP_PE_NAME) {
        this.TP_PE_NAME = TP_PE_NAME;
    }

    public String getTP_PE_PHONE() {
        return TP_PE_PHONE;
    }

    public void setTP_PE_PHONE(String TP_PE_PHONE) {
        this.TP_PE_PHONE = TP_PE_PHONE;
    }

}
