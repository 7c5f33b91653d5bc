package com.ellefen.newtmc.hotel;

import android.app.Activity;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking, generic variant: a channel hotel's room booked with the code's refusals, the card guarantee, confirm, result and cancel. */
public class HotelBookGenericTest extends HotelTestBase {
    @Test
    public void bookGuaranteeConfirmCancel() {
        Activity main = hotelTab("1001", "wangfang", "Abc12345");
        tclick(main, "act_hotel_ll_select_time");
        Activity calendar = next(main, 5000);
        stay(calendar, 3, 4);
        back(main, calendar);
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京王府井智选假日酒店", 5000);
        row(list, "act_hotel_list_lv", "北京王府井智选假日酒店");
        Activity info = next(list, 5000);
        until(info, "标准大床房", 5000);
        book(info, "act_hotel_info_room_lv", 0, 0, "item_hotel_info_child_yd");
        Activity add = next(info, 5000);
        until(add, "填写订单", 5000);
        Host.run(1000);
        assertEquals("458", text(add, "act_hotel_order_add_zje"));
        row(add, "act_hotel_order_add_lvusers", "王芳");                      // the guest's details
        Activity guest = next(add, 5000);
        until(guest, "销售费用", 5000);
        type(guest, "et_phone", "13900000009");
        click(guest, "ll_btn");
        back(add, guest);
        click(add, "act_hotel_order_add_next");
        assertEquals("请选择最晚到店时间", toast());
        click(add, "act_hotel_order_add_add");
        assertEquals("916", text(add, "act_hotel_order_add_zje"));
        click(add, "act_hotel_order_add_zwdd");

        pick("lv_yy", "21:00");
        Host.run(1000);
        click(add, "act_hotel_order_add_next");
        assertEquals("房间数与入住人数不一致，请重新选择", toast());
        click(add, "act_hotel_order_add_cel");
        Host.run(1000);
        assertTrue(v(add, "act_hotel_order_add_dbxx_ll").isShown());     // arriving after 20:00 asks for a card
        click(add, "act_hotel_order_add_next");
        assertEquals("请填写担保信息", toast());
        click(add, "act_hotel_order_add_dbxx_lin");
        Activity card = next(add, 5000);
        type(card, "act_hotel_add_dbxx_ckr", "王芳");
        click(card, "act_hotel_add_dbxx_zjlx");
        pick("lv_yy", "");
        type(card, "act_hotel_add_dbxx_zjh", "440101198511112222");
        type(card, "act_hotel_add_dbxx_xykh", "4111111111111112");
        type(card, "act_hotel_add_dbxx_ccv", "123");
        click(card, "act_hotel_add_dbxx_ok");
        Host.run(1500);
        assertEquals("信用卡号有误，请核对", toast());
        type(card, "act_hotel_add_dbxx_xykh", "4111111111111111");
        click(card, "act_hotel_add_dbxx_ok");
        Host.until(card::isFinishing, 5000);
        back(add, card);
        assertEquals("王芳", text(add, "act_hotel_order_add_dbxx"));
        click(add, "act_hotel_order_add_next");
        assertEquals("请选择未选差旅标准酒店的原因", toast());      // the customer's rule asks for the reason
        click(add, "act_hotel_order_add_clmk_lin");
        pick("lv_yy", "客户指定酒店");
        click(add, "act_hotel_order_add_next");
        Activity confirm = next(add, 5000);
        until(confirm, "北京王府井智选假日酒店", 5000);
        assertTrue(all(v(confirm, "act_hotel_order_confirm_lvusers")), all(v(confirm, "act_hotel_order_confirm_lvusers")).contains("王芳"));
        click(confirm, "act_hotel_order_confirm_confirm");
        Activity ok = next(confirm, 5000);
        until(ok, "北京王府井智选假日酒店", 5000);
        com.google.gson.JsonObject order = null;
        for (com.google.gson.JsonElement e : server("hotel").getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "USER_UID").equals("U1003")) {
                order = e.getAsJsonObject();
            }
        }
        assertEquals("未确认", str(order, "HO_STATES"));
        assertEquals("21:00 4111111111111111 1", str(order, "HO_OUT_DATETIME").substring(11) + " " + str(order, "HO_CARD_NO") + " " + str(order, "HO_IS_DB"));
        assertEquals("客户指定酒店", str(order, "HO_WXZFHBZJDYY"));
        assertEquals("13900000009", str(order.getAsJsonArray("Sys_Hotel_Passengers").get(0).getAsJsonObject(), "HP_USER_PHONE"));
        assertTrue(all(ok), all(ok).contains("信用卡担保成功"));
        click(ok, "act_hotel_order_ok_order_info");                  // cancel, and confirm in the dialog
        click(ok, "dialog_message_show_ok");
        Host.run(1500);
        for (com.google.gson.JsonElement e : server("hotel").getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "HO_ID").equals(str(order, "HO_ID"))) {
                assertEquals("已取消", str(e.getAsJsonObject(), "HO_STATES"));
            }
        }
    }

    /** The generic variant's protocol hotels: the room booked at the customer's agreed price. */
    @Test
    public void bookProtocolRoom() {
        Activity main = hotelTab("1001", "wangfang", "Abc12345");
        tclick(main, "act_hotel_ll_select_time");
        Activity calendar = next(main, 5000);
        stay(calendar, 5, 7);
        back(main, calendar);
        tclick(main, "rbt_protocol_hotel");
        tclick(main, "act_hotel_index_query");
        Activity sign = next(main, 10000);
        until(sign, "北京(0家)", 5000);
        click(sign, "rbt_chaibiao");
        until(sign, "北京国贸大酒店", 5000);
        row(sign, "act_hotel_sign_list_recyc", "北京国贸大酒店");
        Activity info = next(sign, 5000);
        until(info, "高级大床房 | 均 | ¥ | 748", 5000);
        android.widget.ListView rooms = (android.widget.ListView) v(info, "act_hotel_info_sign_room_lv");
        rooms.getAdapter().getView(0, null, rooms).findViewById(info.getResources().getIdentifier("item_hotel_info_child_yd", "id", info.getPackageName())).performClick();
        Activity add = next(info, 5000);
        until(add, "北京国贸大酒店", 5000);
        Host.run(1000);
        assertEquals("1496", text(add, "act_hotel_order_add_zje"));          // 748 a night, two nights
        click(add, "act_hotel_order_add_select_zwdd");
        pick("lv_yy", "18:00");
        click(add, "act_hotel_order_add_next");
        Activity confirm = next(add, 5000);
        until(confirm, "北京国贸大酒店", 5000);
        click(confirm, "act_hotel_order_confirm_confirm");
        Activity ok = next(confirm, 5000);
        until(ok, "北京国贸大酒店", 5000);
        com.google.gson.JsonObject order = HotelBookQTTest.lastOrder("U1003");
        assertEquals("2 1496 未确认", str(order, "HO_TYPE") + " " + str(order, "HO_TOTAL_FEE") + " " + str(order, "HO_STATES"));
    }
}
