package com.ellefen.newtmc.train;

import android.app.Activity;
import android.widget.ListView;

import com.ellefen.newtmc.acivity.train.TrainOrderAddActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderConfirmActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderOkActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Booking, HTHY variant (port 1, ticket 1): lina books a private trip after the 12306 login, confirms
 * and submits; the order waits unpaid (online payment), and she cancels it.
 */
@RunWith(HostRunner.class)
public class TrainBookHthyTest {

    @Test
    public void bookConfirmSubmitAndCancel() {
        Activity main = TrainSteps.trainTab("lina");
        TrainSteps.home(main, "radio_ys").performClick();
        Activity list = TrainSteps.search(main, "北京", "上海", 4);
        Activity add = TrainSteps.row(list, 1, TrainOrderAddActivity.class);
        TrainSteps.login12306(add, "lina12306");
        TrainSteps.shown(add, "ll_body");
        ListView passengers = (ListView) Host.view(add, "act_train_order_add_lvusers");
        Host.until(() -> passengers.getAdapter() != null && passengers.getAdapter().getCount() == 1, 5000);
        ((ListView) Host.view(add, "act_train_order_add_lvseat")).performItemClick(null, 2, 2);
        Host.run(300);
        TrainSteps.tap(add, "act_train_order_add_next");

        Activity confirm = TrainSteps.open(add, TrainOrderConfirmActivity.class);
        TrainSteps.shown(confirm, "ll_body");
        assertEquals("二等座", TrainSteps.text(confirm, "act_train_order_confirm_name"));
        assertEquals("在线支付", TrainSteps.text(confirm, "tv_paytype_des"));
        TrainSteps.tap(confirm, "act_train_order_confirm_confirm");
        Activity ok = TrainSteps.open(confirm, TrainOrderOkActivity.class);
        TrainSteps.shown(ok, "ll_body");
        assertEquals("原始订单", TrainSteps.text(ok, "act_train_order_ok_states"));
        assertTrue(Host.view(ok, "btn_wszf").isShown());
        String orderNo = TrainSteps.text(ok, "act_train_order_ok_number");
        assertEquals("未支付", TrainSteps.order(orderNo).getAsJsonObject("Sys_Train_Order").get("TR_PAY_STATES").getAsString());

        TrainSteps.tap(ok, "tv_cancel");
        Host.until(() -> "无效订单".equals(TrainSteps.text(ok, "act_train_order_ok_states")), 5000);
        JsonObject order = TrainSteps.order(orderNo).getAsJsonObject("Sys_Train_Order");
        assertEquals("无效订单", order.get("TR_STATES").getAsString());
        assertEquals(1, order.get("TR_TICKET_TYPE").getAsInt());
    }
}
