package com.ellefen.newtmc.hotel;

import android.app.Activity;
import android.widget.ListView;

import com.hjq.bar.TitleBar;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each variant's hotel list with its dates, price sort, travel-policy toggle and standard, and filter screen. */
public class HotelListTest extends HotelTestBase {
    /** The generic variant: the protocol list, then the channel list. */
    @Test
    public void genericProtocolAndChannelLists() {
        Activity main = hotelTab("1001", "wangfang", "Abc12345");
        tclick(main, "rbt_protocol_hotel");
        tclick(main, "act_hotel_index_query");
        Activity sign = next(main, 10000);
        until(sign, "北京(0家)", 5000);                          // the only protocol hotel is above the 600 standard
        click(sign, "rbt_chaibiao");
        until(sign, "北京国贸大酒店", 5000);
        assertTrue(all(sign), all(sign).contains("北京(1家)"));
        ((TitleBar) v(sign, "tb_hotel_sign")).getRightView().performClick();    // 差旅标准
        Host.run(1500);
        assertTrue(all(popup().getContentView()).contains("≤600元/间夜"));
        popup().dismiss();

        tclick(main, "rbt_channel_hotel");
        tclick(main, "act_hotel_index_query");
        Activity channel = next(main, 10000);
        until(channel, "北京(2家)", 5000);
        click(channel, "rbt_price");                              // high to low
        Host.run(1500);
        assertEquals("北京王府井智选假日酒店", firstRow(channel, "act_hotel_list_lv"));
        click(channel, "rbt_price");                              // low to high
        Host.run(1500);
        assertEquals("如家酒店(北京西站店)", firstRow(channel, "act_hotel_list_lv"));
        click(channel, "rbt_shaixuan");
        Activity screen = next(channel, 5000);
        until(screen, "王府井", 5000);                            // the city's landmarks
        click(screen, "act_hotel_screen_brand");
        row(screen, "act_hotel_screen_splv", "智选假日");
        click(screen, "bt_ok");
        back(channel, screen);
        until(channel, "北京(1家)", 5000);
        assertEquals("北京王府井智选假日酒店", firstRow(channel, "act_hotel_list_lv"));
    }

    /** The generic channel list's filter screen: a landmark picked anew holds after a look at another tab. */
    @Test
    public void channelFilterKeepsNewLandmark() {
        Activity main = hotelTab("1001", "wangfang", "Abc12345");
        tclick(main, "act_hotel_index_query");
        Activity channel = next(main, 10000);
        until(channel, "北京(2家)", 5000);
        click(channel, "rbt_shaixuan");
        Activity screen = next(channel, 5000);
        until(screen, "王府井", 5000);
        row(screen, "act_hotel_screen_splv", "王府井");
        click(screen, "bt_ok");
        back(channel, screen);
        until(channel, "北京(1家)", 5000);
        click(channel, "rbt_shaixuan");
        Activity again = next(channel, 5000);
        until(again, "北京西站", 5000);
        row(again, "act_hotel_screen_splv", "北京西站");
        click(again, "act_hotel_screen_brand");
        click(again, "act_hotel_screen_sq");
        until(again, "北京西站", 5000);
        click(again, "bt_ok");
        back(channel, again);
        Host.run(1500);
        assertEquals("如家酒店(北京西站店)", firstRow(channel, "act_hotel_list_lv"));
    }

    /** The QT variant: its keyword screen, list, sort, toggle, standard and filter screen. */
    @Test
    public void qtList() {
        Activity main = hotelTab("1001", "zhangwei", "Abc12345");
        tclick(main, "act_hotel_index_search");
        Activity search = next(main, 5000);
        until(search, "王府井", 5000);                              // the city's business areas
        item(search, "rv_data", "王府井", null);
        back(main, search);
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京王府井智选假日酒店", 8000);
        assertFalse(all(list).contains("如家"));
        click(list, "act_hotel_list_search");                     // a new keyword from the list
        Activity search2 = next(list, 5000);
        type(search2, "ll_edit", "");
        click(search2, "tv_ok");
        back(list, search2);
        until(list, "如家酒店(北京西站店)", 5000);
        click(list, "rbt_price");                                 // high to low
        Host.run(1500);
        assertTrue(all(list).indexOf("北京王府井") < all(list).indexOf("如家"));
        click(list, "rbt_chaibiao");                              // off: the hotels above the standard too
        until(list, "北京国贸大酒店", 5000);
        assertTrue(all(list).indexOf("北京国贸大酒店") < all(list).indexOf("北京王府井"));
        ((TitleBar) v(list, "tb_qt_hotel_list")).getRightView().performClick();
        until(list, "≤600元/间夜", 5000);
        click(list, "iv_close");
        click(list, "rbt_shaixuan");
        Activity screen = next(list, 5000);
        Host.run(1500);
        click(screen, "act_hotel_screen_xzq");
        row(screen, "act_hotel_screen_splv", "丰台区");
        click(screen, "act_hotel_screen_confirm");
        back(list, screen);
        Host.run(1500);
        assertTrue(all(list), all(list).contains("如家酒店(北京西站店)") && !all(list).contains("北京国贸大酒店"));
    }

    /** The TTY variant: its keyword screen, list, toggle, standard and filter screen. */
    @Test
    public void ttyList() {
        Activity main = hotelTab("1001", "lina", "Abc12345");
        tclick(main, "act_hotel_index_search");
        Activity search = next(main, 5000);
        type(search, "ll_edit", "西站");
        until(search, "北京西站", 5000);
        row(search, "act_hotel_search_lv_search", "北京西站");
        back(main, search);
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京(1)", 8000);
        assertTrue(all(list).contains("如家酒店(北京西站店)"));
        click(list, "act_hotel_list_search");
        Activity search2 = next(list, 5000);
        type(search2, "ll_edit", "");
        click(search2, "zaocan_confirm");
        back(list, search2);
        until(list, "北京(2)", 5000);
        click(list, "rbt_chaibiao");
        until(list, "北京(3)", 5000);
        ((TitleBar) v(list, "tty_hotel_list_title")).getRightView().performClick();
        until(list, "≤600元/间夜", 5000);
        click(list, "iv_close");
        click(list, "rbt_shaixuan");
        Activity screen = next(list, 5000);
        Host.run(1500);
        click(screen, "act_hotel_screen_sq");
        row(screen, "act_hotel_screen_splv", "国贸CBD");
        click(screen, "act_hotel_screen_ok");
        back(list, screen);
        until(list, "北京(1)", 5000);
        assertTrue(all(list).contains("北京国贸大酒店"));
    }

    static String firstRow(Activity a, String listId) {
        ListView l = (ListView) v(a, listId);
        return Host.text(l.getAdapter().getView(0, null, l)).get(0);
    }
}
