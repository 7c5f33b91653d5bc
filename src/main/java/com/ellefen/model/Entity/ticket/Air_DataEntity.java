package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 航空公司筛选项：A2 代码，A0 名称
 */
public class Air_DataEntity implements Serializable {

    private String A0;
    private String A2;

    public String getA0() {
        return A0;
    }

    public String getA2() {
        return A2;
    }
}
