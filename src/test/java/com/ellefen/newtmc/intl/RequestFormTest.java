package com.ellefen.newtmc.intl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ellefen.newtmc.fragment.system.HomeIntTicketIndexFragment;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stub.host.Host;

import static com.ellefen.newtmc.intl.Intl.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The international ticket request, from the home's international tab to the confirmation. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestFormTest extends IntlTestBase {
    @Test
    public void requestFromHomeTab() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        View home = homeTab(main, HomeIntTicketIndexFragment.class).getView();

        // departure: the domestic list, found by search
        view(home, "tv_cfcs").performClick();
        Activity city = Host.next(main, 5000);
        ListView all = (ListView) Host.view(city, "list_view");
        Host.until(() -> all.getCount() > 4, 10000);
        assertEquals("国际", text(city, "btn_ok"));
        type(city, "sh", "shanghai");
        tapRow((ListView) Host.view(city, "search_result"), 0);
        back(main, city);
        assertEquals("上海", text(home, "txt_cfcs"));
        assertEquals("SHA", text(home, "htxt_cfcs"));

        // arrival: the international list, a row of the full list
        view(home, "tv_ddcs").performClick();
        Activity city2 = Host.next(main, 5000);
        ListView all2 = (ListView) Host.view(city2, "list_view");
        Host.until(() -> all2.getCount() > 4, 10000);
        assertEquals("国内", text(city2, "btn_ok"));
        tapRow(all2, row(all2, "东京"));
        back(main, city2);
        assertEquals("东京", text(home, "txt_ddcs"));

        // dates: round trip; a departure after the return date moves the return to two days later
        view(home, "tv_wf_switch").performClick();
        assertEquals("往返", text(home, "tv_wf"));
        LocalDate go = LocalDate.now().plusDays(3);
        view(home, "tv_cfrq").performClick();
        Activity cal = Host.next(main, 5000);
        pickDay(cal, go);
        back(main, cal);
        assertEquals(go.toString(), text(home, "htxt_cfrq"));
        assertEquals(go.plusDays(2).toString(), text(home, "htxt_fhrq"));

        Host.png(main.getWindow().getDecorView(), new File("target/screens/intl-home.png"));
        // the form: the user as passenger and contact
        view(home, "btn_query").performClick();
        Activity form = Host.next(main, 5000);
        ListView users = (ListView) Host.view(form, "act_int_ticket_xqd_lv_users");
        Host.until(() -> users.getCount() == 1, 10000);
        Host.run(300);
        assertEquals("中国", text(users.getChildAt(0), "item_train_order_ccr_deptname"));
        toast();
        click(form, "btn_submit_order");
        assertEquals("请填写张伟的护照信息", toast());

        // contact: the mobile number is required
        click(form, "act_int_ticket_xqd_ll_lxr_info");
        Activity contact = Host.next(form, 5000);
        assertEquals("张伟", text(contact, "act_gjticket_add_lxr_name"));
        type(contact, "act_gjticket_add_lxr_sjh", "");
        click(contact, "act_gjticket_add_lxr_ok");
        assertEquals("请输入联系人的手机号", toast());
        type(contact, "act_gjticket_add_lxr_sjh", "13911112222");
        click(contact, "act_gjticket_add_lxr_ok");
        back(form, contact);

        // the user's passport, on the passenger's row
        Host.run(300);
        users.getChildAt(0).findViewById(id("item_train_order_ccr_userinfo")).performClick();
        Activity update = Host.next(form, 5000);
        assertEquals("张伟", text(update, "tv_username"));
        click(update, "ll_ok");
        assertEquals("请填写护照编号", toast());
        type(update, "et_hzbh", "E12345678");
        click(update, "ll_hzyqq");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate valid = LocalDate.now().plusYears(5);
        date.updateDate(valid.getYear(), valid.getMonthValue() - 1, valid.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(valid.toString(), text(update, "tv_hzyqq").trim());
        type(update, "et_gj", "中国");
        click(update, "ll_ok");
        back(form, update);

        // a second passenger, typed in
        click(form, "ll_cjr");
        Activity add = Host.next(form, 5000);
        click(add, "act_gjticket_add_lxr_ok");
        assertEquals("请填写乘机人姓名", toast());
        type(add, "et_name", "王芳");
        type(add, "et_hzbh", "E55500011");
        click(add, "tv_hzyqq");
        AlertDialog wheel = (AlertDialog) ShadowDialog.getLatestDialog();
        find(wheel.getWindow().getDecorView(), NumberPicker.class).setValue(LocalDate.now().getYear() + 4);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        type(add, "et_gj", "中国");
        Host.png(add.getWindow().getDecorView(), new File("target/screens/intl-request-passenger.png"));
        click(add, "act_gjticket_add_lxr_ok");
        back(form, add);
        assertEquals("X2", text(form, "act_int_ticket_xqd_count"));

        // a colleague, picked from the company's people with her passport and nationality
        click(form, "ll_select_cjr");
        Activity pick = Host.next(form, 5000);
        TitleBar bar = (TitleBar) Host.view(pick, "tb_gj_cjr");
        assertEquals("选择乘机人", bar.getTitleView().getText().toString());
        assertEquals("确定", bar.getRightView().getText().toString());
        RecyclerView people = (RecyclerView) Host.view(pick, "act_gjticket_cjr_list_recyc");
        Host.until(() -> people.getAdapter().getItemCount() >= 4, 10000);
        View lina = SearchAndBookTest.rowNamed(people, "李娜");
        assertEquals(List.of("护照", "E2345****", "李娜", "中国"), Host.text(lina));
        view(lina, "cb_check").performClick();
        Host.png(pick.getWindow().getDecorView(), new File("target/screens/intl-request-colleagues.png"));
        bar.getRightView().performClick();
        back(form, pick);
        assertEquals("X3", text(form, "act_int_ticket_xqd_count"));

        Host.png(form.getWindow().getDecorView(), new File("target/screens/intl-request-form.png"));
        // submit: the server keeps the request, the confirmation shows it
        click(form, "btn_submit_order");
        Activity ok = Host.next(form, 10000);
        Host.until(() -> Host.view(ok, "act_gjticket_order_ok_body").getVisibility() == View.VISIBLE, 10000);
        assertEquals("上海", text(ok, "act_gjticket_order_ok_scity"));
        assertEquals("东京", text(ok, "act_gjticket_order_ok_ecity"));
        assertEquals("张伟,王芳,李娜", text(ok, "act_gjticket_order_ok_cjr"));
        assertEquals("13911112222", text(ok, "act_gjticket_order_ok_phone"));
        assertEquals(go.plusDays(2).toString(), text(ok, "act_gjticket_order_ok_edate"));
        Host.png(ok.getWindow().getDecorView(), new File("target/screens/intl-request-ok.png"));
        JsonObject req = record("iplane", "requests", "IA_ID", text(ok, "act_gjticket_order_ok_number"));
        assertEquals("U1001", req.get("IA_OPSUSER").getAsString());
        assertEquals("2", req.get("IA_AIRTYPE").getAsString());
        assertEquals("TYO", req.get("IA_ECITYCODE").getAsString());
        assertEquals(3, req.getAsJsonArray("passengers").size());
        assertEquals("中国", req.getAsJsonArray("passengers").get(2).getAsJsonObject().get("IP_COUNTRY").getAsString());
        assertEquals("E23456789", req.getAsJsonArray("passengers").get(2).getAsJsonObject().get("IP_PENO").getAsString());

        // my requests: the new one first
        click(ok, "act_gjticket_order_ok_list");
        Activity mine = Host.next(ok, 5000);
        ListView orders = (ListView) Host.view(mine, "act_gjticket_order_list_lv");
        Host.until(() -> orders.getAdapter() != null && orders.getCount() >= 3, 10000);
        List<String> first = Host.text(orders.getAdapter().getView(0, null, orders));
        assertTrue(first.toString(), first.containsAll(Arrays.asList(req.get("IA_ID").getAsString(), "新申请", "张伟   王芳   李娜")));

        // back on the home screen, the route is the newest recent route
        click(mine, "ll_back");
        click(form, "ll_top_return");
        back(main, form);
        resume(main);
        assertTrue(Host.text(view(home, "ll_city_history")).toString(), Host.text(view(home, "ll_city_history")).containsAll(Arrays.asList("上海", "东京")));
    }

    /** The position of the city row with this name. */
    static int row(ListView list, String name) {
        for (int i = 4; i < list.getCount(); i++) {
            if (name.equals(((com.ellefen.newtmc.CustomView.City.City) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** Taps the day in the calendar screen, turning the months until it shows. */
    static void pickDay(Activity cal, LocalDate day) {
        ListView months = (ListView) ((ViewGroup) Host.view(cal, "mnCalendarVertical")).getChildAt(1);
        for (int i = 0; i < months.getCount(); i++) {
            months.setSelection(i);
            Host.run(100);
            View cell = months.findViewWithTag(day.toString());
            if (cell != null) {
                cell.performClick();
                Host.run(100);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }
}
