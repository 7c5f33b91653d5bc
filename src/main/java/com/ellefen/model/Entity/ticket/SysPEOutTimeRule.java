/*
 * Carries what is shown before PE rules run: a time range, a booking-completion flag, the users
 * still without a booking, and a helper text for the remaining-time calculation.
 */
package com.ellefen.model.Entity.ticket;

import com.ellefen.model.Entity.system.SysUserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用来显示执行PE规则前显示
 */
public class SysPEOutTimeRule implements Serializable {
    private String TIMERANGE;//时间范围
    private String IsSure;//是否确认：0是未完成预定，1是已完成预定
    /**
     * The getter returns the same list object that was set, so changes made through it by a caller
     * also change this rule.
     */
    private List<SysUserEntity> NoBookingPEs;//还未预定的PE
    private String CauserData;//计算剩余时间的冗余字段

    public String getTIMERANGE() {
        return TIMERANGE;
    }

    public void setTIMERANGE(String TIMERANGE) {
        this.TIMERANGE = TIMERANGE;
    }

    public String getIsSure() {
        return IsSure;
    }

    public void setIsSure(String isSure) {
        IsSure = isSure;
    }

    public List<SysUserEntity> getNoBookingPEs() {
        return NoBookingPEs;
    }

    public void setNoBookingPEs(List<SysUserEntity> noBookingPEs) {
        NoBookingPEs = noBookingPEs;
    }

    public String getCauserData() {
        return CauserData;
    }

}
