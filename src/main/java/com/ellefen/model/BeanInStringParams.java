/*
 * Holds a single DATA string, set through either the one-argument constructor or setDATA.
 */
package com.ellefen.model;

public class BeanInStringParams {
    private String DATA;

    public BeanInStringParams(){}

    public BeanInStringParams(String data) {
        setDATA(data);
    }

    public void setDATA(String data) {
        this.DATA =  data;
    }

    public String getDATA() {
        return this.DATA;
    }
}
