package com.ellefen.newtmc.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.newtmc.acivity.system.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Function;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order lists of the orders tab and of Mine's order entries. */
public class OrderListTest extends OrderTestBase {
    static final Function<SysOrderEntity, String> FLIGHT = SysOrderEntity::getORDER_NO;
    static final Function<SysHotelOrderEntity, String> HOTEL = SysHotelOrderEntity::getHO_ID;
    static final Function<SysTrainOrderEntity, String> TRAIN = SysTrainOrderEntity::getTR_CODE;

    /** The five state tabs, ten a page with load-more and pull-to-refresh, the type picker and the filter drawer. */
    @Test
    public void orderTabListsFiltersAndPages() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Screens.tab(main, 2);
        RecyclerView all = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        assertEquals(10, Screens.await(all, FLIGHT, 10).size());
        Screens.scrollToEnd(all);
        Host.until(() -> Screens.rows(all, FLIGHT).size() > 10, 10000);
        Screens.pull(all);
        assertEquals(10, Screens.await(all, FLIGHT, 10).size());

        // Each tab holds its orders and none of the others' (other orders of this user may come and go).
        check(state(main, 1, FLIGHT), "F240002", "F240004", "F240005", "F240009");
        // Back from an order's detail, the unpaid list still takes Alipay's answer (pending, as PayUtils relays it) to a
        // payment started from its row: it asks the server.
        RecyclerView unpaidTab = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        Screens.open(main, unpaidTab, Screens.seek(unpaidTab, FLIGHT, "F240002")).finish();
        Screens.backTo(main);
        Screens.row(unpaidTab, Screens.seek(unpaidTab, FLIGHT, "F240002")).findViewById(Screens.id(main, "item_tv_order_pay")).performClick();
        Host.run(1000);
        org.greenrobot.eventbus.EventBus.getDefault().post("6004");
        Host.until(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()), 5000);
        check(state(main, 2, FLIGHT), "F240004,F240003", "F240002", "F240010");
        check(state(main, 3, FLIGHT), "F240010,F240006", "F240007", "F240004");
        check(state(main, 4, FLIGHT), "F240007", "F240008", "F240010");

        // The type picker (modules 3 and 4 are on for this company): hotels, then trains.
        pickType(main, "rbt_hotel_order");
        check(state(main, 4, HOTEL), "H240005", "H240007", "H240006");
        check(state(main, 3, HOTEL), "H240007", "H240005", "H240002");
        pickType(main, "rbt_train_order");
        check(state(main, 2, TRAIN), "T240002", "T240001", "T240003");
        check(state(main, 1, TRAIN), "T240001", "T240002", "T240006");

        // The filter drawer of the all tab: traveller, flight dates (refused when the start is after the end) and number.
        pickType(main, "rbt_plane_order");
        state(main, 0, FLIGHT);
        Screens.click(main, "tv_filter");
        ((EditText) Host.view(main, "et_pe_name")).setText("李娜");
        filterDates(main, 41, 1);
        assertEquals("请确保开始时间早于截止时间", ShadowToast.getTextOfLatestToast());
        filterDates(main, 1, 40);
        RecyclerView filtered = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        Host.until(() -> Screens.rows(filtered, FLIGHT).contains("F240010"), 10000);
        check(Screens.rows(filtered, FLIGHT), "F240002,F240010", "F240001", "F240005");
        Screens.click(main, "tv_filter");
        ((EditText) Host.view(main, "et_flight_no")).setText("mu5301");
        Screens.click(main, "btn_query");
        Host.until(() -> !Screens.rows(filtered, FLIGHT).contains("F240010") && Screens.rows(filtered, FLIGHT).contains("F240002"), 10000);
        check(Screens.rows(filtered, FLIGHT), "F240002", "F240010");
        // A start date alone is a filter too: the orders travelling from that day on.
        Screens.click(main, "tv_filter");
        Screens.click(main, "tv_clear");
        Screens.click(main, "rl_start_date");
        Screens.pickDate(25);
        Screens.click(main, "btn_query");
        Host.until(() -> Screens.rows(filtered, FLIGHT).contains("F240010"), 10000);
        check(Screens.rows(filtered, FLIGHT), "F240010", "F240002", "F240007");
        // From the day after tomorrow on, exactly a page of ten: the empty next page ends the list, with no retry and no
        // empty view over the rows.
        Screens.click(main, "tv_filter");
        Screens.click(main, "rl_start_date");
        Screens.pickDate(2);
        Screens.click(main, "btn_query");
        Screens.await(filtered, FLIGHT, 10);
        Screens.scrollToEnd(filtered);
        Host.until(() -> !"正在加载…".equals(String.valueOf(((TextView) Screens.row(filtered, 10)).getText())), 10000);
        assertEquals("没有更多数据了", String.valueOf(((TextView) Screens.row(filtered, 10)).getText()));
        assertEquals(View.GONE, Screens.page(main, "vp_order").getView().findViewById(Screens.id(main, "fl_data_null")).getVisibility());

        // Mine's "to pay" entry opens OrderActivity on its unpaid tab.
        Screens.tab(main, 3);
        Screens.click(main, "tv_un_paid_order");
        Activity orders = Host.next(main, 5000);
        assertTrue(orders instanceof OrderActivity);
        RecyclerView unpaid = Screens.list(Screens.page(orders, "vp_order"), "rv_plane_order");
        Host.until(() -> Screens.rows(unpaid, FLIGHT).contains("F240002"), 10000);
        check(Screens.rows(unpaid, FLIGHT), "F240002", "F240004", "F240005");
    }

    /** Switching the order type, then the state tab, clears the filter's travel dates with their labels: a
     * later query by the traveller alone finds the orders the dates had left out. */
    @Test
    public void typeSwitchClearsFilterDates() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Screens.tab(main, 2);
        pickType(main, "rbt_train_order");
        state(main, 0, TRAIN);
        for (int tabs = 0; tabs < 2; tabs++) {
            Screens.click(main, "tv_filter");
            filterDates(main, 30, 40);
            RecyclerView list = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
            Host.until(() -> Screens.rows(list, TRAIN).isEmpty(), 10000);
            if (tabs == 0) {
                pickType(main, "rbt_plane_order");
                pickType(main, "rbt_train_order");
            } else {
                state(main, 1, TRAIN);
                Screens.click(((ViewGroup) ((TabLayout) Host.view(main, "tablayout")).getChildAt(0)).getChildAt(0));
            }
            Screens.click(main, "tv_filter");
            assertEquals("请选择", Host.text(Host.view(main, "tv_start_date")).get(0));
            ((EditText) Host.view(main, "et_pe_name")).setText("李娜");
            Screens.click(main, "btn_query");
            RecyclerView named = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
            Host.until(() -> Screens.rows(named, TRAIN).equals(java.util.Collections.singletonList("T240003")), 10000);
        }
    }

    /** Opens state tab i and returns its rows once they have come (the first page). */
    static <T> List<String> state(Activity a, int i, Function<T, String> key) {
        TabLayout tabs = (TabLayout) Host.view(a, "tablayout");
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        Host.run(300);
        RecyclerView rv = Screens.list(Screens.page(a, "vp_order"), "rv_plane_order");
        Host.until(() -> !Screens.rows(rv, key).isEmpty(), 15000);
        Host.run(500);
        return Screens.rows(rv, key);
    }

    /** The rows hold every order of shown (comma-separated) and none of absent. */
    static void check(List<String> rows, String shown, String... absent) {
        for (String s : shown.split(",")) {
            assertTrue(s + " missing from " + rows, rows.contains(s));
        }
        for (String s : absent) {
            assertTrue(s + " should not be in " + rows, !rows.contains(s));
        }
    }

    /** The order tab's list of one type (its picker button), once its rows show. */
    static <T> RecyclerView orders(Activity main, String button, Function<T, String> key) {
        Screens.tab(main, 2);
        pickType(main, button);
        RecyclerView all = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        Host.until(() -> !Screens.rows(all, key).isEmpty(), 15000);
        return all;
    }

    /** Opens the type picker and taps one type. */
    static void pickType(Activity a, String button) {
        Screens.click(a, "ll_allorder");
        Host.run(200);
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        w.getContentView().findViewById(a.getResources().getIdentifier(button, "id", a.getPackageName())).performClick();
        Host.run(300);
    }

    /** The filter drawer's travel dates (days picked on the date screens), then its query. */
    static void filterDates(Activity main, int start, int end) {
        Screens.click(main, "rl_start_date");
        Screens.pickDate(start);
        Screens.click(main, "rl_end_date");
        Screens.pickDate(end);
        Screens.click(main, "btn_query");
    }
}
