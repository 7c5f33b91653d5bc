package com.ellefen.newtmc.train;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ellefen.newtmc.acivity.train.TrainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search trains from the home's train tab, then sort, page days and read a train's stops. */
@RunWith(HostRunner.class)
public class TrainSearchTest {

    @Test
    public void searchSortDaysAndStops() {
        Activity main = TrainSteps.trainTab("zhangwei");
        Activity list = TrainSteps.search(main, "北京", "上海", 1);
        assertEquals("北京至上海", TrainSteps.text(list, "txtTitle"));
        // Departure order, the sold-out train last.
        assertEquals(List.of("G1", "G11", "G7", "D321", "T109"), column(list, "item_train_list_number"));
        assertEquals("593", column(list, "item_train_list_price").get(0));
        assertEquals("已售空", column(list, "item_train_list_seat").get(4));

        TrainSteps.tap(list, "act_train_list_pricepx");
        Host.until(() -> "D321".equals(column(list, "item_train_list_number").get(0)), 5000);
        assertEquals(List.of("D321", "G1", "G11", "G7", "T109"), column(list, "item_train_list_number"));

        String shown = TrainSteps.text(list, "act_train_list_tvdate");
        TrainSteps.tap(list, "act_ticket_order_update_list_llleft");
        assertFalse(shown.equals(TrainSteps.text(list, "act_train_list_tvdate")));
        TrainSteps.tap(list, "act_ticket_order_update_list_llleft");
        assertEquals("无法选择当前日期的前一天数据", ShadowToast.getTextOfLatestToast());

        // The stops of the first train (TC variant: query_tarin_code).
        RecyclerView rv = (RecyclerView) Host.view(list, "act_train_list_rv");
        Host.until(() -> TrainSteps.rows(list) == 5, 5000);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(
                list.getResources().getIdentifier("item_train_list_lin_type", "id", list.getPackageName())).performClick();
        PopupWindow stops = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = stops.getContentView().findViewById(list.getResources().getIdentifier("act_train_code_lv", "id", list.getPackageName()));
        Host.until(() -> lv.getAdapter() != null, 5000);
        assertEquals(3, lv.getAdapter().getCount());
        stops.dismiss();
        TrainSteps.close(main, list);

        // The search is kept in the history; "high-speed only" lists G/C and D trains alone.
        View history = TrainSteps.home(main, "ll_city_history");
        Host.until(history::isShown, 3000);
        assertTrue(Host.text(history).contains("北京"));
        ((CheckBox) TrainSteps.home(main, "frag_check")).setChecked(true);
        TrainSteps.home(main, "act_train_index_query").performClick();
        Activity fast = TrainSteps.open(main, TrainListActivity.class);
        Host.until(() -> TrainSteps.rows(fast) > 0, 10000);
        assertFalse(column(fast, "item_train_list_number").contains("T109"));
        assertTrue(Host.view(fast, "act_train_list_sx").isSelected());
    }

    static List<String> column(Activity list, String id) {
        RecyclerView rv = (RecyclerView) Host.view(list, "act_train_list_rv");
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        int vid = list.getResources().getIdentifier(id, "id", list.getPackageName());
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(vid)).getText().toString());
        }
        return out;
    }
}
