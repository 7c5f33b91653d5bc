package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;

import com.ellefen.newtmc.MyApp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The flight list, its day steps, sorting, filter, a flight's fares and picking one. */
public class FlightListTest extends TicketTestBase {

    /**
     * A return trip's outbound list: the arrival city's warning, the next day, price order, the
     * airline filter, a flight's stops, rules and luggage; picking a fare opens the return leg's
     * list with the picked flight summed up, and the server keeps the pick; back on the outbound
     * list, picking again opens the same return leg.
     */
    @Test
    public void stepsSortsFiltersAndPicksTheOutboundFare() {
        Activity list = Steps.searchRoundTrip(Steps.login("wangfang"), "北京", "上海", 3, 6);
        Host.until(() -> Steps.flightRows(list).size() == 3, 10000);
        assertTrue(Steps.shows(list, "抵达上海提醒：上海地区近期雨雪天气较多"));
        assertEquals("去程", Steps.text(list.getWindow().getDecorView(), "txtDes"));

        Host.view(list, "ll_right").performClick();
        assertEquals(Steps.day(4), Steps.text(list.getWindow().getDecorView(), "tv_date"));
        Host.until(() -> {
            JsonObject q = Steps.server("queries").getAsJsonObject().getAsJsonObject(MyApp.getInstance().getTicketCode());
            return q.has("SD1") && Steps.day(4).equals(q.get("SD1").getAsString());
        }, 10000);
        Host.until(() -> Steps.flightRows(list).size() == 3, 10000);
        JsonObject query;

        TabWidget tabs = list.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(2).performClick();
        Host.until(() -> Steps.flightRows(list).toString().startsWith("[MU5102 620"), 10000);
        assertEquals(Arrays.asList("MU5102 620 10:00", "CA1501 870 08:00", "HU7605 990 19:30"), Steps.flightRows(list));

        tabs.getChildTabViewAt(0).performClick();
        View filter = Steps.popup(list, "menuWindow");
        Steps.id(filter, "tv_hkgs").performClick();
        Steps.tick((ListView) Steps.id(filter, "lv_hkgs"), "海南航空");
        Steps.id(filter, "tv_ok").performClick();
        Host.until(() -> Steps.flightRows(list).size() == 1, 10000);
        assertEquals("HU7605 990 19:30", Steps.flightRows(list).get(0));

        Steps.tap(list, "经停");
        Host.until(() -> Steps.shows(list, "济南：济南遥墙国际机场"), 5000);
        Steps.tapId(list, "iv_close");
        Steps.openFlight(list, "HU7605");
        Steps.id(Steps.fare(list, "H舱"), "tv_tgq").performClick();
        Host.until(() -> Steps.shows(list, "起飞前收取票价20%更改费"), 5000);
        Steps.tapId(list, "iv_close");
        Steps.id(Steps.fare(list, "H舱"), "tv_luggage").performClick();
        Host.until(() -> Steps.shows(list, "免费托运行李额重量：23.0kg"), 5000);
        Steps.tapId(list, "iv_close");

        Steps.id(Steps.fare(list, "H舱"), "btn_yd").performClick();
        Activity back = Steps.next(list);
        Host.until(() -> Steps.flightRows(back).size() == 2, 10000);
        assertEquals("返程", Steps.text(back.getWindow().getDecorView(), "txtDes"));
        assertTrue(Steps.text(back.getWindow().getDecorView(), "txtTitle").startsWith("2/5 上海至北京"));
        assertEquals("海南航空HU7605", Steps.text(back.getWindow().getDecorView(), "act_ticket_list_qu_hbh"));
        query = Steps.server("queries").getAsJsonObject().getAsJsonObject(MyApp.getInstance().getTicketCode());
        assertEquals("HU7605", query.getAsJsonObject("LEGS").getAsJsonObject("1").get("KEY").getAsString());
        assertEquals("H", query.getAsJsonObject("LEGS").getAsJsonObject("1").get("H7").getAsString());

        // Back on the outbound list, the same pick opens the same return leg again.
        Host.view(back, "ll_back").performClick();
        Steps.back(list, back);
        Steps.id(Steps.fare(list, "H舱"), "btn_yd").performClick();
        Activity again = Steps.next(list);
        assertTrue(Steps.text(again.getWindow().getDecorView(), "txtTitle").startsWith("2/5 上海至北京"));
    }

    /**
     * The list's own refusals: no stepping back before today, and a fare the company's policy does
     * not allow for a business trip (a business-class cabin) is greyed and refused with the policy notice.
     */
    @Test
    public void refusesYesterdayAndAFareOutsideThePolicy() {
        Activity list = Steps.searchOneWay("wangfang", "北京", "上海", 0);
        Host.until(() -> Steps.flightRows(list).size() == 3, 10000);
        Host.view(list, "ll_left").performClick();
        assertEquals("无法选择当前日期的前一天数据", ShadowToast.getTextOfLatestToast());
        assertEquals(Steps.day(0), Steps.text(list.getWindow().getDecorView(), "tv_date"));

        Steps.openFlight(list, "CA1501");
        Steps.id(Steps.fare(list, "C舱"), "btn_yd").performClick();
        Host.until(() -> Steps.shows(list, "根据本公司差旅政策规定，请优先预订折扣票。"), 5000);
        JsonObject query = Steps.server("queries").getAsJsonObject().getAsJsonObject(MyApp.getInstance().getTicketCode());
        assertEquals(0, query.getAsJsonObject("LEGS").size());
    }

    /**
     * A day step while the list is sorted by price reloads it in time order, as the tabs then read;
     * a refused step changes neither.
     */
    @Test
    public void dayStepKeepsTheOrderAndTheTabsTogether() {
        Activity list = Steps.searchOneWay("wangfang", "北京", "上海", 0);
        Host.until(() -> Steps.flightRows(list).size() == 3, 10000);
        TabWidget tabs = list.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(2).performClick();
        Host.until(() -> Steps.flightRows(list).toString().startsWith("[MU5102 620"), 10000);
        Host.view(list, "ll_left").performClick();
        assertEquals("从低到高", Steps.text(tabs.getChildTabViewAt(2), "textview"));

        Host.view(list, "ll_right").performClick();
        Host.until(() -> Steps.flightRows(list).toString().startsWith("[CA1501 870"), 10000);
        assertEquals("从早到晚", Steps.text(tabs.getChildTabViewAt(1), "textview"));
        assertEquals(Arrays.asList("CA1501 870 08:00", "MU5102 620 10:00", "HU7605 990 19:30"), Steps.flightRows(list));
    }
}
