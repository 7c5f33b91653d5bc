package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ellefen.common.JsonHelper;
import com.ellefen.model.ViewModel.ticket.ViewTicketCity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.utils.Common.Common;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching flights from the home's flight tab. */
public class FlightSearchTest extends TicketTestBase {

    /** A return trip with airline and cabin picked reaches the list; the server keeps the search as sent. */
    @Test
    public void searchesAReturnTripWithAirlineAndCabin() {
        Activity main = Steps.login("wangfang");
        View tab = Steps.flightTab(main);
        Steps.city(main, tab, "tv_cfcs", "北京");
        Steps.city(main, tab, "tv_ddcs", "上海");
        Steps.date(main, Steps.id(tab, "tv_cfrq"), Steps.day(3));
        Steps.id(tab, "tv_wf_switch").performClick();
        assertEquals("往返", Steps.text(tab, "tv_wf"));
        Steps.date(main, Steps.id(tab, "tv_fhrq"), Steps.day(5));
        Steps.id(tab, "tv_hkgs").performClick();
        Steps.pickInDialog("东方航空");
        Steps.id(tab, "tv_cw").performClick();
        Steps.pickInDialog("经济舱");
        Steps.userType(tab, "因公");
        Steps.id(tab, "btn_query").performClick();
        Activity list = Steps.next(main);

        assertEquals("com.ellefen.newtmc.acivity.ticket.TicketListOneActivity", list.getClass().getName());
        Host.until(() -> Host.text(list).contains("MU5102"), 10000);
        assertTrue(Host.text(list).toString(), Host.text(list).contains("去程"));
        assertTrue(((TextView) Host.view(list, "txtTitle")).getText().toString().startsWith("2/5 北京至上海"));
        JsonObject query = Steps.server("queries").getAsJsonObject().getAsJsonObject(MyApp.getInstance().getTicketCode());
        assertEquals("2", query.get("FG").getAsString());
        assertEquals(Steps.day(3), query.get("SD").getAsString());
        assertEquals(Steps.day(5), query.get("ED").getAsString());
        assertEquals("MU", query.get("CA").getAsString());
        assertEquals("Y", query.get("SE").getAsString());
        assertTrue(Steps.server("order_flows").getAsJsonObject().has(MyApp.getInstance().getOL_OFID()));
        ViewTicketCity history = JsonHelper.jsonToObject(Common.GetTicketCity(list), ViewTicketCity.class);
        assertEquals("北京", history.getBeanTicketCityList().get(0).getS_NAME());
        assertEquals("SHA", history.getBeanTicketCityList().get(0).geteCityCode());
    }

    /**
     * The tab's own refusals and rules: the same city both ways is refused; a business trip where
     * the server points to the train shows the train prompt, and "继续预订" searches the flights
     * anyway; the search history keeps the six newest routes.
     */
    @Test
    public void refusesSameCitiesSuggestsTrainAndKeepsSixRoutes() {
        Activity main = Steps.login("wangfang");
        View tab = Steps.flightTab(main);
        Steps.userType(tab, "因公");
        Steps.city(main, tab, "tv_cfcs", "上海");
        Steps.city(main, tab, "tv_ddcs", "上海");
        Steps.id(tab, "btn_query").performClick();
        assertEquals("出发和到达不可以相同！", ShadowToast.getTextOfLatestToast());

        Steps.city(main, tab, "tv_ddcs", "南京");
        Steps.date(main, Steps.id(tab, "tv_cfrq"), Steps.day(2));
        Steps.id(tab, "btn_query").performClick();
        Host.until(() -> Steps.shows(main, "继续预订"), 10000);
        assertTrue(Steps.shows(main, "建议优先预订火车票"));
        Steps.tap(main, "继续预订");
        Activity list = Steps.next(main);
        Host.until(() -> Host.text(list).contains("MU2803"), 10000);

        for (String from : new String[]{"广州", "深圳", "成都", "杭州", "西安", "重庆"}) {
            Steps.city(main, tab, "tv_cfcs", from);
            Steps.id(tab, "btn_query").performClick();
            Host.run(300);
        }
        ViewTicketCity history = JsonHelper.jsonToObject(Common.GetTicketCity(main), ViewTicketCity.class);
        assertEquals(6, history.getBeanTicketCityList().size());
        assertEquals("重庆", history.getBeanTicketCityList().get(0).getS_NAME());
        assertEquals("广州", history.getBeanTicketCityList().get(5).getS_NAME());
    }
}
