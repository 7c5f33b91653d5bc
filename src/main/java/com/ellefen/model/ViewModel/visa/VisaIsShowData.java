/*
 * Holds one string value, isHas, which is read through its getter.
 */
package com.ellefen.model.ViewModel.visa;

public class VisaIsShowData {

    private String isHas;

    public String getIsHas() {
        return isHas;
    }
}
