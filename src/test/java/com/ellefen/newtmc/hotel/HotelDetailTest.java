package com.ellefen.newtmc.hotel;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A channel hotel's detail (rooms, plans, guarantee, room page, hotel page) and a protocol hotel's (agreed prices night by night). */
public class HotelDetailTest extends HotelTestBase {
    @Test
    public void channelAndProtocolDetails() {
        Activity main = hotelTab("1001", "wangfang", "Abc12345");
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "北京(2家)", 5000);
        click(list, "rbt_chaibiao");                                   // every channel hotel
        until(list, "北京国贸大酒店", 5000);
        row(list, "act_hotel_list_lv", "北京国贸大酒店");
        Activity info = next(list, 5000);
        until(info, "高级大床房", 5000);
        android.widget.ExpandableListView rooms = (android.widget.ExpandableListView) v(info, "act_hotel_info_room_lv");
        assertEquals(2, rooms.getExpandableListAdapter().getGroupCount());
        assertEquals("880", Host.text(rooms.getExpandableListAdapter().getGroupView(0, false, null, rooms)).get(3));   // the room's lowest plan
        android.view.View plan = rooms.getExpandableListAdapter().getChildView(0, 1, false, null, rooms);
        assertTrue(all(plan), all(plan).contains("含双早") && all(plan).contains("960"));
        plan.findViewById(info.getResources().getIdentifier("item_hotel_info_child_db", "id", info.getPackageName())).performClick();
        Host.run(300);
        assertTrue(all(info).contains("该房型需信用卡担保首晚房费"));
        click(info, "iv_close");
        rooms.getExpandableListAdapter().getGroupView(0, false, null, rooms)
                .findViewById(info.getResources().getIdentifier("item_hotel_info_group_info", "id", info.getPackageName())).performClick();
        Activity room = next(info, 5000);
        assertTrue(all(room), all(room).contains("大床1.8米，38㎡，8-20层，免费WiFi"));
        click(info, "hotel_info_ll");
        Activity web = next(info, 5000);
        String url = shadowOf((WebView) v(web, "act_hotel_info_web_view")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://" + System.getProperty("tmc.server") + "/BizFunction/Hotel/Common/Html/Hotel_Detail.aspx?ID=H101"));

        tclick(main, "rbt_protocol_hotel");
        tclick(main, "act_hotel_index_query");
        Activity sign = next(main, 10000);
        until(sign, "北京(0家)", 5000);
        click(sign, "rbt_chaibiao");
        until(sign, "北京国贸大酒店", 5000);
        row(sign, "act_hotel_sign_list_recyc", "北京国贸大酒店");
        Activity signInfo = next(sign, 5000);
        until(signInfo, "北京国贸大酒店(协议)", 5000);
        assertTrue(all(signInfo), all(signInfo).contains("高级大床房 | 均 | ¥ | 748 | 预订"));    // 880 less the customer's 15%
    }
}
