package com.ellefen.newtmc.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.newtmc.acivity.system.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the order lists of the orders tab and of Mine's order entries. */
@RunWith(HostRunner.class)
public class OrderListTest {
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
        assertEquals(12, Screens.await(all, FLIGHT, 12).size());
        Screens.pull(all);
        assertEquals(10, Screens.await(all, FLIGHT, 10).size());

        assertEquals(Arrays.asList("F240002", "F240001"), state(main, 1, FLIGHT, 2));
        assertEquals(Arrays.asList("F240004", "F240011", "F240003"), state(main, 2, FLIGHT, 3));
        assertEquals(Arrays.asList("F240010", "F240006", "F240005"), state(main, 3, FLIGHT, 3));
        assertEquals(Arrays.asList("F240007"), state(main, 4, FLIGHT, 1));

        // The type picker (modules 3 and 4 are on for this company): hotels, then trains.
        pickType(main, "rbt_hotel_order");
        assertEquals(Arrays.asList("H240005"), state(main, 4, HOTEL, 1));
        assertEquals(Arrays.asList("H240003", "H240004"), state(main, 3, HOTEL, 2));
        pickType(main, "rbt_train_order");
        assertEquals(Arrays.asList("T240002"), state(main, 2, TRAIN, 1));
        assertEquals(Arrays.asList("T240001"), state(main, 1, TRAIN, 1));

        // The filter drawer of the all tab: traveller, flight dates (refused when the start is after the end) and number.
        pickType(main, "rbt_plane_order");
        state(main, 0, FLIGHT, 10);
        Screens.click(main, "tv_filter");
        ((EditText) Host.view(main, "et_pe_name")).setText("李娜");
        Screens.click(main, "rl_start_date");
        Screens.pickDate(41);
        Screens.click(main, "rl_end_date");
        Screens.pickDate(1);
        Screens.click(main, "btn_query");
        assertEquals("请确保开始时间早于截止时间", ShadowToast.getTextOfLatestToast());
        Screens.click(main, "rl_start_date");
        Screens.pickDate(1);
        Screens.click(main, "rl_end_date");
        Screens.pickDate(40);
        Screens.click(main, "btn_query");
        RecyclerView filtered = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        assertEquals(Arrays.asList("F240002", "F240010"), Screens.await(filtered, FLIGHT, 2));
        Screens.click(main, "tv_filter");
        ((EditText) Host.view(main, "et_flight_no")).setText("mu5301");
        Screens.click(main, "btn_query");
        assertEquals(Arrays.asList("F240002"), Screens.await(filtered, FLIGHT, 1));

        // Mine's "to pay" entry opens OrderActivity on its unpaid tab.
        Screens.tab(main, 3);
        Screens.click(main, "tv_un_paid_order");
        Activity orders = Host.next(main, 5000);
        assertTrue(orders instanceof OrderActivity);
        RecyclerView unpaid = Screens.list(Screens.page(orders, "vp_order"), "rv_plane_order");
        assertEquals(Arrays.asList("F240002", "F240001"), Screens.await(unpaid, FLIGHT, 2));
    }

    /** Opens state tab i and returns its rows once n have come. */
    static <T> List<String> state(Activity a, int i, Function<T, String> key, int n) {
        TabLayout tabs = (TabLayout) Host.view(a, "tablayout");
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        Host.run(300);
        Fragment f = Screens.page(a, "vp_order");
        return Screens.await(Screens.list(f, "rv_plane_order"), key, n);
    }

    /** Opens the type picker and taps one type. */
    static void pickType(Activity a, String button) {
        Screens.click(a, "ll_allorder");
        Host.run(200);
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        w.getContentView().findViewById(a.getResources().getIdentifier(button, "id", a.getPackageName())).performClick();
        Host.run(300);
    }
}
