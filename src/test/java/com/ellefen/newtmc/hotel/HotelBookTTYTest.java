package com.ellefen.newtmc.hotel;

import android.app.Activity;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4, TTY variant: a plan checked (getcheckbookingsyd), the form with the customer's reason rule and approver, confirm, the result. */
public class HotelBookTTYTest extends HotelTestBase {
    @Test
    public void bookTTY() {
        Activity main = hotelTab("1001", "lina", "Abc12345");
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京王府井智选假日酒店", 8000);
        item(list, "tty_hotel_list_recyc", "北京王府井智选假日酒店", null);
        Activity detail = next(list, 5000);
        until(detail, "标准大床房", 5000);
        item(detail, "rv_hotel_room", "标准大床房", "item_hotel_info_group_info");     // the room's page
        Activity room = next(detail, 5000);
        assertTrue(all(room), all(room).contains("大床1.5米、3-8楼、24平米、可入住2人"));
        item(detail, "rv_hotel_room", "标准大床房", "ll_expand");
        item(detail, "rv_hotel_room", "含单早", "item_hotel_info_child_yd");
        Activity book = next(detail, 5000);
        until(book, "北京王府井智选假日酒店", 5000);
        Host.run(1500);
        click(book, "act_hotel_order_add_zwdd");
        pick("lv_yy", "18:00");
        click(book, "btn_next");
        assertEquals("请选择未选差旅标准酒店的原因", toast());
        click(book, "act_hotel_order_add_no_mark_tv");
        pick("lv_yy", "距离办公地点近");
        assertTrue(all(book), all(book).contains("1级审批人 | 王芳"));                 // lina's approver
        click(book, "btn_next");
        Activity confirm = next(book, 5000);
        until(confirm, "北京王府井智选假日酒店", 5000);
        click(confirm, "btn_commit");
        Activity ok = next(confirm, 5000);
        until(ok, "北京王府井智选假日酒店", 5000);
        assertTrue(all(ok), all(ok).contains("订单已提交供应商，确认后将短信通知您"));
        com.google.gson.JsonObject order = HotelBookQTTest.lastOrder("U1002");
        assertEquals("4 待审批 U1003", str(order, "HO_TYPE") + " " + str(order, "HO_STATES") + " "
                + str(order.getAsJsonArray("Sys_Order_Check_Ex").get(0).getAsJsonObject(), "CHECKEX_USER"));
    }
}
