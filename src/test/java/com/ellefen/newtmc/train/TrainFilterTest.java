package com.ellefen.newtmc.train;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.host.Host;
import stub.host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filter the train list by departure hours and train kind; the filter holds on the next day. */
@RunWith(HostRunner.class)
public class TrainFilterTest {

    @Test
    public void filterByHoursAndKindThenNextDay() {
        Activity list = TrainSteps.search(TrainSteps.trainTab("zhangwei"), "北京", "上海", 1);
        TrainSteps.tap(list, "act_train_list_sx");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        check(list, content, "act_train_screen_kssdlv", 2);          // 06:00-12:00
        find(list, content, "act_train_screen_jssd").performClick();
        check(list, content, "act_train_screen_jssdlv", 0);          // 不限, already ticked: stays ticked
        find(list, content, "act_train_screen_type").performClick();
        check(list, content, "act_train_screen_typelv", 1);          // 高铁/城际
        find(list, content, "act_train_screen_ok").performClick();
        Host.until(() -> TrainSteps.rows(list) == 2, 5000);
        assertEquals(List.of("G1", "G11"), TrainSearchTest.column(list, "item_train_list_number"));
        assertTrue(Host.view(list, "act_train_list_sx").isSelected());

        String day = TrainSteps.text(list, "act_train_list_tvdate");
        TrainSteps.tap(list, "act_ticket_order_update_list_llright");
        Host.until(() -> !day.equals(TrainSteps.text(list, "act_train_list_tvdate")), 3000);
        Host.run(1000);
        assertEquals(List.of("G1", "G11"), TrainSearchTest.column(list, "item_train_list_number"));
        assertNotEquals(day, TrainSteps.text(list, "act_train_list_tvdate"));

        // The filter opens again with the arrival hours' 不限 still ticked.
        TrainSteps.tap(list, "act_train_list_sx");
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(list, again, "act_train_screen_jssd").performClick();
        assertTrue(((CheckBox) find(list, laid(list, again, "act_train_screen_jssdlv").getChildAt(0), "cb_check")).isChecked());
    }

    static View find(Activity a, View root, String id) {
        return root.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /** Ticks the row's box in one of the popup's lists (laid out as on screen first). */
    static void check(Activity a, View content, String listId, int row) {
        find(a, laid(a, content, listId).getChildAt(row), "cb_check").performClick();
    }

    /** One of the popup's lists, laid out as on screen. */
    static ListView laid(Activity a, View content, String listId) {
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return (ListView) find(a, content, listId);
    }
}
