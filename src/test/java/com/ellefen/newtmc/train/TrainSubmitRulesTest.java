package com.ellefen.newtmc.train;

import android.app.Activity;
import android.widget.ListView;

import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderAddActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderConfirmActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderOkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The submit answers the confirm screen handles: a draft already submitted is gone (answer 6, the
 * "took too long" notice), and a passenger who already holds a ticket on that train and day is
 * refused with the server's words (answer 7).
 */
@RunWith(HostRunner.class)
public class TrainSubmitRulesTest {

    @Test
    public void resubmittedDraftAndDuplicatePassenger() {
        Activity list = TrainSteps.search(TrainSteps.trainTab("wangfang"), "北京", "上海", 6);
        Activity add = TrainSteps.row(list, 1, TCTrainOrderAddActivity.class);
        TrainSteps.shown(add, "ll_body");
        ListView passengers = (ListView) Host.view(add, "act_train_order_add_lvusers");
        Host.until(() -> passengers.getAdapter() != null && passengers.getAdapter().getCount() == 1, 5000);
        ((ListView) Host.view(add, "act_train_order_add_lvseat")).performItemClick(null, 2, 2);
        TrainSteps.tap(add, "act_ticket_order_next_btn");
        Activity confirm = TrainSteps.open(add, TCTrainOrderConfirmActivity.class);
        TrainSteps.shown(confirm, "ll_body");
        TrainSteps.tap(confirm, "fl_cofirm");
        TrainSteps.open(confirm, TCTrainOrderOkActivity.class);

        TrainSteps.tap(confirm, "fl_cofirm");
        assertEquals("抱歉，您本次操作时间过长，请重新预订。", TrainSteps.okDialog(confirm));

        TrainSteps.tap(add, "act_ticket_order_next_btn");
        Activity again = TrainSteps.open(add, TCTrainOrderConfirmActivity.class);
        TrainSteps.shown(again, "ll_body");
        TrainSteps.tap(again, "fl_cofirm");
        Host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("王芳已预订"), 5000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("G11"));
    }
}
