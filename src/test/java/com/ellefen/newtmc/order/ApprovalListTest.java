package com.ellefen.newtmc.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.ellefen.newtmc.acivity.system.ApproveActivity;
import com.ellefen.newtmc.acivity.ticket.PlaneApproveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the approver's pending and approved lists of each kind; approving removes an order from pending. */
@RunWith(HostRunner.class)
public class ApprovalListTest {

    @Test
    public void pendingAndApprovedListsOfEachKind() {
        Activity main = Host.login("1001", "wangfang", "Abc12345");
        Screens.tab(main, 3);
        Screens.click(main, "tv_no_approve");
        Activity approve = Host.next(main, 5000);
        assertTrue(approve instanceof ApproveActivity);
        RecyclerView pending = Screens.list(Screens.page(approve, "vp_approve"), "rv_un_approvel");
        assertEquals(Arrays.asList("F240013", "F240011", "F240003"), Screens.await(pending, OrderListTest.FLIGHT, 3));

        pickType(approve, "rbt_hotel_order");
        assertEquals(Arrays.asList("H240002"), Screens.await(pending, OrderListTest.HOTEL, 1));
        pickType(approve, "rbt_train_order");
        assertEquals(Arrays.asList("T240002"), Screens.await(pending, OrderListTest.TRAIN, 1));
        pickType(approve, "rbt_plane_order");
        Screens.await(pending, OrderListTest.FLIGHT, 3);

        // A pending row opens the flights area's approve screen; approving there takes it off the list.
        Activity detail = Screens.open(approve, pending, 0);
        assertTrue(detail instanceof PlaneApproveDetailActivity);
        assertEquals("F240013", detail.getIntent().getStringExtra("orderNumber"));
        Host.run(1000);
        ((RadioGroup) Host.view(detail, "rg_approve")).check(Screens.id(detail, "rd_true"));
        Screens.click(detail, "ll_commit");
        Host.until(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("已通过", Orders.field("Ticket_Orders", "F240013", "ORDER_CHECKSTATES"));
        Screens.backTo(approve);
        assertEquals(Arrays.asList("F240011", "F240003"), Screens.await(pending, OrderListTest.FLIGHT, 2));

        // The approved tab: the approver's decided flights, ten a page.
        tab(approve, 1);
        RecyclerView done = Screens.list(Screens.page(approve, "vp_approve"), "rv_have_approvel");
        Screens.await(done, OrderListTest.FLIGHT, 10);
        Screens.pull(done);
        Host.until(() -> Screens.rows(done, OrderListTest.FLIGHT).contains("F240013"), 10000);
        List<String> decided = Screens.await(done, OrderListTest.FLIGHT, 10);
        assertTrue(decided.toString(), decided.contains("F240012") && !decided.contains("F240011"));
    }

    static void tab(Activity a, int i) {
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) Host.view(a, "tablayout");
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        Host.run(300);
    }

    /** The type popup (a DialogPlus over the screen): taps one type. */
    static void pickType(Activity a, String button) {
        Screens.click(a, "ll_allapprove");
        Screens.dialogClick(a, button);
    }
}
