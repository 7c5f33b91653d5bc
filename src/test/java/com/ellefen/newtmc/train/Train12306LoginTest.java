package com.ellefen.newtmc.train;

import android.app.Activity;
import android.widget.TextView;

import com.ellefen.newtmc.acivity.train.TrainOrderAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Lina's ticket type needs a 12306 login. Her bound account logs in when the order screen
 * opens; 12306 asks to confirm this session with the code it texts to her phone: a wrong code is
 * refused, the right one logs her in, and the screen then goes on to the booking rules.
 */
@RunWith(HostRunner.class)
public class Train12306LoginTest {

    @Test
    public void loginConfirmedBySmsCode() {
        Activity list = TrainSteps.search(TrainSteps.trainTab("lina"), "北京", "上海", 3);
        Activity add = TrainSteps.row(list, 1, TrainOrderAddActivity.class);
        TrainSteps.shown(add, "ll_code");
        assertTrue(TrainSteps.text(add, "tv_login_hint").contains("138****0002"));
        assertEquals("lina12306", TrainSteps.text(add, "et_account"));

        ((TextView) Host.view(add, "et_code")).setText("000000");
        Host.view(add, "dialog_train_login").performClick();
        Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);

        TrainSteps.login12306(add, "lina12306");
        assertTrue(TrainSteps.server().getAsJsonObject("logins_12306").has("lina12306"));
        TrainSteps.tap(add, "act_train_order_add_next");
        assertEquals("请选择车票", ShadowToast.getTextOfLatestToast());
    }
}
