package com.ellefen.newtmc.train;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chaychan.library.BottomBarLayout;
import com.ellefen.newtmc.acivity.system.ApproveActivity;
import com.ellefen.newtmc.acivity.train.TrainApproveDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Wangfang approves zhangwei's business trip order HC0001 (seed, awaiting her approval),
 * from Mine's pending approvals, trains.
 */
@RunWith(HostRunner.class)
public class TrainApproveTest {

    @Test
    public void approveTrainOrder() {
        Activity main = Host.login("1001", "wangfang", "Abc12345");
        ((BottomBarLayout) Host.view(main, "act_main_bottom")).getBottomItem(3).performClick();
        Host.run(300);
        TrainSteps.tap(main, "tv_no_approve");
        Activity approve = Host.next(main, 5000);
        assertTrue(approve instanceof ApproveActivity);
        TrainSteps.tap(approve, "ll_allapprove");
        TrainSteps.shown(approve, "rbt_train_order").performClick();
        Activity detail = TrainSteps.openOrder(approve, "vp_approve", "rv_un_approvel", "HC0001");
        assertTrue(detail instanceof TrainApproveDetailActivity);
        TrainSteps.shown(detail, "ll_data");
        assertEquals("G1", TrainSteps.text(detail, "tv_train_no"));
        assertTrue(Host.text(detail).contains("张伟"));
        // Her step, not yet answered: no time and no remark.
        RecyclerView steps = (RecyclerView) TrainSteps.shown(detail, "rv_shenpi_info");
        Host.until(() -> steps.getChildCount() == 1, 5000);
        String step = String.join(" ", Host.text(steps));
        assertEquals("1级审批人 王芳 (未审批)", step);
        TrainSteps.tap(detail, "ll_commit");
        assertEquals("请选择审批意见", ShadowToast.getTextOfLatestToast());

        Host.view(detail, "rd_true").performClick();
        TrainSteps.tap(detail, "ll_commit");
        Host.until(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(detail.isFinishing());
        JsonObject o = TrainSteps.order("T0001");
        assertEquals("审批通过", o.getAsJsonObject("Sys_Train_Order").get("TR_CHECK_STATE").getAsString());
        JsonObject k = o.getAsJsonArray("Sys_Order_Check_Ex").get(0).getAsJsonObject();
        assertEquals("1", k.get("CHECKEX_STATES").getAsString());
        assertEquals("1", k.get("CHECKEX_HF_CONTENT").getAsString());
    }
}
