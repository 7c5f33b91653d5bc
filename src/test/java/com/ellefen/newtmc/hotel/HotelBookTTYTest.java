package com.ellefen.newtmc.hotel;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking, TTY variant: a one-room-type hotel's plan checked (getcheckbookingsyd), two rooms with a typed contact phone, the customer's reason rule and approver, confirm, the result. */
public class HotelBookTTYTest extends HotelTestBase {
    @Test
    @Config(qualifiers = "w360dp-h550dp")       // a shorter phone: the rooms' list starts near the screen's foot, where a ScrollView gave it one row
    public void bookTTY() {
        Activity main = hotelTab("1001", "lina", "Abc12345");
        tclick(main, "act_hotel_index_city");
        Activity city = next(main, 5000);
        type(city, "sh", "上海");
        row(city, "search_result", 0);
        back(main, city);
        tclick(main, "act_hotel_ll_select_time");
        Activity calendar = next(main, 5000);
        stay(calendar, 2, 5);                                                   // three nights
        back(main, calendar);
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "全季酒店(上海虹桥枢纽店)", 8000);
        item(list, "tty_hotel_list_recyc", "全季酒店(上海虹桥枢纽店)", null);
        Activity detail = next(list, 5000);
        until(detail, "高级大床房", 5000);
        item(detail, "rv_hotel_room", "高级大床房", "item_hotel_info_group_info");     // the room's page
        Activity room = next(detail, 5000);
        assertTrue(all(room), all(room).contains("大床1.8米、2-10楼、25平米、可入住2人"));
        item(detail, "rv_hotel_room", "高级大床房", "ll_expand");
        item(detail, "rv_hotel_room", "含单早", "item_hotel_info_child_yd");       // the hotel's one room type shows its plan
        Activity book = next(detail, 5000);
        until(book, "全季酒店(上海虹桥枢纽店)", 5000);
        Host.run(1500);
        click(book, "act_hotel_order_add_jia");                                 // three rooms, for 李娜, 王芳 and 张伟
        click(book, "act_hotel_order_add_jia");
        click(book, "tv_hotel_add_aduser");
        Activity guests = next(book, 5000);
        until(guests, "张伟", 5000);
        ((android.support.v7.widget.RecyclerView) Host.view(guests, "act_ticket_order_user_list_recyc_cy")).scrollToPosition(2);   // the 常用 tab, down to 王芳
        until(guests, "王芳", 5000);
        item(guests, "act_ticket_order_user_list_recyc_cy", "王芳", "cb_check");
        click(guests, "ll_org_select");
        until(guests, "张伟", 5000);
        item(guests, "act_ticket_order_user_list_recyc_org", "张伟", "cb_check");
        click(guests, "btn_add");
        back(book, guests);
        type(book, "act_hotel_order_add_sjh", "18600001234");
        click(book, "act_hotel_order_add_zwdd");
        pick("lv_yy", "18:00");
        click(book, "btn_next");
        assertEquals("请选择未选差旅标准酒店的原因", toast());
        click(book, "act_hotel_order_add_no_mark_tv");
        pick("lv_yy", "距离办公地点近");
        assertTrue(all(book), all(book).contains("审批部门 | 研发部 | 1级审批人 | 王芳"));   // lina's department and approver
        ((android.view.ViewGroup) v(book, "ll_sp")).getChildAt(0).findViewById(book.getResources().getIdentifier("ll_spr", "id", book.getPackageName())).performClick();
        Activity orgs = next(book, 5000);                                       // the department row: another department
        Host.until(() -> ((android.widget.ListView) v(orgs, "id_tree")).getChildCount() > 0, 10000);
        v(orgs, "ll_select").performClick();                                    // the first row: 星途科技
        back(book, orgs);
        until(book, "审批部门 | 星途科技 | 1级审批人 | 王芳", 5000);                  // its approvers loaded
        click(book, "btn_next");
        Activity confirm = next(book, 5000);
        until(confirm, "全季酒店(上海虹桥枢纽店)", 5000);
        assertEquals("18600001234 4752", text(confirm, "act_hotel_order_confirm_sjh") + " " + text(confirm, "act_hotel_order_confirm_zje"));
        assertEquals("1级审批人：王芳", text(confirm, "act_hotel_order_confirm_sprly"));   // the approval row it shows is filled
        click(confirm, "btn_commit");
        Activity ok = next(confirm, 5000);
        until(ok, "全季酒店(上海虹桥枢纽店)", 5000);
        assertTrue(all(ok), all(ok).contains("订单已提交供应商，确认后将短信通知您"));
        com.google.gson.JsonObject order = HotelBookQTTest.lastOrder("U1002");
        assertEquals("4 待审批 U1003 18600001234 4752", str(order, "HO_TYPE") + " " + str(order, "HO_STATES") + " "
                + str(order.getAsJsonArray("Sys_Order_Check_Ex").get(0).getAsJsonObject(), "CHECKEX_USER") + " "
                + str(order, "HO_LINK_PHONE") + " " + str(order, "HO_TOTAL_FEE"));     // 528 a night, three nights, three rooms
        assertEquals("U1003 中国", str(order.getAsJsonArray("Sys_Hotel_Passengers").get(1).getAsJsonObject(), "HP_USER_ID") + " "
                + str(order.getAsJsonArray("Sys_Hotel_Passengers").get(1).getAsJsonObject(), "HP_USER_COUNTRY"));   // 王芳, from the 常用 tab
        com.google.gson.JsonObject picked = order.getAsJsonArray("Sys_Hotel_Passengers").get(2).getAsJsonObject();   // 张伟, from the 企业员工 tab
        assertEquals("U1001 中国 1", str(picked, "HP_USER_ID") + " " + str(picked, "HP_USER_COUNTRY") + " " + str(picked, "HP_USER_SEX"));
    }
}
