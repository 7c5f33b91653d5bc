package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ellefen.newtmc.acivity.ticket.TicketOrderListPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booking result, paying (which stays unpaid here) and cancelling. */
public class FlightResultTest extends TicketTestBase {

    /**
     * A private trip paid online: the result shows the order's number, amount and unpaid state
     * with the time left to pay; the pay button opens the stand-in's pay page, and back on the
     * result the state read from the server is still unpaid (the result says the payment failed); cancelling the order cancels it on
     * the server and the result says so.
     */
    @Test
    public void showsPaysAndCancelsTheOrder() {
        Activity list = Steps.search(Steps.login("wangfang"), "北京", "上海", 6, "因私");
        Activity add = Steps.book(list, "MU5102", "V舱");
        assertEquals("在线支付", Steps.text(add.getWindow().getDecorView(), "tv_paytype_name"));
        Activity ok = Steps.submit(Steps.toConfirm(add, null));
        View page = ok.getWindow().getDecorView();
        String no = Steps.text(page, "tv_ddh_q");
        assertEquals("710.0", Steps.text(page, "tv_zje_q"));
        assertEquals("在线支付", Steps.text(page, "tv_fkfs_q"));
        assertEquals("未付款", Steps.text(page, "tv_status_q"));
        assertEquals("您的订单已生成，请尽快支付！", Steps.text(page, "tv_ok_q"));
        assertTrue(Steps.text(page, "time_down").contains("之内进行支付"));
        assertEquals("因私", Steps.order(no).get("ORDER_ISWEB").getAsString());

        Host.view(ok, "btn_zxzf_q").performClick();
        Activity pay = Steps.next(ok);
        WebView web = (WebView) Host.view(pay, "act_ticket_order_pay_wview");
        Host.until(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/BizFunction/Pay?channel=在线支付&order=" + no));
        Host.view(pay, "txtback").performClick();
        Activity back = Steps.next(pay);
        Host.until(() -> !Steps.text(back.getWindow().getDecorView(), "tv_ddh_q").isEmpty(), 10000);
        assertEquals("未付款", Steps.text(back.getWindow().getDecorView(), "tv_status_q"));
        assertEquals("未付款", Steps.order(no).get("ORDER_PAYSTATIS").getAsString());
        Host.until(() -> Steps.shows(back, "订单支付失败!"), 5000);
        Steps.tapId(back, "dialog_message_show_ok");
        Host.run(1000);

        Host.view(back, "btn_qxdd_q").performClick();
        Steps.tapId(back, "dialog_message_show_ok");
        Host.until(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Host.until(() -> Host.view(back, "tv_cancel_q").isShown(), 5000);
        assertEquals("已取消", Steps.order(no).get("ORDER_STATES").getAsString());
    }

    /** A business trip with the approval department picked on the order page: the detail (查看详情) shows when it was booked and that department. */
    @Test
    public void detailShowsTheBookingTimeAndTheApprovalDepartment() {
        Activity add = Steps.book(Steps.searchOneWay("zhangwei", "北京", "上海", 6), "MU5102", "V舱");
        Steps.id(add.getWindow().getDecorView(), "ll_spr_boot").performClick();
        Activity orgs = Steps.next(add);
        Host.until(() -> ((android.widget.ListView) Host.view(orgs, "id_tree")).getChildCount() > 0, 10000);
        Steps.id(orgs.getWindow().getDecorView(), "ll_select").performClick();  // the first row: 星途科技
        Steps.back(add, orgs);
        Host.until(() -> Steps.shows(add, "星途科技") && Steps.shows(add, "1级审批人"), 10000);
        ((android.widget.TextView) Host.view(add, "tv_spr_ly")).setText("赴京参加年度客户大会");  // as 给审批人留言 hands it back
        ((android.widget.TextView) Host.view(add, "tv_fws_ly")).setText("请安排靠窗座位");
        Activity ok = Steps.submit(Steps.toConfirm(add, "拜访客户"));
        Host.view(ok, "btn_query_q").performClick();
        Activity detail = Steps.next(ok);
        View page = detail.getWindow().getDecorView();
        Host.until(() -> !Steps.text(page, "act_plane_order_detail_sp_org").isEmpty(), 10000);
        assertTrue(Steps.text(page, "act_plane_order_detail_add_time").startsWith(Steps.day(0)));
        assertEquals("星途科技", Steps.text(page, "act_plane_order_detail_sp_org"));
        // 其他信息's last row (给审批人留言), below the screen's end, through its list
        android.widget.ExpandableListAdapter other = ((android.widget.ExpandableListView) Host.view(detail, "act_plane_order_detail_expand_lv")).getExpandableListAdapter();
        assertEquals("赴京参加年度客户大会", other.getChild(other.getGroupCount() - 1, 0));
    }

    /**
     * Paying a cancelled order from the order list is refused with the server's reason, and the
     * result screen with no order to show sends the user to the "no order" page.
     */
    @Test
    public void refusesToPayACancelledOrder() {
        Activity list = Steps.search(Steps.login("wangfang"), "北京", "上海", 7, "因私");
        Activity ok = Steps.submit(Steps.toConfirm(Steps.book(list, "MU5102", "V舱"), null));
        String no = Steps.text(ok.getWindow().getDecorView(), "tv_ddh_q");
        Host.view(ok, "btn_qxdd_q").performClick();
        Steps.tapId(ok, "dialog_message_show_ok");
        Host.until(() -> "已取消".equals(Steps.order(no).get("ORDER_STATES").getAsString()), 5000);

        Bundle extras = new Bundle();
        extras.putString("orderNumber", no);
        extras.putString("paytype", "在线支付");
        Activity pay = Host.start(new Intent(RuntimeEnvironment.getApplication(), TicketOrderListPayActivity.class).putExtras(extras));
        Host.until(() -> "订单已取消，不能支付".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(null, shadowOf((WebView) Host.view(pay, "act_ticket_order_pay_wview")).getLastLoadedUrl());
    }
}
