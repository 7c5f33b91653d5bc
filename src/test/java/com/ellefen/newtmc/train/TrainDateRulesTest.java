package com.ellefen.newtmc.train;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;

/** The list's day paging stops at the presale limit: no step forward from the 59th day ahead. */
@RunWith(HostRunner.class)
public class TrainDateRulesTest {

    @Test
    public void nextDayStopsAtPresaleLimit() {
        Activity list = TrainSteps.search(TrainSteps.trainTab("zhangwei"), "北京", "上海", 59);
        String day = TrainSteps.text(list, "act_train_list_tvdate");
        TrainSteps.tap(list, "act_ticket_order_update_list_llright");
        assertEquals("您选择的日期超过预售期，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertEquals(day, TrainSteps.text(list, "act_train_list_tvdate"));
        assertEquals(5, TrainSteps.rows(list));
    }
}
