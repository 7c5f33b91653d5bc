package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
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
 * Issue 6 job 6: changing a flight and the supplier's (HUOLI) change and refund, reached from a
 * ticketed flight order's detail (orders area) with the order number as "orderNumber".
 */
public class Job6ChangeRefundTest extends TicketTestBase {

    /** The order detail of a seeded ticketed order, as the order list opens it. */
    private static Activity detail(String orderNo) {
        Activity a = Host.start(new Intent(RuntimeEnvironment.getApplication(), PlaneOrderDetailActivity.class).putExtra("orderNumber", orderNo));
        Steps.focus(a);
        Host.run(2000);
        return a;
    }

    private static JsonObject passenger(String orderNo) {
        return Steps.order(orderNo).getAsJsonArray("Sys_Passengers").get(0).getAsJsonObject();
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
     * on the new day, and the change applied for is kept on the server for the passenger.
     */
    @Test
    public void appliesForAChange() {
        Steps.login("zhangwei");
        Activity order = detail("T20003");
        Steps.click(Host.view(order, "ll_changes_order"));
        Activity index = Steps.next(order);
        View page = index.getWindow().getDecorView();
        assertEquals("北京", Steps.text(page, "act_ticket_order_update_index_scity"));
        assertEquals("2030-06-20", Steps.text(page, "act_ticket_order_update_index_date"));
        assertEquals("经济舱", Steps.text(page, "act_ticket_order_update_index_cw"));
        Steps.click(Host.view(index, "act_ticket_order_update_index_query"));
        assertEquals("请选择乘机人", ShadowToast.getTextOfLatestToast());
        passengerAndDate(index, Steps.day(10));
        Steps.click(Host.view(index, "act_ticket_order_update_index_query"));
        Activity list = Steps.next(index);
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Host.view(list, "act_ticket_order_update_list_lv");
        Host.until(() -> lv.getExpandableListAdapter() != null && lv.getChildCount() > 0, 10000);
        assertEquals(1, lv.getExpandableListAdapter().getGroupCount());
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Host.until(() -> lv.isGroupExpanded(0), 10000);
        assertEquals(1, lv.getExpandableListAdapter().getChildrenCount(0));
        Steps.id(Steps.fare(lv, "Y舱"), "btn_yd").performClick();
        Activity add = Steps.next(list);
        Steps.click(Host.view(add, "act_ticket_order_update_add_tj"));
        assertEquals("请选择改签原因", ShadowToast.getTextOfLatestToast());
        Steps.click(Host.view(add, "act_ticket_order_update_add_gqyy_layout"));
        Steps.pickInDialog("行程变更");
        Steps.click(Host.view(add, "act_ticket_order_update_add_tj"));
        View confirm = Steps.popup(add, "menuWindow");
        assertEquals("张伟", Steps.text(confirm, "dialog_ticket_order_update_cjr"));
        Steps.id(confirm, "dialog_ticket_order_update_tj").performClick();
        Host.until(() -> "改期申请提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        assertEquals("改签申请", passenger("T20003").get("PE_Sign_States").getAsString());
        JsonObject sign = Steps.order("T20003").getAsJsonArray("Sys_Sign").get(0).getAsJsonObject();
        assertEquals("CA1501", sign.get("SS_FLIGHTNO").getAsString());
        assertEquals("Y", sign.get("SS_SEAT").getAsString());
        assertEquals(Steps.day(10), sign.get("SS_SDATE").getAsString());
        assertEquals("行程变更", sign.get("SS_REASON").getAsString());
    }

    /**
     * The supplier's change: an involuntary reason sends the user to customer service; a voluntary
     * one lists the same airline's flights, the supplier's quote (fare difference, change fee,
     * service charge) is shown, the terms must be ticked, and the change is made on the server.
     */
    @Test
    public void changesWithTheSupplier() {
        Steps.login("zhangwei");
        Activity order = detail("T20004");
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
        assertEquals("T20004", Steps.text(ok.getWindow().getDecorView(), "tv_ddh_q"));

        assertEquals("改签申请", passenger("T20004").get("PE_Sign_States").getAsString());
        JsonObject sign = Steps.order("T20004").getAsJsonArray("Sys_Sign").get(0).getAsJsonObject();
        assertEquals("HU7605", sign.get("SS_FLIGHTNO").getAsString());
        assertEquals("H", sign.get("SS_SEAT").getAsString());
        assertEquals("HUOLI", sign.get("SS_SUPPLIER").getAsString());
    }

    /**
     * The supplier's refund: an involuntary refund needs the proof photo and its reason; the quote
     * charges no fee; the photo is uploaded and the refund applied for on the server.
     */
    @Test
    public void refundsWithProof() throws Exception {
        Steps.login("zhangwei");
        Activity order = detail("T20005");
        Steps.click(Host.view(order, "ll_refund_order"));
        Activity refund = Steps.next(order);
        Host.until(() -> Host.view(refund, "act_return_plane_ll_body").isShown(), 10000);
        Steps.click(Host.view(refund, "act_return_plane_tv_tp"));
        assertEquals("请选择乘机人", ShadowToast.getTextOfLatestToast());

        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) Host.view(refund, "act_return_plane_recyc");
        Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2, 5000);
        rows.scrollToPosition(1);
        Host.run(300);
        View check = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View c = rows.getChildAt(i).findViewById(refund.getResources().getIdentifier("item_plane_order_refund_check", "id", refund.getPackageName()));
            check = c != null && c.isShown() ? c : check;
        }
        check.performClick();
        Steps.click(Host.view(refund, "act_return_plane_ll_tpxz"));
        Steps.pickInDialog("非自愿退票");
        Host.run(1000);
        assertTrue(Host.view(refund, "ll_materials").isShown());
        assertEquals("￥0.0", Steps.text(refund.getWindow().getDecorView(), "tv_procedure"));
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

        assertEquals("退票申请", passenger("T20005").get("PE_REFOUND").getAsString());
        JsonObject apply = Steps.order("T20005").getAsJsonArray("Sys_Refound_Apply").get(0).getAsJsonObject();
        assertEquals("非自愿退票", apply.get("RA_TYPE").getAsString());
        assertEquals("1", apply.get("RA_REASON").getAsString());
        boolean proof = false;
        for (com.google.gson.JsonElement f : Steps.server("refund_files").getAsJsonArray()) {
            proof |= f.getAsJsonObject().get("NAME").getAsString().endsWith("proof.png");
        }
        assertTrue(proof);
    }
}
