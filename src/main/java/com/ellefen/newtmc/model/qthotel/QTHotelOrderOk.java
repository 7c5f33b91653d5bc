/*
 * Serializable summary of a placed hotel order; strRoomNum, strTotalFee and strBookingDays hold
 * ints, the other fields strings.
 */
package com.ellefen.newtmc.model.qthotel;

import java.io.Serializable;

public class QTHotelOrderOk implements Serializable {
    public String strOrderID;//订单ID
    public String strAddress;//酒店地址
    public String strHotelName;//酒店名称

    public String strIndate;//入住时间
    public String strOutdate;//离店时间


    public int strRoomNum;//房间数量
    public int strTotalFee;//价格
    public int strBookingDays;//预计入住天数

    public String strStates;

}
