package com.ellefen.newtmc.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.acivity.order.PlanePassengerInfoActivity;
import com.ellefen.newtmc.acivity.order.ReturnPlaneTicketActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoPayActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderListPayActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateIndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A flight order's detail: legs, travellers, approvers, pay (stays unpaid), cancel, change and refund. */
public class FlightOrderDetailTest extends OrderTestBase {

    @Test
    public void detailPayCancelChangeRefund() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Screens.tab(main, 2);
        RecyclerView all = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        Host.until(() -> !Screens.rows(all, OrderListTest.FLIGHT).isEmpty(), 15000);

        // Pay from the list: the online-pay order opens the pay page; the server still says unpaid.
        Screens.row(all, Screens.seek(all, OrderListTest.FLIGHT, "F240001")).findViewById(Screens.id(main, "item_tv_order_pay")).performClick();
        Activity pay = Host.next(main, 5000);
        assertTrue(pay instanceof TicketOrderListPayActivity);
        assertEquals("F240001", pay.getIntent().getStringExtra("orderNumber"));
        pay.finish();

        // The detail: number, state, leg, traveller, approver, pay and cancel offered.
        Activity detail = Screens.open(main, all, Screens.seek(all, OrderListTest.FLIGHT, "F240001"));
        assertTrue(detail instanceof PlaneOrderDetailActivity);
        Host.until(() -> Host.text(detail).contains("订单号：F240001"), 10000);
        List<String> shown = Host.text(detail);
        assertTrue(shown.toString(), shown.contains("未付款") && shown.contains("13800000001"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("CA1501")));
        ((CheckBox) Host.view(detail, "act_plane_order_detail_cb_sp")).setChecked(true);
        Host.run(300);
        assertTrue(Host.text(detail).contains("王芳"));
        assertTrue(Host.view(detail, "tv_order_pay").isShown() && Host.view(detail, "ll_cancel_order").isShown());

        // A traveller's own page.
        RecyclerView travellers = (RecyclerView) Host.view(detail, "act_plane_order_detail_recyc");
        Screens.row(travellers, 0).performClick();
        Activity traveller = Host.next(detail, 5000);
        assertTrue(traveller instanceof PlanePassengerInfoActivity);
        Host.run(500);
        assertTrue(Host.text(traveller).contains("张伟") && !Host.text(traveller).contains("null"));
        traveller.finish();

        // Pay from the detail opens the pay page; nothing is paid.
        Screens.click(detail, "tv_order_pay");
        Activity pay2 = Host.next(detail, 5000);
        assertTrue(pay2 instanceof TicketOrderInfoPayActivity);
        pay2.finish();
        assertEquals("未付款", Orders.field("Ticket_Orders", "F240001", "ORDER_PAYSTATIS"));

        // Alipay answers "pending" (as PayUtils relays it): the page asks the server and reloads the
        // still unpaid order while its countdown runs.
        org.greenrobot.eventbus.EventBus.getDefault().post("6004");
        Host.until(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Host.run(1500);
        assertTrue(Host.text(detail).contains("未付款") && Host.view(detail, "tv_order_pay").isShown());

        // Cancel after confirming: the server cancels it and the screen shows it.
        Screens.click(detail, "ll_cancel_order");
        Screens.dialogClick(detail, "dialog_message_show_ok");
        // (the state label: the pay countdown, once started, keeps ticking over it)
        Host.until(() -> "已取消".equals(((TextView) Host.view(detail, "tv_success")).getText().toString()), 10000);
        assertEquals("已取消", Orders.field("Ticket_Orders", "F240001", "ORDER_STATES"));
        assertEquals("已成功取消订单", ShadowToast.getTextOfLatestToast());
        assertTrue(!Host.view(detail, "ll_cancel_order").isShown() && !Host.view(detail, "tv_order_pay").isShown());
        detail.finish();

        // Back on the list, Alipay's answer (pending) to an order paid from there: the list asks the server.
        Screens.backTo(main);
        Screens.row(all, Screens.seek(all, OrderListTest.FLIGHT, "F240002")).findViewById(Screens.id(main, "item_tv_order_pay")).performClick();
        Host.run(1000);
        org.greenrobot.eventbus.EventBus.getDefault().post("6004");
        Host.until(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // A ticketed round trip offers change (into the flights area's change screens) and refund.
        Activity ticketed = Screens.open(main, all, Screens.seek(all, OrderListTest.FLIGHT, "F240005"));
        Host.until(() -> Host.text(ticketed).contains("订单号：F240005"), 10000);
        assertTrue(Host.view(ticketed, "ll_changes_order").isShown() && !Host.view(ticketed, "ll_cancel_order").isShown());
        Screens.click(ticketed, "ll_changes_order");
        Activity change = Host.next(ticketed, 5000);
        assertTrue(change instanceof TicketOrderUpdateIndexActivity);
        change.finish();

        Screens.click(ticketed, "ll_refund_order");
        Activity refund = Host.next(ticketed, 5000);
        assertTrue(refund instanceof ReturnPlaneTicketActivity);
        Host.until(() -> Host.view(refund, "act_return_plane_ll_body").isShown(), 10000);
        Screens.click(refund, "act_return_plane_tv_tp");
        assertEquals("请选择乘机人", ShadowToast.getTextOfLatestToast());
        RecyclerView legs = (RecyclerView) Host.view(refund, "act_return_plane_recyc");
        ((CheckBox) Screens.row(legs, 1).findViewById(Screens.id(refund, "item_plane_order_refund_check"))).setChecked(true);
        Screens.click(refund, "act_return_plane_tv_tp");
        assertEquals("请选择退票原因", ShadowToast.getTextOfLatestToast());
        Screens.click(refund, "act_return_plane_ll_tpxz");
        Dialog reasons = Host.dialog();
        ListView lv = reasons.findViewById(Screens.id(refund, "lv_yy"));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Host.run(300);
        Screens.click(refund, "act_return_plane_tv_tp");
        Screens.dialogClick(refund, "dialog_message_show_ok");
        Host.until(() -> "退票申请提交成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("退票申请", Orders.passenger("F240005", "P0501", "PE_REFOUND"));
        assertEquals("", Orders.passenger("F240005", "P0502", "PE_REFOUND"));
    }
}
