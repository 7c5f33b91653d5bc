package com.ellefen.model.Entity.ticket;

import java.io.Serializable;

/**
 * 航班舱位报价（航班查询、舱位列表、订单中的航段）
 */
public class AirDataEntity implements Serializable {

    private String A1;
    private String A2;
    private String CA;
    private String D_ENCOURAGE_FEE;
    private String F0;
    private String F3;
    private String F5;
    private String F6;
    private String F7;
    private String F8;
    private String F9;
    private String F10;
    private String F11;
    private String FlightKey;
    private String PriceKey;
    private String SeatKey;
    private String H6;
    private String H7;
    private String H8;
    private String H9;
    private String H12;
    private String H13;
    private String IsSelect;
    private String KEY;
    private String P1;
    private String P11;
    private String P2;
    private String P22;
    private String P3;
    private String P33;
    private String P4;
    private String P44;
    private String SUPPLIER;
    private String SeatY_URL;
    private String 起飞日期;
    private String 起飞时间;
    private String 到达日期;
    private String 到达时间;
    private String 折扣信息;
    private String 节省;
    private int F12;
    private int F13;
    private int F14;
    private int 价格;
    private double H1;
    private double Service_Money_Fee;

    public String getA1() {
        return A1;
    }

    public String getA2() {
        return A2;
    }

    public String getCA() {
        return CA;
    }

    public String getD_ENCOURAGE_FEE() {
        return D_ENCOURAGE_FEE;
    }

    public String getF0() {
        return F0;
    }

    public String getF3() {
        return F3;
    }

    public String getF5() {
        return F5;
    }

    public String getF6() {
        return F6;
    }

    public String getF7() {
        return F7;
    }

    public String getF8() {
        return F8;
    }

    public String getF9() {
        return F9;
    }

    public String getF10() {
        return F10;
    }

    public String getF11() {
        return F11;
    }

    public String getFlightKey() {
        return FlightKey;
    }

    public String getPriceKey() {
        return PriceKey;
    }

    public String getSeatKey() {
        return SeatKey;
    }

    public String getH6() {
        return H6;
    }

    public String getH7() {
        return H7;
    }

    public String getH8() {
        return H8;
    }

    public String getH9() {
        return H9;
    }

    public String getH12() {
        return H12;
    }

    public String getH13() {
        return H13;
    }

    public String getIsSelect() {
        return IsSelect;
    }

    public String getKEY() {
        return KEY;
    }

    public String getP1() {
        return P1;
    }

    public String getP11() {
        return P11;
    }

    public String getP2() {
        return P2;
    }

    public String getP22() {
        return P22;
    }

    public String getP3() {
        return P3;
    }

    public String getP33() {
        return P33;
    }

    public String getP4() {
        return P4;
    }

    public String getP44() {
        return P44;
    }

    public String getSUPPLIER() {
        return SUPPLIER;
    }

    public String getSeatY_URL() {
        return SeatY_URL;
    }

    public String get起飞日期() {
        return 起飞日期;
    }

    public String get起飞时间() {
        return 起飞时间;
    }

    public String get到达日期() {
        return 到达日期;
    }

    public String get到达时间() {
        return 到达时间;
    }

    public String get折扣信息() {
        return 折扣信息;
    }

    public String get节省() {
        return 节省;
    }

    public int getF12() {
        return F12;
    }

    public int getF13() {
        return F13;
    }

    public int getF14() {
        return F14;
    }

    public int get价格() {
        return 价格;
    }

    public double getH1() {
        return H1;
    }

    public double getService_Money_Fee() {
        return Service_Money_Fee;
    }
}
