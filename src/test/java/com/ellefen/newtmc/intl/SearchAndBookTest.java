package com.ellefen.newtmc.intl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.ellefen.model.ViewModel.iplane.IPlaneJourneyParams;
import com.ellefen.model.ViewModel.iplane.IPlaneQueryParams;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.acivity.iplane.IPlaneQueryListActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.hutool.core.date.DateUtil;
import stub.host.Host;

import static com.ellefen.newtmc.intl.Intl.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search and book. Nothing in the app creates HomeIntTicketIndexNewFragment (the home keeps
 * HomeIntTicketIndexFragment), so the test opens IPlaneQueryListActivity from the main screen with the search that
 * fragment's saveQueryData builds by default (one way, 北京 BJS to 香港 HKG today, economy, one adult on business);
 * from there it goes through the real screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchAndBookTest extends IntlTestBase {

    /** The search HomeIntTicketIndexNewFragment.saveQueryData builds from its defaults. */
    static IPlaneQueryParams defaultSearch() {
        IPlaneQueryParams p = new IPlaneQueryParams();
        p.setJourneyType("OW");
        p.setTravelType(1);
        p.setClassGrade("I_ECONOMY");
        p.setIsShareFlight(0);
        p.setOneStartCity("BJS");
        p.setOneEndCity("HKG");
        List<IPlaneJourneyParams> legs = new ArrayList<>();
        IPlaneJourneyParams leg = new IPlaneJourneyParams();
        leg.setNo(1);
        leg.setDepartCity("BJS");
        leg.setArrivalCity("HKG");
        leg.setDepartDate(DateUtil.today());
        legs.add(leg);
        p.setJourneyInfoList(legs);
        p.setPassengerCount("1");
        p.setPassengerType(1);
        p.setOneStartCityName("北京");
        p.setOneEndCityName("香港");
        p.setOneDate(DateUtil.today());
        return p;
    }

    static Activity openList(Activity main, IPlaneQueryParams search) {
        Bundle b = new Bundle();
        b.putSerializable("activity_extra", search);
        Common.ToNextPage(main, IPlaneQueryListActivity.class, b);
        return Host.next(main, 5000);
    }

    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        Host.run(200);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void searchListRulesFareCheckAndBook() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Activity list = openList(main, defaultSearch());
        RecyclerView rv = (RecyclerView) Host.view(list, "rv_flight");
        TitleBar bar = (TitleBar) Host.view(list, "tb_title");
        Host.until(() -> rv.getAdapter().getItemCount() == 4, 10000);
        assertEquals("北京 - 香港", bar.getTitleView().getText().toString());
        assertEquals("共 4 个航班", bar.getRightView().getText().toString());
        assertEquals("07:00", text(row(rv, 0), "tv_start_time"));
        assertEquals("上海", text(row(rv, 0), "tv_flight_stop"));

        // sort by price, cheapest first
        click(list, "tv_price_sort");
        Host.until(() -> "￥1670".equals(text(row(rv, 0), "tv_flight_price")), 10000);
        assertEquals("从低到高", text(list, "tv_price_sort"));
        assertEquals("￥1740", text(row(rv, 1), "tv_flight_price"));
        assertEquals("￥2360", text(row(rv, 3), "tv_flight_price"));
        Host.png(list.getWindow().getDecorView(), new File("target/screens/intl-flights.png"));

        // the rules of the Air China flight
        view(row(rv, 2), "tv_tgq_rule").performClick();
        Host.until(() -> Host.text(list).toString().contains("起飞前收取票面价10%退票费"), 10000);

        // the fare of the Hong Kong Airlines flight has moved: no booking
        toast();
        view(row(rv, 1), "ll_book").performClick();
        Host.until(() -> "价格发生变化".equals(Intl.lastToast()), 10000);

        // filter: Air China, direct flights only
        click(list, "tv_screen");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View screen = popup.getContentView();
        RecyclerView airlines = (RecyclerView) view(screen, "popup_recycler");
        Host.run(300);
        for (int i = 0; i < airlines.getChildCount(); i++) {
            if ("中国国际航空公司".equals(text(airlines.getChildAt(i), "tv_name"))) {
                airlines.getChildAt(i).performClick();
            }
        }
        view(screen, "cb_check").performClick();
        view(screen, "popup_tv_ok").performClick();
        Host.until(() -> rv.getAdapter().getItemCount() == 1, 10000);
        assertEquals("共 1 个航班", bar.getRightView().getText().toString());

        // book it: the fare is checked again, then the order form with the user as passenger
        view(row(rv, 0), "ll_book").performClick();
        Activity book = Host.next(list, 10000);
        RecyclerView people = (RecyclerView) Host.view(book, "rv_passenger");
        Host.until(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1, 10000);
        assertEquals("￥1850", text(book, "tv_flight_price"));
        assertEquals("￥2110", text(book, "tv_total_fee"));
        assertEquals("13800000001", text(book, "et_link_phone"));
        assertEquals("E12345678", text(row(people, 0), "tv_passenger_card_num"));

        Host.png(book.getWindow().getDecorView(), new File("target/screens/intl-book.png"));
        // a colleague: one without documents is refused, one with documents is added
        click(book, "tv_passenger_num");
        Activity pick = Host.next(book, 5000);
        RecyclerView users = (RecyclerView) Host.view(pick, "rv_passenger");
        Host.until(() -> users.getAdapter().getItemCount() >= 4, 10000);
        // a name nobody has empties the list; clearing the field lists everyone again
        type(pick, "et_where", "钱多多");
        click(pick, "btn_query");
        Host.until(() -> users.getAdapter().getItemCount() == 0, 10000);
        type(pick, "et_where", "");
        Host.until(() -> users.getAdapter().getItemCount() >= 4, 10000);
        toast();
        rowNamed(users, "王芳").performClick();
        Host.until(() -> "该乘机人暂无证件信息，请先添加证件".equals(Intl.lastToast()), 10000);
        rowNamed(users, "李娜").performClick();
        Host.until(pick::isFinishing, 10000);
        back(book, pick);
        assertEquals("成人：2人", text(book, "tv_passenger_num"));
        assertEquals("￥4220", text(book, "tv_total_fee"));

        // her details: the other document and a cost centre
        view(row(people, 1), "ll_passenger").performClick();
        Activity edit = Host.next(book, 5000);
        Host.run(500);
        click(edit, "sb_card_type");
        pickInDialog(edit, "港澳通行证");
        assertEquals("C01234567", ((SettingBar) Host.view(edit, "sb_card_num")).getRightView().getText().toString());
        assertEquals("中国", ((SettingBar) Host.view(edit, "sb_issuing_country")).getRightView().getText().toString());
        click(edit, "sb_cost_center");
        pickInDialog(edit, "市场推广");
        Host.png(edit.getWindow().getDecorView(), new File("target/screens/intl-book-passenger.png"));
        ((TitleBar) Host.view(edit, "tb_title")).getRightView().performClick();
        back(book, edit);
        assertEquals("港澳通行证", text(row(people, 1), "tv_passenger_card_type"));
        // her details again, with no cost-centre pick: the one picked stays
        view(row(people, 1), "ll_passenger").performClick();
        Activity again = Host.next(book, 5000);
        ((TitleBar) Host.view(again, "tb_title")).getRightView().performClick();
        back(book, again);

        // next: the server keeps the booking, the confirmation screen reads it back
        click(book, "tv_next");
        Activity confirm = Host.next(book, 10000);
        Host.run(1000);
        assertTrue(confirm.getClass().getSimpleName().equals("IPlaneConfirmOrderActivity"));
        assertTrue(Host.text(confirm).toString(), Host.text(confirm).containsAll(Arrays.asList("北京 - 香港", "08:30", "12:15")));
        assertEquals("￥1850", text(confirm, "tv_flight_price"));
        assertEquals("￥260", text(confirm, "tv_taxes"));
        assertEquals("成人：2人", text(confirm, "tv_passenger_num"));
        RecyclerView booked = (RecyclerView) Host.view(confirm, "rv_passenger");
        assertEquals("E12345678", text(row(booked, 0), "tv_passenger_card_num"));
        assertEquals("C01234567", text(row(booked, 1), "tv_passenger_card_num"));
        Host.png(confirm.getWindow().getDecorView(), new File("target/screens/intl-book-confirm.png"));
        String cacheId = confirm.getIntent().getStringExtra("activity_extra");
        JsonObject order = record("iplane", "orders", "cacheid", cacheId);
        assertEquals("CA111", order.getAsJsonObject("journey").get("id").getAsString());
        assertEquals(2, order.getAsJsonArray("passengerList").size());
        JsonObject lina = order.getAsJsonArray("passengerList").get(1).getAsJsonObject();
        assertEquals("港澳通行证", lina.getAsJsonObject("cardInfo").get("Type").getAsString());
        assertEquals("市场推广", lina.get("costCenterName").getAsString());
        assertEquals("CC12", lina.get("costCenterId").getAsString());
        assertEquals(2, lina.get("gender").getAsInt());
        assertEquals("13800000001", order.getAsJsonObject("contact").get("phone").getAsString());
    }

    /** A filter no flight meets (China Eastern, direct only: its flight stops in Shanghai) empties the list. */
    @Test
    public void filterWithNoMatchEmptiesList() {
        Activity list = openList(Host.login("1001", "zhangwei", "Abc12345"), defaultSearch());
        RecyclerView rv = (RecyclerView) Host.view(list, "rv_flight");
        Host.until(() -> rv.getAdapter().getItemCount() == 4, 10000);
        click(list, "tv_screen");
        View screen = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.run(300);
        rowNamed((RecyclerView) view(screen, "popup_recycler"), "中国东方航空公司").performClick();
        view(screen, "cb_check").performClick();
        view(screen, "popup_tv_ok").performClick();
        Host.until(() -> rv.getAdapter().getItemCount() == 0, 10000);
        assertEquals("共 0 个航班", ((TitleBar) Host.view(list, "tb_title")).getRightView().getText().toString());
    }

    static View rowNamed(RecyclerView rv, String name) {
        Host.run(200);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Host.text(rv.getChildAt(i)).contains(name)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the entry in the list dialog (dlg_iplane_select_data) shown over the activity. */
    static void pickInDialog(Activity a, String entry) {
        RecyclerView items = (RecyclerView) Host.view(a, "tv_select_item");
        rowNamed(items, entry).performClick();
        Host.run(300);
    }
}
