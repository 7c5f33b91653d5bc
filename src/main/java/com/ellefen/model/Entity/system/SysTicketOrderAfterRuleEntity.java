/*
 * Holds three display rule values: one string flag and two fields typed as Object, whose runtime
 * type depends on whatever value is set.
 */
package com.ellefen.model.Entity.system;

import java.io.Serializable;

/**
 * 订单返回实体
 */
public class SysTicketOrderAfterRuleEntity implements Serializable{
    private String Is_Show_PNRLimit;//是否显示使用期限标记 1显示 0不显示
    /**
     * Because this is typed as Object, callers must check the runtime type before casting, since a
     * wrong cast throws ClassCastException.
     */
    private Object Is_Show_SAIL_OVERCOUNT;
    private Object SAIL_OVERCOUNT;

    public void setIs_Show_PNRLimit(String is_Show_PNRLimit) {
        Is_Show_PNRLimit = is_Show_PNRLimit;
    }

    public void setIs_Show_SAIL_OVERCOUNT(Object is_Show_SAIL_OVERCOUNT) {
        Is_Show_SAIL_OVERCOUNT = is_Show_SAIL_OVERCOUNT;
    }

    public void setSAIL_OVERCOUNT(Object SAIL_OVERCOUNT) {
        this.SAIL_OVERCOUNT = SAIL_OVERCOUNT;
    }

    public String getIs_Show_PNRLimit() {
        return Is_Show_PNRLimit;
    }

    public Object getIs_Show_SAIL_OVERCOUNT() {
        return Is_Show_SAIL_OVERCOUNT;
    }

    public Object getSAIL_OVERCOUNT() {
        return SAIL_OVERCOUNT;
    }
}
