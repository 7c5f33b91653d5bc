package com.ellefen.newtmc.train;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ellefen.newtmc.acivity.train.TrainCheckIdentityActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderAddActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderUserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * HTHY identity check: lina (business trip) adds a colleague whose phone 12306 has not
 * checked; the passenger list refuses him and the identity check screen still finds him unchecked.
 */
@RunWith(HostRunner.class)
public class TrainIdentityHthyTest {

    @Test
    public void passengerWithUncheckedPhoneIsRefused() {
        Activity list = TrainSteps.search(TrainSteps.trainTab("lina"), "北京", "上海", 5);
        Activity add = TrainSteps.row(list, 0, TrainOrderAddActivity.class);
        TrainSteps.login12306(add, "lina12306");
        Host.until(() -> Host.text(Host.view(add, "act_train_order_add_sp")).size() > 3, 10000);
        assertEquals("[审批部门, 研发部, 1级审批人, 王芳]", Host.text(Host.view(add, "act_train_order_add_sp")).toString());  // no ids, no placeholders
        Activity pick = TrainSteps.picker(add, "act_train_order_add_adduser", TrainOrderUserListActivity.class);
        RecyclerView rv = (RecyclerView) Host.view(pick, "act_ticket_order_user_list_recyc_cy");
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Host.text(rv.getChildAt(i)).contains("张伟")) {
                TrainSteps.find(rv.getChildAt(i), "cb_check").performClick();
            }
        }
        TrainSteps.tap(pick, "btn_add");
        String said = TrainSteps.okDialog(pick);
        assertTrue(said, said.contains("张伟未完成手机号"));
        Activity check = TrainSteps.open(pick, TrainCheckIdentityActivity.class);
        assertTrue(String.join("", Host.text(check)).contains("999234"));
        TrainSteps.tap(check, "btn_check");
        Host.until(() -> "核验未通过".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
