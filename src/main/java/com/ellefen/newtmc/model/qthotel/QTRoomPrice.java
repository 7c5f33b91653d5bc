/*
 * Describes one rate plan of a room: pricing, payment, policy and room attributes, plus a per-date
 * Prices list. As a BaseRecyclerViewAdapterHelper multi-item entity it reports type 1, so it is
 * bound as a child row beneath QTRoomType headers of type 0.
 */
package com.ellefen.newtmc.model.qthotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class QTRoomPrice implements MultiItemEntity, Serializable {
    public String PlanCode;
    public String PlanName;
    public int UnitPrice;
    public int TotalPrice;
    public int RoomCount;
    public String RoomCode;
    public String RoomName;
    public String QD;
    public String Policys;
    public String RoomRemark;
    public String MaxCount;
    public String Source;
    public String Description;
    public String Intent;
    public List<Prices> Prices;
    public String Rule;
    public String Remark;
    public String IsSpeical;

    public String PayType;
    public String PayNow;
    public String Limit;
    public String NewBedType;
    public String NewBreakfast;
    public String ServicePrice;
    public String SupplierCode;
    public String NewWindowType;
    public String NewConfirm;
    public String Breakfast;
    public String Area;
    public String BedType;
    public String NewRule;
    public String Floor;
    public String NewRoomEnName;
    public String NewRoomName;

    /**
     * The fixed type 1 picks the layout the multi-item adapter registered for that type; changing
     * it means changing the adapter's registration too.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * One night's price; Price is an int that defaults to 0, while the rack rate, reduce and
     * refund values stay strings.
     */
    public static class Prices implements Serializable {
        public String DateTime;
        public int Price;
        public String RackRate;
        public String Reduce;
        public String Refund;
    }
}
