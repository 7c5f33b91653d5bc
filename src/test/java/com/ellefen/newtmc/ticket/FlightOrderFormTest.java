package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Filling the order (passengers, insurance, phone, reasons, payment, delivery, price check, save). */
public class FlightOrderFormTest extends TicketTestBase {

    /**
     * The order page for a business trip: the booker is the first passenger, insurance raises the
     * total, a new passenger is added to the company's travellers, delivery takes the company's default address, a bad
     * contact phone is refused, the required travel reason is picked; the order is kept on the server
     * as filled and the confirm page opens.
     */
    @Test
    public void fillsAndKeepsTheOrder() {
        Activity list = Steps.searchOneWay("wangfang", "北京", "上海", 3);
        Activity add = Steps.book(list, "MU5102", "V舱");
        View page = add.getWindow().getDecorView();
        assertTrue(Host.text(Host.view(add, "lv_users")).contains("王芳"));
        assertEquals("13800000003", Steps.text(page, "et_sjh"));
        assertEquals("企业月结", Steps.text(page, "tv_paytype_name"));
        assertEquals("710.0", Steps.text(page, "tv_zje"));

        ListView users = (ListView) Host.view(add, "lv_users");
        ((Spinner) Steps.id(users.getChildAt(0), "sp_q_bx")).setSelection(1);
        Host.until(() -> "740.0".equals(Steps.text(page, "tv_zje")), 5000);

        Steps.id(page, "tv_cjr_add").performClick();
        Activity pick = Steps.next(add);
        Host.view(pick, "ll_ok").performClick();
        Activity newUser = Steps.next(pick);
        Steps.type(newUser.getWindow().getDecorView(), "et_name", "刘洋");
        Steps.type(newUser.getWindow().getDecorView(), "et_zjh", "11010119880101001X");
        Steps.type(newUser.getWindow().getDecorView(), "et_phone", "13912345678");
        Host.view(newUser, "btn_ok").performClick();
        Host.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        boolean kept = false;
        for (JsonElement e : Steps.server("system", "temp_users").getAsJsonArray()) {
            kept |= e.toString().contains("11010119880101001X");
        }
        assertTrue(kept);
        Steps.back(pick, newUser);
        pick.onBackPressed();
        Steps.back(add, pick);

        Steps.type(page, "et_sjh", "1390000");
        Steps.id(page, "btn_next").performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Steps.type(page, "et_sjh", "13900001111");

        Steps.id(page, "btn_next").performClick();
        assertEquals("请选择差旅事项说明", ShadowToast.getTextOfLatestToast());
        Steps.tapRow(Host.view(add, "act_ticket_add_recycler_view"), "差旅事项说明");
        Steps.pickInDialog("拜访客户");

        Steps.id(page, "item_delivery_address_switch").performClick();
        Host.until(() -> "北京市海淀区中关村大街1号".equals(Steps.text(page, "item_delivery_address_address")), 5000);
        Steps.id(page, "btn_next").performClick();
        Activity confirm = Steps.next(add);
        assertEquals("com.ellefen.newtmc.acivity.ticket.TicketOrderConfirmActivity", confirm.getClass().getName());

        JsonObject save = Steps.query().getAsJsonObject("SAVE");
        assertEquals("13900001111", save.getAsJsonArray("Sys_Order_Link").get(0).getAsJsonObject().get("OL_PHONE").getAsString());
        assertEquals("拜访客户", save.get("ORDER_TRAVELCONTENT").getAsString());
        assertEquals("1", save.getAsJsonArray("Sys_Passengers_bx").get(0).getAsJsonObject().get("NUMBER").getAsString());
        assertEquals("企业月结", save.get("ORDER_SUBPMTYPE").getAsString());
        assertEquals("王芳", save.getAsJsonArray("Sys_Passengers").get(0).getAsJsonObject().get("PE_NAME").getAsString());
        assertEquals("1", save.get("ORDER_ISDELIVERY").getAsString());
        assertEquals("北京市海淀区中关村大街1号", save.get("ORDER_DCADDRESS").getAsString());
    }

    /**
     * The order page's rules: the price check shows a changed fare and the new total; a fare that is
     * not the day's lowest needs a reason, which is then kept; with no passenger left nothing is
     * saved; a passenger already among the company's travellers cannot be added again.
     */
    @Test
    public void checksPriceLowestFareReasonAndPassengers() {
        Activity list = Steps.searchOneWay("wangfang", "北京", "上海", 4);
        Steps.openFlight(list, "CA1501");
        Steps.serverSet("flights", "0.CABINS.3.PRICE", 900);
        Activity add;
        try {
            Steps.id(Steps.fare(list, "M舱"), "btn_yd").performClick();
            add = Steps.next(list);
            View page = add.getWindow().getDecorView();
            Host.until(() -> "￥900".equals(Steps.text(page, "tv_pj_q")) && !Steps.text(page, "tv_zje").isEmpty(), 10000);
            assertEquals("990.0", Steps.text(page, "tv_zje"));
        } finally {
            Steps.serverSet("flights", "0.CABINS.3.PRICE", 870);
        }
        View page = add.getWindow().getDecorView();
        Steps.tapRow(Host.view(add, "act_ticket_add_recycler_view"), "差旅事项说明");
        Steps.pickInDialog("参加会议");
        Steps.id(page, "btn_next").performClick();
        assertEquals("请选择未选最低票价原因", ShadowToast.getTextOfLatestToast());
        Steps.id(page, "ll_zdpjyy").performClick();
        Steps.pickInDialog("航班时间不合适");
        assertEquals("航班时间不合适", Steps.text(page, "tv_zdpjyy"));

        Steps.id(((ListView) Host.view(add, "lv_users")).getChildAt(0), "ll_delete").performClick();
        Steps.tapId(add, "dialog_message_show_ok");
        assertEquals(0, ((ListView) Host.view(add, "lv_users")).getCount());
        Steps.id(page, "btn_next").performClick();
        assertEquals("请选择乘机人", ShadowToast.getTextOfLatestToast());
        assertFalse(Steps.query().has("SAVE"));

        Steps.id(page, "tv_cjr_add").performClick();
        Activity pick = Steps.next(add);
        Host.view(pick, "ll_ok").performClick();
        Activity newUser = Steps.next(pick);
        Steps.type(newUser.getWindow().getDecorView(), "et_name", "王芳");
        Steps.type(newUser.getWindow().getDecorView(), "et_zjh", "440101198511112222");
        Steps.type(newUser.getWindow().getDecorView(), "et_phone", "13700000009");
        Host.view(newUser, "btn_ok").performClick();
        Host.until(() -> "证件号码重复，请添加其它证件号码。".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(newUser.isFinishing());
    }

    /** A round trip whose return flight has its own service fee: the order page shows and sums that fee. */
    @Test
    public void chargesTheReturnFlightsOwnServiceFee() {
        Activity list = Steps.searchRoundTrip(Steps.login("wangfang"), "北京", "上海", 10, 12);
        Steps.openFlight(list, "MU5102");
        Steps.id(Steps.fare(list, "V舱"), "btn_yd").performClick();
        Activity back = Steps.next(list);
        Host.until(() -> Steps.flightRows(back).size() == 2, 10000);
        Steps.serverSet("flights", "3.FEE", 35);     // CA1502
        try {
            View page = Steps.book(back, "CA1502", "B舱").getWindow().getDecorView();
            assertEquals("￥20.0", Steps.text(page, "tv_fwf_q"));
            assertEquals("￥35.0", Steps.text(page, "tv_fwf_f"));
            assertEquals("1935.0", Steps.text(page, "tv_zje"));
        } finally {
            Steps.serverSet("flights", "3.FEE", 20);
        }
    }
}
