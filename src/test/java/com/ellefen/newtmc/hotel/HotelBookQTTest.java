package com.ellefen.newtmc.hotel;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stub.host.Host;
import stub.host.HostRunner;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4, QT variant: a room checked (checkprice), the form with its refusals, confirm, submit; the result waits for approval. */
@RunWith(HostRunner.class)
public class HotelBookQTTest {
    @Test
    public void bookQT() {
        Activity main = hotelTab("1001", "zhangwei", "Abc12345");
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京王府井智选假日酒店", 8000);
        System.out.println(all(list));
        item(list, "rv_qt_hotel", "北京王府井智选假日酒店", null);
        Activity detail = next(list, 5000);
        until(detail, "标准大床房", 5000);
        System.out.println(all(detail));
        item(detail, "rv_hotel_room", "标准大床房", "ll_expand");
        System.out.println(all(detail));
        item(detail, "rv_hotel_room", "含单早", "item_hotel_info_child_qt_yd");
        Activity book = next(detail, 5000);
        until(book, "北京王府井智选假日酒店", 5000);
        Host.run(1500);
        assertEquals("478", text(book, "act_hotel_order_add_zje"));            // 458 a night and the 20 service fee
        click(book, "btn_next");
        assertEquals("请选择最晚到店时间", toast());
        click(book, "act_hotel_order_add_jia");                                 // a second room has no guest yet
        click(book, "act_hotel_order_add_zwdd");
        pick("lv_yy", "18:00");
        click(book, "btn_next");
        assertEquals("请选择入住人", toast());
        click(book, "act_hotel_order_add_jian");
        click(book, "btn_next");
        assertEquals("请选择未选差旅标准酒店的原因", toast());
        click(book, "act_hotel_order_add_no_mark_tv");
        pick("lv_yy", "距离办公地点近");
        click(book, "btn_next");
        Activity confirm = next(book, 5000);
        until(confirm, "北京王府井智选假日酒店", 5000);
        System.out.println(all(confirm));
        click(confirm, "btn_commit");
        Activity result = next(confirm, 5000);
        until(result, "北京王府井智选假日酒店", 5000);
        System.out.println(all(result));
    }
}
