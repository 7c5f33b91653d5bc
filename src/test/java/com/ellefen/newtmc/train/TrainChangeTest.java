package com.ellefen.newtmc.train;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ellefen.newtmc.acivity.tctrain.TCTrainUpdateAddActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainUpdateConfirmActivity;
import com.ellefen.newtmc.acivity.train.TrainUpdateIndexActivity;
import com.ellefen.newtmc.acivity.train.TrainUpdateListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: zhangwei changes his issued G11 ticket (seed order T0002, a TC order) to G1 on the same
 * day, from the order detail's change entry through the change list, form and confirmation.
 */
@RunWith(HostRunner.class)
public class TrainChangeTest {

    @Test
    public void changeIssuedTicketToAnotherTrain() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        JsonObject t = TrainSteps.order("T0002").getAsJsonObject("Sys_Train_Order");
        // The extras the train order detail (TrainOrderDetailNewActivity.toUpdatePage) sends.
        Activity index = Host.start(new Intent(main, TrainUpdateIndexActivity.class)
                .putExtra("activity_extra", t.get("TR_FNAME").getAsString())
                .putExtra("activity_extra_1", t.get("TR_TNAME").getAsString())
                .putExtra("activity_extra_2", t.get("TR_FDATE").getAsString().substring(0, 10) + " " + t.get("TR_FTIME").getAsString())
                .putExtra("activity_extra_3", "张伟")
                .putExtra("activity_extra_4", "T0002")
                .putExtra("activity_extra_6", "P0002")
                .putExtra("activity_extra_7", t.get("TR_TICKET_TYPE").getAsInt()));
        assertEquals("张伟", TrainSteps.text(index, "tv_update_passengers"));
        TrainSteps.tap(index, "tv_query");
        Activity list = TrainSteps.open(index, TrainUpdateListActivity.class);
        Host.until(() -> TrainSteps.rows(list) > 0, 10000);
        List<String> trains = TrainSearchTest.column(list, "item_train_list_number");
        assertEquals(List.of("G1", "G11", "G7"), trains);

        Activity add = TrainSteps.row(list, 0, TCTrainUpdateAddActivity.class);
        TrainSteps.shown(add, "ll_body");
        assertEquals("张伟", TrainSteps.text(add, "tv_passenger_name"));
        ((ListView) Host.view(add, "act_train_order_add_lvseat")).performItemClick(null, 2, 2);
        TrainSteps.tap(add, "tv_update_next");
        Activity confirm = TrainSteps.open(add, TCTrainUpdateConfirmActivity.class);
        TrainSteps.shown(confirm, "ll_body");
        assertEquals("G1", TrainSteps.text(confirm, "act_train_order_add_trainId"));
        TrainSteps.tap(confirm, "tv_update_next");
        assertEquals("您的改签订单已提交", TrainSteps.okDialog(confirm));

        JsonObject old = TrainSteps.order("T0002").getAsJsonArray("Sys_Train_Passengers").get(0).getAsJsonObject();
        assertEquals("已改签", old.get("TP_TICKET_STATES").getAsString());
        boolean changed = false;
        for (JsonElement e : TrainSteps.server().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("G1".equals(o.getAsJsonObject("Sys_Train_Order").get("TR_NUMBER").getAsString())
                    && o.getAsJsonArray("Sys_Train_Endorse_Passengers").size() == 1) {
                JsonObject p = o.getAsJsonArray("Sys_Train_Endorse_Passengers").get(0).getAsJsonObject();
                changed |= "T0002".equals(p.get("TR_PREANT_ID").getAsString()) && "已出票".equals(p.get("TP_TICKET_STATES").getAsString());
            }
        }
        assertTrue(changed);
    }
}
