package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 机票预订页的说明项（差旅事项说明、原因等）
 */
public class TicketAddDesEntity implements Serializable {

    private String text;
    private String value;
    private String type;
    private String isWrite;
    private String data;

    public TicketAddDesEntity(String text, String value, String type, String isWrite, String data) {
        this.text = text;
        this.value = value;
        this.type = type;
        this.isWrite = isWrite;
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getIsWrite() {
        return isWrite;
    }

    public String getData() {
        return data;
    }
}
