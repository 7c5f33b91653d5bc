package com.ellefen.newtmc.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderUpdateDetailActivity;
import com.ellefen.newtmc.acivity.order.TrainPriceDetailActivity;
import com.ellefen.newtmc.acivity.train.TrainUpdateIndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A train order's detail: per-traveller change and refund, the change order, timetable and price detail. */
public class TrainOrderDetailTest extends OrderTestBase {

    @Test
    public void changeRefundTimetablePrices() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        RecyclerView all = OrderListTest.orders(main, "rbt_train_order", OrderListTest.TRAIN);

        Activity detail = Screens.open(main, all, Screens.seek(all, OrderListTest.TRAIN, "T240003"));
        assertTrue(detail instanceof TrainOrderDetailNewActivity);
        Host.until(() -> Host.text(detail).contains("订单编号：T240003"), 10000);
        assertTrue(Host.text(detail).toString(), Host.text(detail).contains("C2001") && Host.text(detail).contains("李娜"));

        // The price detail.
        Screens.click(detail, "tv_order_price_detail");
        Activity prices = Host.next(detail, 5000);
        assertTrue(prices instanceof TrainPriceDetailActivity);
        assertTrue(Host.text(prices).contains("应收合计：￥108.0"));
        prices.finish();

        RecyclerView travellers = (RecyclerView) Host.view(detail, "rv_old_user");
        // The changed traveller shows the change order.
        Screens.row(travellers, 0).findViewById(Screens.id(detail, "tv_to_view")).performClick();
        Activity changed = Host.next(detail, 5000);
        assertTrue(changed instanceof TrainOrderUpdateDetailActivity);
        Host.until(() -> Host.text(changed).contains("订单编号：T240005"), 10000);
        assertTrue(Host.text(changed).toString(), Host.text(changed).contains("C2015") && Host.text(changed).contains("08:35"));
        changed.finish();

        // Change the other traveller: outside the railway's night hours the server's check (get_change_info) lets
        // the change screens open; in them the notice comes instead.
        Screens.row(travellers, 1).findViewById(Screens.id(detail, "tv_update")).performClick();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 100 + Calendar.getInstance().get(Calendar.MINUTE);
        if (hour > 2330 || hour < 500) {
            Host.run(500);
            assertTrue(Host.dialog() != null && Host.text(Host.dialog().getWindow().getDecorView()).contains("#温馨提示#"));
            Host.dialog().dismiss();
        } else {
            Activity change = Host.next(detail, 5000);
            assertTrue(change instanceof TrainUpdateIndexActivity);
            assertEquals("TP0302", change.getIntent().getStringExtra("activity_extra_6"));
            change.finish();
        }

        // Refund the other traveller: the notice counts down six seconds before it can be confirmed.
        Screens.row(travellers, 1).findViewById(Screens.id(detail, "tv_refund")).performClick();
        Host.until(() -> Host.view(detail, "tv_cancel") != null && Host.view(detail, "tv_cancel").isShown(), 5000);
        assertTrue(Host.view(detail, "tv_confirm").getVisibility() != View.VISIBLE);
        Host.until(() -> Host.view(detail, "tv_confirm").getVisibility() == View.VISIBLE, 10000);
        Screens.click(detail, "tv_confirm");
        Host.until(() -> "已退票".equals(Orders.passenger("T240003", "TP0302", "TP_REFOUND_STATES")), 10000);
        Host.until(() -> "退票成功，票款将原路退回".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Host.until(() -> Host.text(detail).contains("已退票"), 10000);
        detail.finish();

        // The timetable of a train booked through the other supplier (query_tarin_codehthy).
        Activity other = Screens.open(main, all, Screens.seek(all, OrderListTest.TRAIN, "T240001"));
        Host.until(() -> Host.text(other).contains("G1"), 10000);
        Screens.click(other, "tv_train_no");
        Host.until(() -> Host.text(other).contains("南京南"), 10000);
        assertTrue(Host.text(other).contains("12:03"));
    }

    /** Refund tapped in the minute of departure (server time = departure): the app refuses it itself. */
    @Test
    public void refundInTheMinuteOfDepartureIsRefused() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        RecyclerView all = OrderListTest.orders(main, "rbt_train_order", OrderListTest.TRAIN);
        Activity detail = Screens.open(main, all, Screens.seek(all, OrderListTest.TRAIN, "T240007"));
        Host.until(() -> Host.text(detail).contains("C2099"), 10000);
        String clock = System.getProperty("stub.clock");
        System.setProperty("stub.clock", Orders.field("Train_Orders", "T240007", "TR_FDATE").substring(0, 11)
                + ((TextView) Host.view(detail, "tv_start_time")).getText() + ":00");
        try {
            RecyclerView travellers = (RecyclerView) Host.view(detail, "rv_old_user");
            Screens.row(travellers, 0).findViewById(Screens.id(detail, "tv_refund")).performClick();
            Host.until(() -> "您已超出官方规定的最后可退票时间，具体请查看退改说明！".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertEquals("", Orders.passenger("T240007", "TP0701", "TP_REFOUND_STATES"));
        } finally {
            if (clock == null) System.clearProperty("stub.clock"); else System.setProperty("stub.clock", clock);
        }
    }
}
