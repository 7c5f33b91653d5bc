package com.ellefen.newtmc.hotel;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

import stub.host.Host;

import static com.ellefen.newtmc.hotel.HotelFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hotel tab's search (city, dates, keyword, business or private, stars) opens the hotel list; the search is kept. */
public class HotelSearchTest extends HotelTestBase {
    @Test
    public void searchOpensTheListAndIsKept() {
        Activity main = hotelTab("1001", "wangfang", "Abc12345");
        tclick(main, "act_hotel_index_city");
        Activity city = next(main, 5000);
        type(city, "sh", "上海");
        row(city, "search_result", 0);
        back(main, city);
        tclick(main, "act_hotel_ll_select_time");
        Activity calendar = next(main, 5000);
        stay(calendar, 2, 4);
        back(main, calendar);
        assertEquals("共2晚", ttext(main, "act_hotel_index_num"));
        tclick(main, "act_hotel_index_search");
        Activity search = next(main, 5000);
        until(search, "外滩", 5000);                   // the city's landmarks
        type(search, "ll_edit", "虹桥");
        until(search, "虹桥机场", 5000);                // the keyword's suggestions
        row(search, "act_hotel_search_lv_search", "虹桥机场");
        back(main, search);
        assertEquals("虹桥机场", ttext(main, "act_hotel_index_search"));
        tclick(main, "act_hotel_index_rank");
        popup().getContentView().findViewById(main.getResources().getIdentifier("hotel_index_screen_three", "id", main.getPackageName())).performClick();
        popup().getContentView().findViewById(main.getResources().getIdentifier("tv_ok", "id", main.getPackageName())).performClick();
        assertTrue(ttext(main, "act_hotel_index_rank").contains("三星/舒适"));
        tclick(main, "radio_ys");
        tclick(main, "act_hotel_index_query");
        Activity list = next(main, 10000);
        until(list, "全季酒店(上海虹桥枢纽店)", 5000);
        assertTrue(all(list), all(list).contains("上海(1家)"));
        JsonObject kept = server("hotel").getAsJsonObject("caches").getAsJsonObject(
                ((com.ellefen.newtmc.MyApp) main.getApplication()).getHotelStrCode());
        assertEquals("2", str(kept, "G_OR_S"));
        assertEquals("3", str(kept, "GRADE"));
        assertEquals(date(2) + " " + date(4), str(kept, "S_DATE") + " " + str(kept, "E_DATE"));
        // back on the tab, the search is offered again
        resumeTab(main);
        assertTrue(all(tv(main, "ll_city_history")).contains("虹桥机场"));
        // the apartment and three star grades are kept: only all five mean 不限
        tclick(main, "act_hotel_index_rank");
        for (String id : new String[]{"hotel_index_screen_gongy", "hotel_index_screen_four", "hotel_index_screen_five", "tv_ok"}) {
            popup().getContentView().findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName())).performClick();
        }
        assertTrue(ttext(main, "act_hotel_index_rank"), ttext(main, "act_hotel_index_rank").contains("三星/舒适,公寓,四星/高档,五星/豪华"));
        // located in another city, the Shanghai keyword leaves the query as it leaves the field
        System.setProperty("tmc.location", "北京市,39.91,116.40");
        try {
            tclick(main, "act_hotel_index_dw");
            Host.until(() -> "北京".equals(ttext(main, "act_hotel_index_city")), 5000);
            assertEquals("", ttext(main, "act_hotel_index_search"));
            tclick(main, "act_hotel_index_query");
            next(main, 10000);
            assertEquals("", str(server("hotel").getAsJsonObject("caches").getAsJsonObject(
                    ((com.ellefen.newtmc.MyApp) main.getApplication()).getHotelStrCode()), "GJZ_TXT"));
            // located in a city the hotel city list lacks, the search is not Beijing's under its name
            System.setProperty("tmc.location", "成都市,30.66,104.06");
            tclick(main, "act_hotel_index_dw");
            Host.until(() -> "成都".equals(ttext(main, "act_hotel_index_city")), 5000);
            int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            tclick(main, "act_hotel_index_query");
            Host.until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts || shadowOf(main).peekNextStartedActivity() != null, 10000);
            assertNull("the previous city's hotels opened", shadowOf(main).peekNextStartedActivity());
        } finally {
            System.clearProperty("tmc.location");
        }
    }
}
