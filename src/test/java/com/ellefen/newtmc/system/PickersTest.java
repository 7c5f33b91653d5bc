package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.CostCenterCheckListActivity;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.system.AirLowPriceDialog;
import com.ellefen.newtmc.acivity.system.CalendarDialog;
import com.ellefen.newtmc.acivity.system.DeliveryAddressActivity;
import com.ellefen.newtmc.utils.tree.bean.Sys_CostCenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.host.Host;

/** The pickers the booking screens open: city list, date, approval department, cost centre, delivery address, day and lower-price dialogs. */
public class PickersTest extends SystemTestBase {
    /** The row of a tree picker whose label is this text. */
    private static View treeRow(ListView tree, String label) {
        for (int i = 0; i < tree.getChildCount(); i++) {
            if (label.equals(((TextView) tree.getChildAt(i).findViewById(R.id.tv_label)).getText().toString())) {
                return tree.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static Activity open(Activity from, Class<?> picker, int request, android.os.Bundle extras) {
        from.startActivityForResult(new Intent(from, picker).putExtras(extras), request);
        return Host.next(from, 10000);
    }

    @Test
    public void pickersGiveTheirChoiceBack() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        // the home's train tab: a departure city from the preloaded train cities, then a date
        ((ViewPager) Ui.v(main, "viewpager")).setCurrentItem(3);
        Host.run(500);
        Ui.click(main, "act_train_index_linstart");
        Activity cities = Host.next(main, 10000);
        Ui.type(cities, "sh", "杭州");
        ListView found = (ListView) Ui.v(cities, "search_result");
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        Ui.result(main, cities);
        assertEquals("杭州", Ui.text(main, "act_train_index_startcity"));

        Ui.click(main, "act_train_index_lindate");
        Activity dates = Host.next(main, 10000);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) < 25 ? 3 : 0);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        Host.until(() -> dates.getWindow().getDecorView().findViewWithTag(day) != null, 5000);
        dates.getWindow().getDecorView().findViewWithTag(day).performClick();
        Ui.result(main, dates);
        assertEquals(day, Ui.text(main, "act_train_index_date"));

        // the approval department from the server's list for the company
        Activity orgs = open(main, OrgCheckListActivity.class, 21, new android.os.Bundle());
        assertEquals("选择审批部门", Ui.text(orgs, "txtTitle"));
        ListView tree = (ListView) Ui.v(orgs, "id_tree");
        Host.until(() -> tree.getChildCount() == 3, 10000);
        treeRow(tree, "研发部").findViewById(R.id.ll_select).performClick();
        assertEquals(22, Shadows.shadowOf(orgs).getResultCode());
        assertEquals("O120", Shadows.shadowOf(orgs).getResultIntent().getStringExtra("orgId"));

        // the cost centre from the traveller's list, as the booking screens hand it over
        List<Sys_CostCenter> centres = new Gson().fromJson(Ui.user("U1001").get("Sys_CostCenter"),
                new TypeToken<List<Sys_CostCenter>>() { }.getType());
        android.os.Bundle cc = new android.os.Bundle();
        cc.putSerializable("datas", (Serializable) centres);
        cc.putString("cbzx_id", "CC11");
        Activity costs = open(main, CostCenterCheckListActivity.class, 23, cc);
        ListView costTree = (ListView) Ui.v(costs, "id_tree");
        Host.until(() -> costTree.getChildCount() == 2, 5000);
        treeRow(costTree, "市场推广").findViewById(R.id.ll_select).performClick();
        assertEquals(24, Shadows.shadowOf(costs).getResultCode());
        assertEquals("CC12", Shadows.shadowOf(costs).getResultIntent().getStringExtra("cbzxId"));

        // the delivery address from the company's addresses, the current one checked
        android.os.Bundle da = new android.os.Bundle();
        da.putString("Code", "TK");
        da.putString("CD_ID", "CD11");
        Activity address = open(main, DeliveryAddressActivity.class, 20, da);
        ListView lv = (ListView) Ui.v(address, "act_delivery_address_list_lv");
        Host.until(() -> lv.getChildCount() == 2, 10000);
        assertTrue(((android.widget.RadioButton) lv.getChildAt(0).findViewById(R.id.item_delivery_address_list_radio)).isChecked());
        lv.getChildAt(1).findViewById(R.id.item_delivery_address_list_radio).performClick();
        assertEquals(21, Shadows.shadowOf(address).getResultCode());
        assertEquals("CD12", ((SysCustomerDeliveryEntity) Shadows.shadowOf(address).getResultIntent()
                .getSerializableExtra("delivery")).getCD_ID());

        // the delivery day of the month
        TextView deliveryDay = new TextView(main);
        deliveryDay.setText("5号");
        CalendarDialog days = new CalendarDialog(main, R.style.ThemeShouInfoDialog, deliveryDay, "5号");
        days.show();
        GridView grid = days.findViewById(R.id.view_calendar_gridview);
        assertEquals(31, grid.getAdapter().getCount());
        grid.performItemClick(null, 14, 14);
        assertEquals("15号", deliveryDay.getText().toString());

        // seats cheaper than the chosen one: only those are listed; the first is the lowest
        List<Obj_H_Seat> seats = new Gson().fromJson("[{\"价格\": 700, \"F3\": \"08:00\", \"A2\": \"CA\", \"KEY\": \"1501\"},"
                + "{\"价格\": 950, \"F3\": \"09:30\", \"A2\": \"MU\", \"KEY\": \"5101\"},"
                + "{\"价格\": 820, \"F3\": \"12:00\", \"A2\": \"HU\", \"KEY\": \"7601\"}]", new TypeToken<List<Obj_H_Seat>>() { }.getType());
        AirLowPriceDialog low = new AirLowPriceDialog(main, R.style.ThemeShouInfoDialog, seats, "北京-上海 低价航班", "900");
        int[] picked = {-1, 0};
        low.setListener((position, isLow) -> {
            picked[0] = position;
            picked[1] = isLow ? 1 : 0;
        });
        low.show();
        LinearLayout rows = low.findViewById(R.id.diaog_low_price_data_ll);
        assertEquals(2, rows.getChildCount());
        assertEquals("￥820", ((TextView) rows.getChildAt(1).findViewById(R.id.item_air_low_price_data_price)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.item_air_low_price_data_ll).performClick();
        assertEquals(2, picked[0]);
        assertEquals(0, picked[1]);
    }
}
