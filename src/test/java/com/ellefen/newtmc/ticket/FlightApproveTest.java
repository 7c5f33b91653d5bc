package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ellefen.newtmc.acivity.ticket.PlaneApproveDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Approving a flight order. The approval list (orders area) opens the detail with
 * the order's number as "orderNumber"; the tests open it the same way for seeded orders that wait
 * for 王芳's approval.
 */
public class FlightApproveTest extends TicketTestBase {

    private static Activity open(String orderNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlaneApproveDetailActivity.class).putExtra("orderNumber", orderNo);
        Activity detail = Host.start(i);
        Steps.focus(detail);
        Host.until(() -> Host.view(detail, "ll_body").isShown(), 10000);
        return detail;
    }

    /** The approver sees the order, must pick an answer, and approving it approves the order on the server. */
    @Test
    public void approvesAFlightOrder() {
        Steps.login("wangfang");
        Activity detail = open("T20001");
        View page = detail.getWindow().getDecorView();
        assertEquals("已预订", Steps.text(page, "tv_success"));
        assertTrue(Steps.text(page, "tv_order_number").contains("T20001"));
        assertTrue(Steps.shows(detail, "张伟"));
        Host.view(detail, "act_plane_order_detail_cb_sp").performClick();
        assertEquals("[1级审批人, 王芳, (未审批)]", Host.text(Host.view(detail, "act_plane_order_detail_recyc_sp")).toString());  // waits: no time, no remark
        Host.view(detail, "act_plane_order_detail_cb_other_info").performClick();
        Host.run(200);
        assertTrue(Steps.shows(detail, "拜访客户"));

        Steps.click(Host.view(detail, "ll_commit"));
        assertEquals("请您选择审批意见", ShadowToast.getTextOfLatestToast());
        Host.view(detail, "rd_true").performClick();
        Steps.click(Host.view(detail, "ll_commit"));
        Host.until(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(detail.isFinishing());
        JsonObject order = Steps.order("T20001");
        assertEquals("已审批", order.get("ORDER_CHECKSTATES").getAsString());
        assertEquals("1", order.getAsJsonArray("Sys_Order_Check_Ex").get(0).getAsJsonObject().get("CHECKEX_HF_CONTENT").getAsString());
    }

    /** Refusing an order refuses and cancels it; once answered, it cannot be answered again. */
    @Test
    public void refusesOnceOnly() {
        Steps.login("wangfang");
        Activity detail = open("T20002");
        Host.view(detail, "rd_false").performClick();
        ((android.widget.TextView) Host.view(detail, "tv_approve_bz")).setText("超出预算");  // as 审批意见 hands it back
        Steps.click(Host.view(detail, "ll_commit"));
        Host.until(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        JsonObject order = Steps.order("T20002");
        assertEquals("未通过", order.get("ORDER_CHECKSTATES").getAsString());
        assertEquals("已取消", order.get("ORDER_STATES").getAsString());

        Activity again = open("T20002");
        Host.view(again, "act_plane_order_detail_cb_sp").performClick();
        String step = String.join(" | ", Host.text(Host.view(again, "act_plane_order_detail_recyc_sp")));
        assertTrue(step, step.startsWith("1级审批人 | 王芳 | (未通过) | 20") && step.endsWith(" | 超出预算"));
        Host.view(again, "rd_true").performClick();
        Steps.click(Host.view(again, "ll_commit"));
        Host.until(() -> "审批失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("未通过", Steps.order("T20002").get("ORDER_CHECKSTATES").getAsString());
    }
}
