package com.ellefen.model.Entity.iplane;

import java.io.Serializable;

/**
 * 国际机票接口的字典项（代码、名称），也用作本地选择列表的一行
 */
public class IPlaneBaseOutData implements Serializable {

    private String dictCode;
    private String dictValue;

    public IPlaneBaseOutData() {
    }

    public IPlaneBaseOutData(String dictCode, String dictValue) {
        this.dictCode = dictCode;
        this.dictValue = dictValue;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
