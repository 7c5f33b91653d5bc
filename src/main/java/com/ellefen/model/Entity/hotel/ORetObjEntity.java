/*
 * Exposes four String fields through getters only. With no setters, a plain new instance returns
 * null from each, so values must arrive by means such as reflection or deserialization.
 */
package com.ellefen.model.Entity.hotel;

import java.io.Serializable;

public class ORetObjEntity implements Serializable {

    private String Fag;
    private String RetValue;
    private String RetValueEx;
    private String ReObj;

    public String getFag() {
        return Fag;
    }

    public String getRetValue() {
        return RetValue;
    }

    public String getRetValueEx() {
        return RetValueEx;
    }

    public String getReObj() {
        return ReObj;
    }
}
