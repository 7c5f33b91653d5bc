package com.ellefen.newtmc.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the order screens rest on: the customer's refund time limit, the company's modules, empty lists. */
public class OrderRulesTest extends OrderTestBase {

    /** A train leaving in 25 minutes, under the customer's 30-minute limit: the app refuses its refund itself. */
    @Test
    public void trainRefundInsideTheCustomersLimitIsRefused() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Screens.tab(main, 2);
        OrderListTest.pickType(main, "rbt_train_order");
        RecyclerView all = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        Activity detail = Screens.open(main, all, Screens.seek(all, OrderListTest.TRAIN, "T240007"));
        Host.until(() -> Host.text(detail).contains("C2099"), 10000);
        RecyclerView travellers = (RecyclerView) Host.view(detail, "rv_old_user");
        View refund = Screens.row(travellers, 0).findViewById(Screens.id(detail, "tv_refund"));
        assertTrue(refund.isShown());
        refund.performClick();
        Host.until(() -> "您已超出官方规定的最后可退票时间，具体请查看退改说明！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Host.run(500);
        assertTrue(Host.view(detail, "tv_cancel") == null || !Host.view(detail, "tv_cancel").isShown());
        assertEquals("", Orders.passenger("T240007", "TP0701", "TP_REFOUND_STATES"));
    }

    /** A company with the hotel module only: the type picker offers hotels but not trains; no orders shows the empty view. */
    @Test
    public void companyModulesAndEmptyLists() {
        Activity main = Host.login("2002", "chenjie", "Xyz67890");
        Screens.tab(main, 2);
        Host.until(() -> Screens.page(main, "vp_order").getView().findViewById(Screens.id(main, "fl_data_null")).isShown(), 10000);
        // The empty first page closes the refresh header: the list sits at the top again.
        assertEquals(0f, Screens.list(Screens.page(main, "vp_order"), "rv_plane_order").getTranslationY(), 0f);
        assertTrue(Host.view(main, "ll_allorder").isShown());
        Screens.click(main, "ll_allorder");
        View picker = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(picker.findViewById(Screens.id(main, "rbt_hotel_order")).isShown());
        assertTrue(!picker.findViewById(Screens.id(main, "rbt_train_order")).isShown());
        picker.findViewById(Screens.id(main, "rbt_hotel_order")).performClick();
        Host.run(1500);
        assertTrue(Screens.page(main, "vp_order").getView().findViewById(Screens.id(main, "fl_data_null")).isShown());
        assertEquals(0, Screens.list(Screens.page(main, "vp_order"), "rv_plane_order").getAdapter().getItemCount());
        // The processing tab, empty as well, closes its pull-to-refresh header, so a pull can ask again.
        ((ViewGroup) ((TabLayout) Host.view(main, "tablayout")).getChildAt(0)).getChildAt(2).performClick();
        Host.until(() -> Screens.page(main, "vp_order").getView().findViewById(Screens.id(main, "fl_data_null")).isShown(), 10000);
        assertEquals(0f, Screens.list(Screens.page(main, "vp_order"), "rv_plane_order").getTranslationY(), 0f);
    }
}
