/*
 * A Serializable record for one hotel booking line, carrying order identifiers, stay dates, hotel
 * and room fields, the rate plan, pricing, bed and breakfast details and contact details. Almost
 * every value is a string. The only exception is salePriceSum, a double, so any other amount or
 * count needs parsing before arithmetic.
 */
package com.ellefen.newtmc.model;

import java.io.Serializable;

public class HotelOrderDetail  implements Serializable {
    /**********
     *  酒店下单使用
     *
     * *******/
    public String HO_GUID;
    public String HO_ID;
    public String HO_IN_DATETIME;
    public String HO_OUT_DATETIME;
    /**
     * The number of days is held as text, not as an int.
     */
    public String BookDays;
    public String HO_ORDER_CODE;
    public String HO_Order_Content;
    //入住人证件号
    public String HO_TRAVELNO;
    public String HO_CancelRules;
    public String HO_WXZFHBZJDYY;//不可更改票规的原因
    public String HO_ORDER_TYPE;
    public String HO_CONTENT;
    //房间可选的最大数量
    public String MaxSelectRoomNum;
    public String SelectRoomNum;

    //酒店名称
    public String Hotel_Name;
    public String Hotel_Address;
    public String Hotel_XJ;
    public String Hotel_ID;

    //房型名称
    public String Room_Name;
    //房型ID
    public String RoomID;
    public String RoomInDate;
    public String RoomOutDate;
    //添加日之后的日期
    public String RoomInDateAddOne;
    //政策ID
    public String RatePlanID;
    //政策URL
    public String RatePlanURL;
    public String saleDate;
    public String salePrice;
    public String SupplyCode;
    /**
     * The only numeric amount in the record, so it defaults to 0.0 when unset, while salePrice
     * stays null.
     */
    public double  salePriceSum;
    public String  CheckSPText;
    //面积
    public String Room_MJ;
    //宽带
    public String Room_KD;
    //联系人
    public String LinkUserName;
    //联系电话
    public String LinkUserPhone;
    //邮箱
    public String LinkUserEmail;
    //床型
    public String BedType;
    //早餐情况
    public String breakfastType;
    //早餐数量
    public String breakfastNum;
    


}
