package com.ellefen.model;

import java.io.Serializable;

/**
 * 酒店订单价格明细的一天：日期、早餐（政策）、单价、间数
 */
public class BeanHotelOrderMXData implements Serializable {

    private String date;
    private String zc;
    private String price;
    private String num;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getZc() {
        return zc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
