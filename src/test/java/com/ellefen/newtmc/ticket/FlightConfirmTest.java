package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming and submitting the order. */
public class FlightConfirmTest extends TicketTestBase {

    /**
     * The confirm page shows the leg, the passenger and the amounts kept by the server; it refuses
     * to submit until the terms are ticked; submitting makes the order on the server and opens the
     * result page with its number.
     */
    @Test
    public void confirmsAndSubmitsTheOrder() {
        Activity list = Steps.searchOneWay("wangfang", "北京", "上海", 5);
        Activity add = Steps.book(list, "MU5102", "V舱");
        Activity confirm = Steps.toConfirm(add, "拜访客户");
        View page = confirm.getWindow().getDecorView();
        assertEquals("MU5102", Steps.text(page, "tv_hbh_q"));
        assertEquals(Steps.day(5), Steps.text(page, "tv_cfrq_q"));
        assertTrue(Host.text(Host.view(confirm, "lv_users")).contains("王芳"));
        assertEquals("620.0", Steps.text(page, "tv_jp"));
        assertEquals("70.0", Steps.text(page, "tv_jsry"));
        assertEquals("710.0", Steps.text(page, "tv_zje"));
        assertEquals("企业月结", Steps.text(page, "tv_paytype_des"));
        assertTrue(Steps.shows(confirm, "拜访客户"));
        assertTrue(!Steps.shows(confirm, "（选填）"));

        Host.view(confirm, "btn_next").performClick();
        assertEquals("请阅读并同意相关条款", ShadowToast.getTextOfLatestToast());
        Activity ok = Steps.submit(confirm);
        String no = Steps.text(ok.getWindow().getDecorView(), "tv_ddh_q");
        assertEquals("710.0", Steps.text(ok.getWindow().getDecorView(), "tv_zje_q"));
        JsonObject order = Steps.order(no);
        assertEquals("已预订", order.get("ORDER_STATES").getAsString());
        assertEquals("因公", order.get("ORDER_ISWEB").getAsString());
        assertEquals(710.0, order.get("ORDER_SHOULD_FEE").getAsDouble(), 0.001);
        assertEquals("MU5102", order.getAsJsonArray("Sys_Sail").get(0).getAsJsonObject().get("SAIL_ACFLIGHTNO").getAsString());
        assertEquals("王芳", order.getAsJsonArray("Sys_Passengers").get(0).getAsJsonObject().get("PE_NAME").getAsString());
    }

    /**
     * A passenger already holding an order on the same day and route gets the similar-trip prompt:
     * cancelling it makes no order, going on makes the second one.
     */
    @Test
    public void warnsOfASimilarTrip() {
        Activity list = Steps.searchOneWay("zhangwei", "北京", "上海", 8);
        Activity ok = Steps.submit(Steps.toConfirm(Steps.book(list, "MU5102", "V舱"), "参加会议"));
        String first = Steps.text(ok.getWindow().getDecorView(), "tv_ddh_q");
        int orders = Steps.server("orders").getAsJsonArray().size();

        Host.view(ok, "ll_home").performClick();
        Activity main = Steps.next(ok);
        Host.run(1000);
        Activity list2 = Steps.search(main, "北京", "上海", 8, "因公");
        Activity add = Steps.book(list2, "MU5102", "V舱");
        assertEquals("[审批部门, 销售部, 1级审批人, 王芳]", Host.text(Host.view(add, "ll_sp")).toString());     // no ids, no placeholders
        Activity confirm = Steps.toConfirm(add, "参加会议");
        assertEquals("[审批部门, 销售部, 1级审批人, 王芳]", Host.text(Host.view(confirm, "ll_sp")).toString());
        ((android.widget.CheckBox) Host.view(confirm, "cb_check_hint")).setChecked(true);
        Host.view(confirm, "btn_next").performClick();
        Host.until(() -> Steps.shows(confirm, "相似行程提示"), 10000);
        assertTrue(Steps.shows(confirm, "订单" + first));
        Steps.tapId(confirm, "dialog_message_show_cancel");
        Host.run(1000);
        assertEquals(orders, Steps.server("orders").getAsJsonArray().size());

        Host.view(confirm, "btn_next").performClick();
        Host.until(() -> Steps.shows(confirm, "相似行程提示"), 10000);
        Steps.tapId(confirm, "dialog_message_show_ok");
        Activity ok2 = Steps.next(confirm);
        Host.until(() -> !Steps.text(ok2.getWindow().getDecorView(), "tv_ddh_q").isEmpty(), 10000);
        assertEquals(orders + 1, Steps.server("orders").getAsJsonArray().size());
    }
}
