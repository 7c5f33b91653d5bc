package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing a flight and the supplier's (HUOLI) change and refund, reached as a user does:
 * the orders tab, a ticketed order's row, its detail's 改签 / 退票 (the orders area's seeded orders).
 */
public class FlightChangeRefundTest extends TicketTestBase {

    /** The seeded flight order as the stand-in holds it now. */
    private static JsonObject order(String orderNo) {
        for (com.google.gson.JsonElement e : Steps.server("order", "Ticket_Orders").getAsJsonArray()) {
            if (orderNo.equals(e.getAsJsonObject().getAsJsonObject("Sys_Order").get("ORDER_NO").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    private static JsonObject passenger(String orderNo) {
        return order(orderNo).getAsJsonArray("Sys_Passengers").get(0).getAsJsonObject();
    }

    /** Picks the passenger in the change page's list (its switch) and a new date in the calendar. */
    private static void passengerAndDate(Activity index, String day) {
        ListView who = (ListView) Host.view(index, "act_ticket_order_update_index_lv");
        Host.until(() -> who.getChildCount() > 0, 5000);
        Steps.id(who.getChildAt(0), "item_ticket_update_cjr_choice_check").performClick();
        Host.run(500);
        Steps.click(Host.view(index, "act_ticket_order_update_index_dzj"));
        Activity cal = Steps.next(index);
        Steps.pickDay(cal, day);
        Steps.back(index, cal);
    }

    /**
     * An ordinary change: the change page shows the order's leg, lists the same airline's flights
     * on the new day, and the change applied for is kept on the order: its traveller's page lists it.
     */
    @Test
    public void appliesForAChange() {
        Activity order = Steps.orderDetail(Steps.login("zhangwei"), "F240010");
        Steps.click(Host.view(order, "ll_changes_order"));
        Activity index = Steps.next(order);
        View page = index.getWindow().getDecorView();
        assertEquals("昆明", Steps.text(page, "act_ticket_order_update_index_ecity"));
        assertTrue(Host.view(index, "act_ticket_order_update_index_ecity").getGlobalVisibleRect(new android.graphics.Rect()));  // on screen, beside the origin
        assertEquals(Steps.day(30), Steps.text(page, "act_ticket_order_update_index_date"));
        assertEquals("经济舱", Steps.text(page, "act_ticket_order_update_index_cw"));
        Steps.click(Host.view(index, "act_ticket_order_update_index_query"));
        assertEquals("请选择乘机人", ShadowToast.getTextOfLatestToast());
        passengerAndDate(index, Steps.day(14));
        Steps.click(Host.view(index, "act_ticket_order_update_index_query"));
        Activity list = Steps.next(index);
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Host.view(list, "act_ticket_order_update_list_lv");
        Host.until(() -> lv.getExpandableListAdapter() != null && lv.getChildCount() > 0, 10000);
        assertEquals(1, lv.getExpandableListAdapter().getGroupCount());
        // 不限 tapped while ticked stays ticked, and the filter opens again with it ticked (the
        // cabins open on the order's 经济舱, so their 不限 is ticked first)
        Steps.click(Host.view(list, "act_ticket_order_update_list_sx"));
        View filter = Steps.popup(list, "menuWindow");
        Steps.tick((ListView) Steps.id(filter, "lv_sd"), "不限");
        Steps.id(filter, "tv_cw").performClick();
        Steps.tick((ListView) Steps.id(filter, "lv_cw"), "不限");
        Steps.tick((ListView) Steps.id(filter, "lv_cw"), "不限");
        Object bound = lv.getExpandableListAdapter();
        Steps.id(filter, "tv_ok").performClick();
        Host.until(() -> lv.getExpandableListAdapter() != bound, 10000);
        Steps.click(Host.view(list, "act_ticket_order_update_list_sx"));
        View reopened = Steps.popup(list, "menuWindow");
        for (String name : new String[]{"lv_sd", "lv_cw"}) {
            ListView rows = (ListView) Steps.id(reopened, name);
            assertTrue(name, Steps.find(rows.getAdapter().getView(0, null, rows), android.widget.CheckBox.class).isChecked());
        }
        Steps.id(reopened, "tv_cancel").performClick();
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Host.until(() -> lv.isGroupExpanded(0), 10000);
        assertTrue(!Host.text(lv).contains("奖励￥"));
        Steps.id(Steps.fare(lv, "Y舱"), "btn_yd").performClick();
        Activity add = Steps.next(list);
        Steps.click(Host.view(add, "act_ticket_order_update_add_tj"));
        assertEquals("请选择改签原因", ShadowToast.getTextOfLatestToast());
        Steps.click(Host.view(add, "act_ticket_order_update_add_gqyy_layout"));
        Steps.pickInDialog("行程变更");
        Steps.click(Host.view(add, "act_ticket_order_update_add_tj"));
        View confirm = Steps.popup(add, "menuWindow");
        assertEquals("李娜", Steps.text(confirm, "dialog_ticket_order_update_cjr"));
        Steps.id(confirm, "dialog_ticket_order_update_tj").performClick();
        Host.until(() -> "改期申请提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        Activity again = Steps.next(add);
        android.support.v7.widget.RecyclerView travellers = (android.support.v7.widget.RecyclerView) Host.view(again, "act_plane_order_detail_recyc");
        Host.until(() -> travellers.getChildCount() > 0, 10000);
        travellers.getChildAt(0).performClick();
        Activity traveller = Steps.next(again);
        android.support.v7.widget.RecyclerView changes = (android.support.v7.widget.RecyclerView) Host.view(traveller, "rv_sail_order");
        Host.until(() -> changes.getChildCount() > 0, 10000);
        String shown = Host.text(changes).toString();
        assertTrue(shown, shown.contains("中国国航 CA1403") && shown.contains(com.ellefen.common.Util.dateStrFormat(Steps.day(14)))
                && shown.contains("Y舱") && shown.contains("改签申请") && shown.contains("昆明长水国际机场"));

        // 改签 again: the leg's only traveller has a change applied for, so no one is left to change
        Steps.click(Host.view(again, "ll_changes_order"));
        Steps.next(again);
        assertEquals("当前无可改期的乘机人！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The supplier's change: an involuntary reason sends the user to customer service; a voluntary
     * one lists the same airline's flights, the supplier's quote (fare difference, change fee,
     * service charge) is shown, the terms must be ticked, and the change is made on the server.
     */
    @Test
    public void changesWithTheSupplier() {
        Activity order = Steps.orderDetail(Steps.login("zhangwei"), "F240014");
        Steps.click(Host.view(order, "ll_changes_order"));
        Activity index = Steps.next(order);
        assertTrue(Host.view(index, "ll_update_reason").isShown());
        passengerAndDate(index, Steps.day(11));
        Steps.click(Host.view(index, "ll_update_reason"));
        Steps.pickInDialog("非自愿改签");
        Steps.click(Host.view(index, "act_ticket_order_update_index_query"));
        assertEquals("请联系客服进行改签", ShadowToast.getTextOfLatestToast());
        Steps.click(Host.view(index, "ll_update_reason"));
        Steps.pickInDialog("自愿改签");
        Steps.click(Host.view(index, "act_ticket_order_update_index_query"));
        Activity list = Steps.next(index);
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Host.view(list, "act_ticket_order_update_list_lv");
        Host.until(() -> lv.getExpandableListAdapter() != null && lv.getChildCount() > 0, 10000);
        assertEquals(1, lv.getExpandableListAdapter().getGroupCount());
        assertTrue(Host.text(lv).contains("HU7605"));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Host.until(() -> lv.isGroupExpanded(0), 10000);
        Steps.id(Steps.fare(lv, "H舱"), "btn_yd").performClick();
        Activity add = Steps.next(list);
        Host.until(() -> Host.view(add, "ll_data").isShown(), 5000);
        View page = add.getWindow().getDecorView();
        assertEquals("￥990.0", Steps.text(page, "tv_pj_q"));
        assertEquals("￥0", Steps.text(page, "tv_price_spread"));
        assertEquals("￥0", Steps.text(page, "tv_sign_price"));
        assertEquals("20.0", Steps.text(page, "tv_zje"));
        Steps.click(Host.view(add, "btn_next"));
        Activity confirm = Steps.next(add);
        Steps.click(Host.view(confirm, "btn_next"));
        assertEquals("请阅读并同意相关条款", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) Host.view(confirm, "cb_check_hint")).setChecked(true);
        Host.run(400);
        Steps.click(Host.view(confirm, "btn_next"));
        Activity ok = Steps.next(confirm);
        assertEquals("F240014", Steps.text(ok.getWindow().getDecorView(), "tv_ddh_q"));

        assertEquals("改签申请", passenger("F240014").get("PE_Sign_States").getAsString());
        JsonObject sign = order("F240014").getAsJsonArray("Sys_Sign").get(0).getAsJsonObject();
        assertEquals("HU7605", sign.get("SS_FLIGHTNO").getAsString());
        assertEquals("H", sign.get("SS_SEAT").getAsString());
        assertEquals("HUOLI", sign.get("SS_SUPPLIER").getAsString());
    }

    /**
     * The supplier's refund: the quote for the ticked traveller (a voluntary refund by the fare's
     * rule, free this far ahead); an involuntary refund needs the proof photo and its reason and
     * charges no fee; the photo is uploaded and the refund applied for on the server.
     */
    @Test
    public void refundsWithProof() throws Exception {
        Activity main = Steps.login("zhangwei");
        Activity order = Steps.orderDetail(main, "F240006");
        Steps.click(Host.view(order, "ll_refund_order"));
        Activity refund = Steps.next(order);
        Host.until(() -> Host.view(refund, "act_return_plane_ll_body").isShown(), 10000);
        Steps.click(Host.view(refund, "act_return_plane_tv_tp"));
        assertEquals("请选择乘机人", ShadowToast.getTextOfLatestToast());

        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) Host.view(refund, "act_return_plane_recyc");
        Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2, 5000);
        View check = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View c = rows.getChildAt(i).findViewById(refund.getResources().getIdentifier("item_plane_order_refund_check", "id", refund.getPackageName()));
            check = c != null && c.isShown() ? c : check;
        }
        check.performClick();
        Steps.click(Host.view(refund, "act_return_plane_ll_tpxz"));
        Steps.pickInDialog("自愿退票");
        Host.until(() -> Steps.text(refund.getWindow().getDecorView(), "tv_ticket_price").startsWith("￥"), 5000);
        assertEquals("￥-1230.0", Steps.text(refund.getWindow().getDecorView(), "tv_ticket_price"));
        assertEquals("￥0.0", Steps.text(refund.getWindow().getDecorView(), "tv_procedure"));
        Steps.click(Host.view(refund, "act_return_plane_ll_tpxz"));
        Steps.pickInDialog("非自愿退票");
        Host.run(1000);
        assertTrue(Host.view(refund, "ll_materials").isShown());
        Steps.click(Host.view(refund, "act_return_plane_tv_tp"));
        assertEquals("请上传证明材料", ShadowToast.getTextOfLatestToast());

        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "proof.png");
        byte[] image = new byte[40 * 1024];
        new java.util.Random(6).nextBytes(image);
        System.arraycopy(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, image, 0, 8);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(image);
        }
        Steps.click(Host.view(refund, "tv_materials"));
        Steps.tapId(refund, "tv_choose_photo");
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.run(300);
        assertEquals("proof.png", Steps.text(refund.getWindow().getDecorView(), "tv_materials"));
        Steps.click(Host.view(refund, "tv_refund_type"));
        Steps.pickInDialog("航班延误或取消");
        Host.run(400);
        Steps.click(Host.view(refund, "act_return_plane_tv_tp"));
        Host.until(() -> Steps.shows(refund, "张伟"), 5000);
        Steps.tapId(refund, "dialog_message_show_ok");
        Host.until(() -> "退票申请提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        assertEquals("退票申请", passenger("F240006").get("PE_REFOUND").getAsString());
        JsonObject apply = order("F240006").getAsJsonArray("Sys_Refound_Apply").get(0).getAsJsonObject();
        assertEquals("非自愿退票", apply.get("RA_TYPE").getAsString());
        assertEquals("1", apply.get("RA_REASON").getAsString());
        boolean proof = false;
        for (com.google.gson.JsonElement f : Steps.server("refund_files").getAsJsonArray()) {
            proof |= f.getAsJsonObject().get("NAME").getAsString().endsWith("proof.png");
        }
        assertTrue(proof);

        // the refunded traveller's page lists the refund
        Activity again = Steps.orderDetail(main, "F240006");
        Host.until(() -> Steps.shows(again, "张伟"), 10000);
        ((android.support.v7.widget.RecyclerView) Host.view(again, "act_plane_order_detail_recyc")).getChildAt(0).performClick();
        Activity traveller = Steps.next(again);
        Host.until(() -> ((android.support.v7.widget.RecyclerView) Host.view(traveller, "rv_refund_order")).getChildCount() > 0, 10000);
    }
}
