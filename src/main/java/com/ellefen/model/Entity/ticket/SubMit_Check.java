/*
 * Serializable result of a check on one order: an order id, a Yes_Or_No String and the check text.
 * All three are required by the only constructor. With no no-arg constructor, tools that create
 * beans through one cannot build it directly, but setters let the values change afterwards.
 */
package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

public class SubMit_Check implements Serializable {
    private String ORDER_ID;
    /**
     * Yes_Or_No is a String, not a boolean. Any value, including null, is accepted, and callers
     * decide which text means yes.
     */
    private String Yes_Or_No;
    private String Check_Content;

    public SubMit_Check(String ORDER_ID, String Yes_Or_No, String Check_Content) {
        this.ORDER_ID = ORDER_ID;
        this.Yes_Or_No = Yes_Or_No;
        this.Check_Content = Check_Content;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getYes_Or_No() {
        return Yes_Or_No;
    }

    public void setYes_Or_No(String yes_Or_No) {
        Yes_Or_No = yes_Or_No;
    }

    public String getCheck_Content() {
        return Check_Content;
    }

    public void setCheck_Content(String check_Content) {
        Check_Content = check_Content;
    }
}
