package com.ellefen.newtmc.train;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderUpdateDetailActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainUpdateAddActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainUpdateConfirmActivity;
import com.ellefen.newtmc.acivity.train.TrainUpdateIndexActivity;
import com.ellefen.newtmc.acivity.train.TrainUpdateListActivity;
import com.ellefen.newtmc.order.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Zhangwei changes his issued G11 ticket (seed order HC0002, a TC order) to G1 on the same
 * day: the orders tab's train orders, the order detail's 改签, the change list, form and
 * confirmation; the order then shows the ticket as changed, and its change order the new ticket.
 */
@RunWith(HostRunner.class)
public class TrainChangeTest {

    @Test
    public void changeIssuedTicketToAnotherTrain() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        ((BottomBarLayout) Host.view(main, "act_main_bottom")).getBottomItem(2).performClick();
        Host.run(300);
        TrainSteps.tap(main, "ll_allorder");
        Host.run(200);
        TrainSteps.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "rbt_train_order").performClick();
        Activity detail = TrainSteps.openOrder(main, "HC0002");
        assertTrue(detail instanceof TrainOrderDetailNewActivity);
        RecyclerView tickets = (RecyclerView) TrainSteps.shown(detail, "rv_old_user");
        Host.until(() -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() == 1, 10000);
        View ticket = TrainSteps.item(tickets, 0);
        assertTrue(TrainSteps.find(ticket, "tv_update").isShown());
        TrainSteps.tap(TrainSteps.find(ticket, "tv_update"));

        Activity index = TrainSteps.open(detail, TrainUpdateIndexActivity.class);
        assertEquals("张伟", TrainSteps.text(index, "tv_update_passengers"));
        TrainSteps.tap(index, "tv_query");
        Activity list = TrainSteps.open(index, TrainUpdateListActivity.class);
        Host.until(() -> TrainSteps.rows(list) > 0, 10000);
        List<String> trains = TrainSearchTest.column(list, "item_train_list_number");
        assertEquals(List.of("G1", "G11", "G7"), trains);

        Activity add = TrainSteps.row(list, 0, TCTrainUpdateAddActivity.class);
        TrainSteps.shown(add, "ll_body");
        assertEquals("张伟", TrainSteps.text(add, "tv_passenger_name"));
        ((ListView) Host.view(add, "act_train_order_add_lvseat")).performItemClick(null, 2, 2);
        TrainSteps.tap(add, "tv_update_next");
        Activity confirm = TrainSteps.open(add, TCTrainUpdateConfirmActivity.class);
        TrainSteps.shown(confirm, "ll_body");
        assertEquals("G1", TrainSteps.text(confirm, "act_train_order_add_trainId"));
        TrainSteps.tap(confirm, "tv_update_next");
        assertEquals("您的改签订单已提交", TrainSteps.okDialog(confirm));

        // OK leads to the train orders; the order now shows its ticket changed.
        Activity orders = Host.next(confirm, 5000);
        Activity changed = TrainSteps.openOrder(orders, "HC0002");
        // The change order, the newest row, names its traveller.
        View row = TrainSteps.item(Screens.list(Screens.page(orders, "vp_order"), "rv_plane_order"), 0);
        assertEquals("乘车人：张伟", ((TextView) TrainSteps.find(row, "item_tv_pe_name")).getText().toString());
        Host.until(() -> Host.text(changed).contains("已改签"), 10000);
        View old = TrainSteps.item((RecyclerView) Host.view(changed, "rv_old_user"), 0);
        assertTrue(TrainSteps.find(old, "tv_to_view").isShown() && !TrainSteps.find(old, "tv_update").isShown());
        // Its change order: the new train and the new ticket.
        TrainSteps.tap(TrainSteps.find(old, "tv_to_view"));
        Activity change = Host.next(changed, 5000);
        assertTrue(change instanceof TrainOrderUpdateDetailActivity);
        Host.until(() -> "张伟".equals(TrainSteps.text(change, "tv_passenger_name")), 10000);
        assertEquals("G1", TrainSteps.text(change, "tv_train_no"));
        assertTrue(Host.text(change).contains("10A"));
    }
}
