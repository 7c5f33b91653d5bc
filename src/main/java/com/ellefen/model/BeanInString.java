/*
 * Wraps a function name, stored through BeanCallInBase's setFunName, together with a
 * BeanInStringParams payload.
 */
package com.ellefen.model;

import com.ellefen.model.Base.BeanCallInBase;

public class BeanInString extends BeanCallInBase {
    /**
     * Version has a setter but no getter here, and neither constructor sets it, so it stays null
     * until setVersion is called.
     */
    private String Version;

    private BeanInStringParams Params;

    public BeanInString() {}
    public BeanInString(String functionName, final BeanInStringParams params) {
        setFunName(functionName);
        setParams(params);
    }

    // <editor-fold defaultstate="collapsed" desc="Setter,Getter">
    public void setParams(BeanInStringParams param) {
        this.Params = param;
    }

    public BeanInStringParams GetParams() {
        return this.Params;
    }

    public void setVersion(String version) {
        this.Version = version;
    }
    // </editor-fold>
}
