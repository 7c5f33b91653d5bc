package com.ellefen.model.ViewModel.train;

import java.io.Serializable;

/**
 * 车次的一个席别：代码、名称、价格、余票及是否选中
 */
public class ViewTrainSeatData implements Serializable {

    private String code;
    private String name;
    private String price;
    private String yupiao;
    private boolean ischecked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getYupiao() {
        return yupiao;
    }

    public void setYupiao(String yupiao) {
        this.yupiao = yupiao;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
