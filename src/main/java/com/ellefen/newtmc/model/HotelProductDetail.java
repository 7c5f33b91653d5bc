/*
 * One bookable rate-plan row under a room type. It reports item type 1 in a multi-type adapter
 * list, and its nested plan price list carries per-date details.
 */
package com.ellefen.newtmc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HotelProductDetail  implements MultiItemEntity, Serializable {
    /**
     * This always returns 1, which separates product rows from HotelRoom rows, which return 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String Room_ID;
    public String RomeTypeId;
    public String BedType;
    //早餐情况
    public String RatePlanHC;
    public String RatePlanName;
    public String RatePlanFee;
    public String BookType;
    public String InvoiceModel;
    public String RatePlanHas;
    //均价
    public String RateAvgPrice;
    /**
     * The per-date prices for this plan; this list stays null until it is assigned.
     */
    public List<HotelRoomPlanPrice> oHotel_Room_Plan_PriceList;
    //政策价格查询  需要用到的值
    public String  RatePlanId;
    public String BookDays;
    //供应商代码
    public String SupplyCode;


}
