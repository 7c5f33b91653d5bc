package com.ellefen.newtmc.intl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ellefen.model.ViewModel.iplane.IPlaneQueryParams;
import com.ellefen.newtmc.fragment.system.HomeIntTicketIndexFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stub.host.Host;

import static com.ellefen.newtmc.intl.Intl.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The date rules and refusals the international screens rest on: the app's own and the server's. */
public class IntlRulesTest extends IntlTestBase {

    /** A failed city request closes only the city list. Request form: a return date before the
     * departure moves the departure; an empty passenger list is refused by the form; a passport
     * ending before the return date is refused by the server. */
    @Test
    public void requestDatesAndRefusals() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        View home = homeTab(main, HomeIntTicketIndexFragment.class).getView();
        // a failed international city request closes the city list only
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        view(home, "tv_ddcs").performClick();
        Activity city = Host.next(main, 5000);
        Host.until(city::isFinishing, 10000);
        assertFalse(main.isFinishing());
        Host.wifi();
        view(home, "tv_wf_switch").performClick();
        view(home, "tv_cfrq").performClick();
        Activity cal = Host.next(main, 5000);
        RequestFormTest.pickDay(cal, LocalDate.now().plusDays(3));
        back(main, cal);
        view(home, "tv_fhrq").performClick();
        Activity cal2 = Host.next(main, 5000);
        RequestFormTest.pickDay(cal2, LocalDate.now().plusDays(1));
        back(main, cal2);
        assertEquals(LocalDate.now().plusDays(1).toString(), text(home, "htxt_fhrq"));
        assertEquals(LocalDate.now().toString(), text(home, "htxt_cfrq"));

        view(home, "btn_query").performClick();
        Activity form = Host.next(main, 5000);
        ListView users = (ListView) Host.view(form, "act_int_ticket_xqd_lv_users");
        Host.until(() -> users.getCount() == 1, 10000);
        Host.run(300);
        users.getChildAt(0).findViewById(id("item_train_order_ccr_delete")).performClick();
        Host.run(300);
        click(form, "dialog_message_show_ok");
        assertEquals(0, users.getCount());
        toast();
        click(form, "btn_submit_order");
        assertEquals("请选择乘机人", toast());

        click(form, "ll_cjr");
        Activity add = Host.next(form, 5000);
        type(add, "et_name", "王芳");
        type(add, "et_hzbh", "E55500012");
        type(add, "et_gj", "中国");
        click(add, "act_gjticket_add_lxr_ok");
        assertEquals("请填写护照有效期", toast());
        click(add, "tv_hzyqq");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals(LocalDate.now().toString(), text(add, "tv_hzyqq"));
        click(add, "act_gjticket_add_lxr_ok");
        back(form, add);
        int before = server("iplane", "requests").size();
        click(form, "btn_submit_order");
        Host.until(() -> "王芳的护照有效期早于行程结束日期".equals(lastToast()), 10000);
        assertEquals(before, server("iplane", "requests").size());
    }

    /** Search and book: a route with no flights and a passenger whose passport has run out are refused
     * with the server's message (answer code 10031), and no booking is kept. */
    @Test
    public void searchAndBookRefusals() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        IPlaneQueryParams none = SearchAndBookTest.defaultSearch();
        none.getJourneyInfoList().get(0).setDepartCity("CTU");
        SearchAndBookTest.openList(main, none);
        Host.until(() -> "未查询到符合条件的航班".equals(lastToast()), 10000);

        Activity list = SearchAndBookTest.openList(main, SearchAndBookTest.defaultSearch());
        RecyclerView rv = (RecyclerView) Host.view(list, "rv_flight");
        Host.until(() -> rv.getAdapter().getItemCount() == 4, 10000);
        view(SearchAndBookTest.row(rv, 1), "ll_book").performClick();
        Activity book = Host.next(list, 10000);
        RecyclerView people = (RecyclerView) Host.view(book, "rv_passenger");
        Host.until(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1, 10000);
        view(SearchAndBookTest.row(people, 0), "iv_delete").performClick();
        Host.run(300);
        click(book, "dialog_message_show_ok");
        toast();
        click(book, "tv_next");
        assertEquals("请选择乘机人", toast());

        click(book, "tv_passenger_num");
        Activity pick = Host.next(book, 5000);
        RecyclerView users = (RecyclerView) Host.view(pick, "rv_passenger");
        Host.until(() -> users.getAdapter().getItemCount() >= 4, 10000);
        SearchAndBookTest.rowNamed(users, "赵磊").performClick();
        Host.until(pick::isFinishing, 10000);
        back(book, pick);
        int before = server("iplane", "orders").size();
        click(book, "tv_next");
        Host.until(() -> "乘机人赵磊的证件有效期早于行程结束日期".equals(lastToast()), 10000);
        assertEquals(before, server("iplane", "orders").size());
        assertFalse(book.isFinishing());
    }
}
