/*
 * Pairs the FAG and error values from BeanCallOutBase with a BeanOutStringRET payload. The
 * three-argument constructor sets all three in one call.
 */
package com.ellefen.model;

import com.ellefen.model.Base.BeanCallOutBase;

public class BeanOutString extends BeanCallOutBase {

    private BeanOutStringRET RET;

    public BeanOutString(){}

    public BeanOutString(String fag, String error, BeanOutStringRET ret) {
        setFAG(fag);
        setError(error);
        setRET(ret);
    }

    public void setRET(BeanOutStringRET ret) {
        this.RET = ret;
    }

    public BeanOutStringRET GetRET() {
        return this.RET;
    }
}
