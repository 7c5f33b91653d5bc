package com.ellefen.newtmc.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ellefen.newtmc.acivity.order.HotelOrderDetailActivity;
import com.ellefen.newtmc.acivity.order.OrderDetailUserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hotel order's detail and its cancels by hotel type, the QT pay and unsubscribe, guest info. */
public class HotelOrderDetailTest extends OrderTestBase {

    @Test
    public void detailCancelByTypeAndQt() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        RecyclerView all = OrderListTest.orders(main, "rbt_hotel_order", OrderListTest.HOTEL);

        // The generic hotel: its detail, a guest's page, then cancel (delete_order_info).
        Activity detail = Screens.open(main, all, Screens.seek(all, OrderListTest.HOTEL, "H240001"));
        assertTrue(detail instanceof HotelOrderDetailActivity);
        Host.until(() -> Host.text(detail).contains("订单号：H240001"), 10000);
        List<String> shown = Host.text(detail);
        assertTrue(shown.toString(), shown.contains("北京国贸大酒店") && shown.contains("高级大床房 1间") && shown.contains("入住人（1人）"));
        assertTrue(shown.toString(), shown.contains("最晚12:00到店"));    // HO_OUT_DATETIME: the latest arrival
        RecyclerView guests = (RecyclerView) Host.view(detail, "act_hotel_order_detail_recyc");
        Screens.row(guests, 0).performClick();
        Activity guest = Host.next(detail, 5000);
        assertTrue(guest instanceof OrderDetailUserInfoActivity);
        assertTrue(Host.text(guest).contains("入住人信息") && Host.text(guest).contains("张伟"));
        guest.finish();
        cancel(detail, "ll_cancle_order");
        Host.until(() -> "已取消".equals(Orders.field("Hotel_Orders", "H240001", "HO_STATES")), 10000);
        Host.until(() -> Host.text(detail).contains("已取消") && !Host.view(detail, "ll_cancle_order").isShown(), 10000);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        detail.finish();

        // The TTY hotel cancels through AppTTYHotel.ashx.
        Activity tty = Screens.open(main, all, Screens.seek(all, OrderListTest.HOTEL, "H240003"));
        Host.until(() -> Host.view(tty, "ll_cancle_order").isShown(), 10000);
        cancel(tty, "ll_cancle_order");
        Host.until(() -> "已取消".equals(Orders.field("Hotel_Orders", "H240003", "HO_STATES")), 10000);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        tty.finish();

        // The QT hotel: pay stays unpaid (the supplier refuses here), unsubscribe through App_QT_Hotel.ashx.
        Activity qt = Screens.open(main, all, Screens.seek(all, OrderListTest.HOTEL, "H240004"));
        Host.until(() -> Host.view(qt, "ll_qt_tui").isShown(), 10000);
        Screens.click(qt, "ll_qt_pay");
        Host.until(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        cancel(qt, "ll_qt_tui");
        Host.until(() -> "已退订".equals(Orders.field("Hotel_Orders", "H240004", "HO_STATES")), 10000);
        assertEquals("订单退订成功", ShadowToast.getTextOfLatestToast());
        Host.until(() -> !Host.view(qt, "ll_qt_tui").isShown(), 10000);
    }

    /** Taps the button and confirms in the popup. */
    static void cancel(Activity a, String button) {
        Screens.click(a, button);
        Screens.dialogClick(a, "dialog_message_show_ok");
    }
}
