/*
 * Holds a value, a display text and a description. toString returns the text, so widgets that
 * render items through toString, such as Android's ArrayAdapter, show the text while the value
 * stays available.
 */
package com.ellefen.model;

public class BeanSpinnerData {
    /**
     * The fields start as empty strings, so the no-argument constructor yields non-null values.
     * The other constructors store whatever is passed, including null.
     */
    private String value = "", text = "", des = "";

    public BeanSpinnerData() {
        this.value = "";
        this.text = "";
    }

    public BeanSpinnerData(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public BeanSpinnerData(String value, String text, String des) {
        this.value = value;
        this.text = text;
        this.des = des;
    }

    @Override
    public String toString() {
        return this.text;
    }

    public String getValue() {
        return this.value;
    }
    public String getText() {
        return this.text;
    }
    public String getDes() {
        return this.des;
    }
}
