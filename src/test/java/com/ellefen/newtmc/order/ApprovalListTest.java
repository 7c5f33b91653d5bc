package com.ellefen.newtmc.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.acivity.system.ApproveActivity;
import com.ellefen.newtmc.acivity.ticket.PlaneApproveDetailActivity;
import com.ellefen.newtmc.acivity.train.TrainApproveDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The approver's pending and approved lists of each kind; approving removes an order from pending. */
public class ApprovalListTest extends OrderTestBase {

    @Test
    public void pendingAndApprovedListsOfEachKind() {
        Activity main = Host.login("1001", "wangfang", "Abc12345");
        // The main screen's message counts (the home's pending row) count the orders awaiting this approver.
        Host.until(() -> MyApp.getInstance().getViewMassege() != null, 15000);
        int count = Integer.parseInt(MyApp.getInstance().getViewMassege().getRET().getCheckCount());
        Screens.tab(main, 3);
        Screens.click(main, "tv_no_approve");
        Activity approve = Host.next(main, 5000);
        assertTrue(approve instanceof ApproveActivity);
        // The approved tab, ten a page: off the network its next page fails, and its row offers a retry over the rows
        // still shown that brings the page on Wi-Fi again.
        tab(approve, 1);
        RecyclerView done = Screens.list(Screens.page(approve, "vp_approve"), "rv_have_approvel");
        Host.until(() -> Screens.rows(done, OrderListTest.FLIGHT).size() == 10, 15000);
        shadowOf((ConnectivityManager) approve.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.scrollToEnd(done);
        Host.until(() -> "加载失败，点击重试".equals(String.valueOf(((TextView) Screens.row(done, 10)).getText())), 10000);
        assertEquals(View.GONE, Screens.page(approve, "vp_approve").getView().findViewById(Screens.id(approve, "fl_data_null")).getVisibility());
        Host.wifi();
        Screens.click(Screens.row(done, 10));
        Host.until(() -> Screens.rows(done, OrderListTest.FLIGHT).size() > 10, 10000);
        tab(approve, 0);
        RecyclerView pending = Screens.list(Screens.page(approve, "vp_approve"), "rv_un_approvel");
        Host.until(() -> Screens.rows(pending, OrderListTest.FLIGHT).contains("F240003"), 15000);
        OrderListTest.check(Screens.rows(pending, OrderListTest.FLIGHT), "F240013,F240011,F240003", "F240001", "F240012");
        int rows = Screens.rows(pending, OrderListTest.FLIGHT).size();

        pickType(approve, "rbt_hotel_order");
        Host.until(() -> Screens.rows(pending, OrderListTest.HOTEL).contains("H240002"), 15000);
        OrderListTest.check(Screens.rows(pending, OrderListTest.HOTEL), "H240002", "H240001");
        rows += Screens.rows(pending, OrderListTest.HOTEL).size();
        pickType(approve, "rbt_train_order");
        Host.until(() -> Screens.rows(pending, OrderListTest.TRAIN).contains("T240002"), 15000);
        OrderListTest.check(Screens.rows(pending, OrderListTest.TRAIN), "T240002", "T240001");
        assertEquals(count, rows + Screens.rows(pending, OrderListTest.TRAIN).size());   // the count is the rows offered
        String hc = String.join(" ", Host.text(Screens.row(pending, Screens.seek(pending, OrderListTest.TRAIN, "HC0001"))));
        assertTrue(hc, hc.contains("乘车时间：" + LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("MM-dd")) + " 07:00-11:36"));
        // A pending train row is answered on the trains area's approve screen (approved: a 月结 order stays 审核中, as OrderListTest reads it).
        Activity train = Screens.open(approve, pending, Screens.seek(pending, OrderListTest.TRAIN, "T240002"));
        Host.run(1000);
        Screens.click(Host.view(train, "rd_true"));
        ((TextView) Host.view(train, "tv_approve_bz")).setText("按计划出行");   // as 审批意见 hands it back
        Screens.click(train, "ll_commit");
        Host.until(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("审批通过", Orders.field("Train_Orders", "T240002", "TR_CHECK_STATE"));
        // Reopened, the seeded order shows her answer: its time and remark.
        Activity again = Host.start(new Intent(approve, TrainApproveDetailActivity.class).putExtra("orderNumber", "TR0002"));
        Host.until(() -> Host.text(Host.view(again, "rv_shenpi_info")).size() > 2, 5000);
        String step = String.join(" | ", Host.text(Host.view(again, "rv_shenpi_info")));
        assertTrue(step, step.startsWith("1级审批人 | 王芳 | (已通过) | 20") && step.endsWith(" | 按计划出行"));
        pickType(approve, "rbt_plane_order");

        // A pending row opens the flights area's approve screen; approving there takes it off the list.
        Activity detail = Screens.open(approve, pending, Screens.seek(pending, OrderListTest.FLIGHT, "F240013"));
        assertTrue(detail instanceof PlaneApproveDetailActivity);
        assertEquals("F240013", detail.getIntent().getStringExtra("orderNumber"));
        Host.run(1000);
        ((RadioGroup) Host.view(detail, "rg_approve")).check(Screens.id(detail, "rd_true"));
        ShadowToast.reset();   // the train's answer above left its own 审批成功
        Screens.click(detail, "ll_commit");
        Host.until(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("已通过", Orders.field("Ticket_Orders", "F240013", "ORDER_CHECKSTATES"));
        Screens.backTo(approve);
        Host.until(() -> !Screens.rows(pending, OrderListTest.FLIGHT).contains("F240013")
                && Screens.rows(pending, OrderListTest.FLIGHT).contains("F240011"), 10000);
        OrderListTest.check(Screens.rows(pending, OrderListTest.FLIGHT), "F240011,F240003", "F240013");
        // A seeded order refused with a remark (an orders-area seed has no steps of its own).
        Activity refused = Screens.open(approve, pending, Screens.seek(pending, OrderListTest.FLIGHT, "F240011"));
        Host.run(1000);
        ((RadioGroup) Host.view(refused, "rg_approve")).check(Screens.id(refused, "rd_false"));
        ((TextView) Host.view(refused, "tv_approve_bz")).setText("另行安排");
        Screens.click(refused, "ll_commit");
        Host.until(() -> "未通过".equals(Orders.field("Ticket_Orders", "F240011", "ORDER_CHECKSTATES")), 10000);
        Screens.backTo(approve);

        // The approved tab: the approver's decided flights, ten a page.
        tab(approve, 1);
        Host.until(() -> !Screens.rows(done, OrderListTest.FLIGHT).isEmpty(), 15000);
        Screens.pull(done);
        Host.until(() -> Screens.rows(done, OrderListTest.FLIGHT).contains("F240013"), 10000);
        OrderListTest.check(Screens.rows(done, OrderListTest.FLIGHT), "F240013,F240011,F240002", "F240003");
        // Reopened from here, its step shows her answer: its time and remark.
        Activity shown = Screens.open(approve, done, Screens.seek(done, OrderListTest.FLIGHT, "F240011"));
        Host.until(() -> Host.text(Host.view(shown, "act_plane_order_detail_recyc_sp")).size() > 2, 5000);
        String answer = String.join(" | ", Host.text(Host.view(shown, "act_plane_order_detail_recyc_sp")));
        assertTrue(answer, answer.startsWith("1级审批人 | 王芳 | (未通过) | 20") && answer.endsWith(" | 另行安排"));
    }

    static void tab(Activity a, int i) {
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) Host.view(a, "tablayout");
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        Host.run(300);
    }

    /** The type popup (a DialogPlus over the screen): taps one type. */
    static void pickType(Activity a, String button) {
        Screens.click(a, "ll_allapprove");
        Screens.dialogClick(a, button);
    }
}
