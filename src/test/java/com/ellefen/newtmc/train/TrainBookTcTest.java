package com.ellefen.newtmc.train;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainCheckIdentityActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderAddActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderConfirmActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderOkActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderUserListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Booking, TC variant (port 0, ticket 0): wangfang books a business trip for herself (no approval in
 * her department), a colleague whose phone 12306 has not yet checked is refused through the
 * identity check, then confirm, submit and pay by the company's prepayment; the order's detail
 * offers the change.
 */
@RunWith(HostRunner.class)
public class TrainBookTcTest {

    @Test
    public void bookCheckIdentityConfirmAndPay() {
        Activity list = TrainSteps.search(TrainSteps.trainTab("wangfang"), "北京", "上海", 2);
        Activity add = TrainSteps.row(list, 0, TCTrainOrderAddActivity.class);
        TrainSteps.shown(add, "ll_body");
        ListView passengers = (ListView) Host.view(add, "act_train_order_add_lvusers");
        Host.until(() -> passengers.getAdapter() != null && passengers.getAdapter().getCount() == 1, 5000);
        TrainSteps.tap(add, "act_ticket_order_next_btn");
        assertEquals("请选择车票", ShadowToast.getTextOfLatestToast());

        // A colleague whose phone 12306 has not checked: the identity check screen, still refused.
        Activity pick = TrainSteps.picker(add, "act_train_order_add_jia", TCTrainOrderUserListActivity.class);
        RecyclerView rv = (RecyclerView) Host.view(pick, "act_ticket_order_user_list_recyc_cy");
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Host.text(rv.getChildAt(i)).contains("张伟")) {
                TrainSteps.find(rv.getChildAt(i), "cb_check").performClick();
            }
        }
        TrainSteps.tap(pick, "btn_add");
        String said = TrainSteps.okDialog(pick);
        assertTrue(said, said.contains("张伟未完成手机号"));
        Activity check = TrainSteps.open(pick, TCTrainCheckIdentityActivity.class);
        assertTrue(String.join("", Host.text(check)).contains("999234"));
        TrainSteps.tap(check, "tv_check");
        Host.until(() -> "核验未通过".equals(ShadowToast.getTextOfLatestToast()), 5000);
        check.finish();
        pick.finish();

        // Her own ticket: second class, then confirm and submit.
        ListView seats = (ListView) Host.view(add, "act_train_order_add_lvseat");
        seats.performItemClick(null, 2, 2);
        Host.run(500);
        assertEquals("598.0", TrainSteps.text(add, "act_train_order_add_zje"));
        TrainSteps.tap(add, "act_ticket_order_next_btn");
        Activity confirm = TrainSteps.open(add, TCTrainOrderConfirmActivity.class);
        TrainSteps.shown(confirm, "ll_body");
        assertEquals("二等座", TrainSteps.text(confirm, "act_train_order_confirm_name"));
        TrainSteps.tap(confirm, "fl_cofirm");
        Activity ok = TrainSteps.open(confirm, TCTrainOrderOkActivity.class);
        TrainSteps.shown(ok, "ll_body");
        assertEquals("原始订单", TrainSteps.text(ok, "act_train_order_ok_states"));
        assertEquals("预付款支付", TrainSteps.text(ok, "act_train_order_ok_fkfs"));

        TrainSteps.tap(TrainSteps.shown(ok, "btn_yfkzf"));
        Host.until(() -> "已出票".equals(TrainSteps.text(ok, "act_train_order_ok_states")), 5000);
        String orderNo = TrainSteps.text(ok, "act_train_order_ok_number");
        JsonObject order = TrainSteps.order(orderNo).getAsJsonObject("Sys_Train_Order");
        assertEquals("已支付", order.get("TR_PAY_STATES").getAsString());
        assertEquals("G1", order.get("TR_NUMBER").getAsString());

        // The order's detail: the new ticket carries no refund state and can be changed or refunded.
        TrainSteps.tap(ok, "btn_submit");
        Activity detail = TrainSteps.open(ok, TrainOrderDetailNewActivity.class);
        RecyclerView tickets = (RecyclerView) TrainSteps.shown(detail, "rv_old_user");
        Host.until(() -> tickets.getAdapter() != null && tickets.getAdapter().getItemCount() == 1, 10000);
        View ticket = TrainSteps.item(tickets, 0);
        assertTrue(TrainSteps.find(ticket, "tv_update").isShown() && TrainSteps.find(ticket, "tv_refund").isShown());
    }

    /** A seat picked in second class is dropped when she switches to the soft sleeper, which has no seat choice. */
    @Test
    public void seatPickDroppedWithClass() {
        Activity list = TrainSteps.search(TrainSteps.trainTab("wangfang"), "北京", "上海", 2);
        RecyclerView trains = (RecyclerView) Host.view(list, "act_train_list_rv");
        int d321 = 0;
        while (!Host.text(TrainSteps.item(trains, d321)).contains("D321")) {
            d321++;
        }
        Activity add = TrainSteps.row(list, d321, TCTrainOrderAddActivity.class);
        ListView passengers = (ListView) Host.view(add, "act_train_order_add_lvusers");
        Host.until(() -> passengers.getAdapter() != null && passengers.getAdapter().getCount() == 1, 5000);
        ListView seats = (ListView) Host.view(add, "act_train_order_add_lvseat");
        seats.performItemClick(null, 1, 1);
        Host.run(300);
        TrainSteps.tap(add, "train_seat_cb_a");
        seats.performItemClick(null, 0, 0);
        Host.run(300);
        TrainSteps.tap(add, "act_ticket_order_next_btn");
        Activity confirm = TrainSteps.open(add, TCTrainOrderConfirmActivity.class);
        assertEquals("", confirm.getIntent().getStringExtra("seatInfo"));
    }

    /** zhangwei's private trip: his temporary traveller's row in the passenger picker reads 临客, never "null". */
    @Test
    public void temporaryTravellerInPicker() {
        Activity main = TrainSteps.trainTab("zhangwei");
        TrainSteps.home(main, "radio_ys").performClick();
        Activity add = TrainSteps.row(TrainSteps.search(main, "北京", "上海", 2), 0, TCTrainOrderAddActivity.class);
        Activity pick = TrainSteps.picker(add, "act_train_order_add_jia", TCTrainOrderUserListActivity.class);
        RecyclerView rv = (RecyclerView) Host.view(pick, "act_ticket_order_user_list_recyc_cy");
        String rows = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows += Host.text(rv.getChildAt(i)).contains("刘洋") ? Host.text(rv.getChildAt(i)) : "";
        }
        assertTrue(rows, rows.contains("临客") && !rows.contains("null"));
    }
}
