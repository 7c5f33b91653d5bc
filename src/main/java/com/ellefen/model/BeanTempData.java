/*
 * Holds type, value, text and time strings. toString returns the text, so display code shows text
 * while the other three stay available through getters.
 */
package com.ellefen.model;

public class BeanTempData {
    /**
     * Every field starts as an empty string. The three-argument constructor leaves time at that
     * empty default.
     */
    private String type = "", value = "", text = "", time = "";

    public BeanTempData() {
        this.value = "";
        this.text = "";
        this.type = "";
    }

    /**
     * This constructor takes type, text, value, while the four-argument one takes type, value,
     * text, time. Moving a call from one form to the other without reordering silently swaps value
     * and text.
     */
    public BeanTempData(String type, String text, String value) {
        this.value = value;
        this.text = text;
        this.type = type;
    }

    public BeanTempData(String type, String value, String text, String time) {
        this.type = type;
        this.value = value;
        this.text = text;
        this.time = time;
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

    public String getType() {
        return this.type;
    }

    public String getTime() {
        return this.time;
    }
}
