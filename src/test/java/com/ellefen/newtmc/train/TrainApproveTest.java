package com.ellefen.newtmc.train;

import android.app.Activity;
import android.content.Intent;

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
 * Job 6: wangfang approves zhangwei's business trip order T0001 (seed, awaiting her approval),
 * opened as the approval list opens it.
 */
@RunWith(HostRunner.class)
public class TrainApproveTest {

    @Test
    public void approveTrainOrder() {
        Activity main = Host.login("1001", "wangfang", "Abc12345");
        // The extra the approval list (UnApproveFragment) sends: the order's TR_ID.
        Activity detail = Host.start(new Intent(main, TrainApproveDetailActivity.class).putExtra("orderNumber", "T0001"));
        TrainSteps.shown(detail, "ll_data");
        assertEquals("G1", TrainSteps.text(detail, "tv_train_no"));
        assertTrue(Host.text(detail).contains("张伟"));
        TrainSteps.tap(detail, "ll_commit");
        assertEquals("请选择审批意见", ShadowToast.getTextOfLatestToast());

        Host.view(detail, "rd_true").performClick();
        TrainSteps.tap(detail, "ll_commit");
        Host.until(() -> "审批成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(detail.isFinishing());
        JsonObject o = TrainSteps.order("T0001");
        assertEquals("审批通过", o.getAsJsonObject("Sys_Train_Order").get("TR_CHECK_STATE").getAsString());
        assertEquals("已同意", o.getAsJsonArray("Sys_Order_Check_Ex").get(0).getAsJsonObject().get("CHECKEX_STATES").getAsString());
    }
}
