package com.ellefen.newtmc.hotel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A colleague has booked a room in the hotel for the same nights; the user shares it (QT variant), and the fee is split. */
public class HotelShareTest extends HotelTestBase {
    static final String QT = "/App_Security/App_QT_Hotel.ashx";

    @Test
    public void shareAColleaguesRoom() {
        // before: 赵磊 (zhaolei, same company and sex) booked 北京王府井智选假日酒店's twin room, today to tomorrow, as the QT screens send it
        String code = str(post(QT, "qt_seachhotel_addcache", "U1004", "{\"CITYNAME\":\"北京\",\"G_OR_S\":\"2\",\"S_DATE\":\"" + date(0)
                + "\",\"E_DATE\":\"" + date(1) + "\"}"), "RET.THotelStrCode");
        String hid = str(post(QT, "add_chche_details", "U1004", "{\"CACHE_CODE\":\"" + code + "\",\"HOTEL_CODE\":\"H102\",\"ROOM_CODE\":\"R1022\",\"PLAN_CODE\":\"P10221\"}"), "RET.Hid_Code");
        post(QT, "getholteorder_addnext", "U1004", "{\"CACHE_CODE\":\"" + hid + "\",\"ROOM_COUNT\":\"1\",\"TIME\":\"" + date(0)
                + " 18:00\",\"USERS\":\"U1004●赵磊●1●13800000004●●研发部●●CC21●●●●400●0,|\",\"LINK_PHONE\":\"13800000004\"}");
        post(QT, "submitorder_client", "U1004", "{\"CACHE_CODE\":\"" + hid + "\"}");

        Activity main = hotelTab("1001", "zhangwei", "Abc12345");
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京王府井智选假日酒店", 8000);
        item(list, "rv_qt_hotel", "北京王府井智选假日酒店", null);
        Activity detail = next(list, 5000);
        until(detail, "入住人：赵磊", 5000);                                  // the colleague's room, offered to share
        item(detail, "act_qthotel_detail_recycler", "赵磊", "item_share_room_info_look");
        Activity share = next(detail, 5000);
        until(share, "赵磊", 5000);
        assertEquals("498", text(share, "act_hotel_order_add_zje"));           // the shared room's fee, not the order's 518 (service fee in)
        click(share, "act_qthotel_share_bill_add_tuser");
        Activity pickUser = next(share, 5000);
        // the frequent guests the picker loads as it opens come first, so that their answer can't hide the staff list
        Host.until(() -> Host.view(pickUser, "fl_data_null").getVisibility() == View.VISIBLE
                || ((RecyclerView) Host.view(pickUser, "act_ticket_order_user_list_recyc_cy")).getAdapter() != null, 10000);
        click(pickUser, "ll_org_select");
        until(pickUser, "张伟", 5000);
        item(pickUser, "act_ticket_order_user_list_recyc_org", "张伟", null);
        back(share, pickUser);
        until(share, "张伟", 5000);
        click(share, "btn_next");
        Host.until(() -> HotelBookQTTest.lastOrder("U1004").getAsJsonArray("Sys_Hotel_Passengers").size() == 2, 10000);
        JsonObject order = HotelBookQTTest.lastOrder("U1004");
        JsonObject joined = order.getAsJsonArray("Sys_Hotel_Passengers").get(1).getAsJsonObject();
        assertEquals("U1001 1 赵磊", str(joined, "HP_USER_ID") + " " + str(joined, "HP_TZR") + " " + str(joined, "HP_TONG_USER"));
        assertEquals("249 249", str(order.getAsJsonArray("SHARES").get(0).getAsJsonObject(), "RoomFee") + " "
                + str(order.getAsJsonArray("SHARES").get(1).getAsJsonObject(), "RoomFee"));      // the room's 498 split
        // the room is no longer offered
        assertEquals("-1", str(post(QT, "save_hotel_sharing", "U1002", "{\"HO_GUID\":\"" + str(order, "HO_GUID") + "\",\"RZR_ID\":\""
                + str(order.getAsJsonArray("Sys_Hotel_Passengers").get(0).getAsJsonObject(), "HP_GUID") + "\",\"USER_ID\":\"U1002\"}"), "RET.DATA"));
    }
}
