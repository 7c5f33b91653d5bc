package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.newtmc.fragment.system.HomeTicketIndexFragment;
import com.ellefen.newtmc.order.Screens;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.host.Host;

/** What a user does on the flight screens, shared by the flight tests. */
final class Steps {
    private Steps() {
    }

    /** Logs in (customer 1001) and closes the update notice the main screen may show, as a user does. */
    static Activity login(String user) {
        Activity main = Host.login("1001", user, "Abc12345");
        View close = Host.view(main, "dialog_update_message_show_img");
        if (close != null && close.isShown()) {
            close.performClick();
            Host.run(500);
        }
        return main;
    }

    /** The flight tab of the main screen (the home's first tab for a customer with module 1). */
    static View flightTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HomeTicketIndexFragment) {
                    return c.getView();
                }
            }
        }
        throw new AssertionError("no flight tab");
    }

    static View id(View root, String name) {
        View v = root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        if (v == null) {
            throw new AssertionError("no view " + name);
        }
        return v;
    }

    static String text(View root, String name) {
        return ((TextView) id(root, name)).getText().toString();
    }

    static void type(View root, String name, String text) {
        ((TextView) id(root, name)).setText(text);
    }

    /**
     * Chooses 因公 or 因私 in the flight tab as a user does (the 因公因私 picker). The picker lists the
     * shared array ygys; while that array still holds its placeholder (no entries), the tab is set
     * to what the pick would write (text and value), which is also what the home layout shows by default.
     */
    static void userType(View tab, String type) {
        id(tab, "ll_user_type").performClick();
        Host.run(200);
        Dialog d = Host.dialog();
        ListView list = d == null ? null : find(d.getWindow().getDecorView(), ListView.class);
        if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
            pickInDialog(type);
            return;
        }
        if (d != null) {
            d.dismiss();
        }
        type(tab, "tv_user_type", type);
        type(tab, "htv_user_type", "因公".equals(type) ? "1" : "2");
    }

    /** Opens the city list from the flight tab's field (tv_cfcs / tv_ddcs) and picks a city. */
    static void city(Activity main, View tab, String field, String name) {
        id(tab, field).performClick();
        Activity list = Host.next(main, 5000);
        pickCity(list, name);
        back(main, list);
    }

    /** Opens the calendar from a date field (tv_cfrq / tv_fhrq) and taps a day. */
    static void date(Activity main, View field, String day) {
        field.performClick();
        Activity cal = Host.next(main, 5000);
        pickDay(cal, day);
        back(main, cal);
    }

    /** Drops the start requests queued but not for a screen of the app (e.g. the permission prompt). */
    static void drain() {
        android.content.Intent i;
        while ((i = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && i.getComponent() == null) {
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** The screen in front has the window focus, as on a device (some screens check it before a dialog). */
    static void focus(Activity a) {
        try {
            Object root = a.getWindow().getDecorView().getClass().getMethod("getViewRootImpl").invoke(a.getWindow().getDecorView());
            root.getClass().getMethod("windowFocusChanged", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Host.run(50);
    }

    /** The next screen the app opens from `from`. */
    static Activity next(Activity from) {
        drain();
        Host.until(() -> {
            drain();
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 15000);
        Activity a = Host.next(from, 1000);
        focus(a);
        Host.run(300);
        return a;
    }

    /**
     * Logs in and searches one-way flights from the home's flight tab (business trip), picking the
     * cities and the date as a user does, and returns the flight list.
     */
    static Activity searchOneWay(String user, String from, String to, int days) {
        return search(login(user), from, to, days, "因公");
    }

    /** From the main screen's flight tab: a one-way search of the given kind (因公 / 因私); returns the flight list. */
    static Activity search(Activity main, String from, String to, int days, String userType) {
        View tab = flightTab(main);
        city(main, tab, "tv_cfcs", from);
        city(main, tab, "tv_ddcs", to);
        date(main, id(tab, "tv_cfrq"), day(days));
        userType(tab, userType);
        id(tab, "btn_query").performClick();
        return next(main);
    }

    /** From the main screen's flight tab: a business return-trip search; returns the outbound flight list. */
    static Activity searchRoundTrip(Activity main, String from, String to, int days, int backDays) {
        View tab = flightTab(main);
        city(main, tab, "tv_cfcs", from);
        city(main, tab, "tv_ddcs", to);
        date(main, id(tab, "tv_cfrq"), day(days));
        id(tab, "tv_wf_switch").performClick();
        date(main, id(tab, "tv_fhrq"), day(backDays));
        userType(tab, "因公");
        id(tab, "btn_query").performClick();
        return next(main);
    }

    /** The flight rows (group rows) of the list as the list draws them, top to bottom: "flight price departure". */
    static java.util.List<String> flightRows(Activity list) {
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Host.view(list, "rv_ticket_list");
        java.util.List<String> rows = new java.util.ArrayList<>();
        if (lv.getExpandableListAdapter() == null) {
            return rows;
        }
        for (int i = 0; i < lv.getExpandableListAdapter().getGroupCount(); i++) {
            View row = lv.getExpandableListAdapter().getGroupView(i, false, null, lv);
            rows.add(text(row, "tv_hbh") + " " + text(row, "tv_pj") + " " + text(row, "tv_cfsj"));
        }
        return rows;
    }

    /** The content of the popup a screen keeps in its field `name` (e.g. the flight list's filter). */
    static View popup(Activity a, String name) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
            f.setAccessible(true);
            android.widget.PopupWindow p = (android.widget.PopupWindow) f.get(a);
            Host.until(p::isShowing, 3000);
            return p.getContentView();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ticks the check box of the row whose text contains `label` in a list (laid out if it was not). */
    static void tick(ListView list, String label) {
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            list.setSelection(p);
            Host.run(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (Host.text(row).toString().contains(label)) {
                    find(row, android.widget.CheckBox.class).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + label + " in " + Host.text(list));
    }

    /** From the flight list, opens a flight, books one of its fares and returns the order page once it shows its passenger. */
    static Activity book(Activity list, String flightNo, String cabin) {
        openFlight(list, flightNo);
        id(fare(list, cabin), "btn_yd").performClick();
        Activity add = next(list);
        Host.until(() -> !text(add.getWindow().getDecorView(), "tv_zje").isEmpty()
                && ((android.widget.ListView) Host.view(add, "lv_users")).getCount() > 0, 10000);
        Host.run(1500);     // the first passenger's own department and approvers load after the list shows
        return add;
    }

    /** On the order page of a business trip: picks the travel reason and goes on to the confirm page. */
    static Activity toConfirm(Activity add, String reason) {
        if (reason != null) {
            tapRow(Host.view(add, "act_ticket_add_recycler_view"), "差旅事项说明");
            pickInDialog(reason);
        }
        Host.view(add, "btn_next").performClick();
        Activity confirm = next(add);
        Host.until(() -> Host.view(confirm, "ll_body").isShown(), 10000);
        return confirm;
    }

    /** On the confirm page: ticks the terms and submits; returns the result page once it shows the order. */
    static Activity submit(Activity confirm) {
        ((android.widget.CheckBox) Host.view(confirm, "cb_check_hint")).setChecked(true);
        Host.view(confirm, "btn_next").performClick();
        Activity ok = next(confirm);
        Host.until(() -> !text(ok.getWindow().getDecorView(), "tv_ddh_q").isEmpty(), 10000);
        return ok;
    }

    /** From the main screen: the orders tab, its list paged on until the flight order's row has come, and the detail that row opens. */
    static Activity orderDetail(Activity main, String no) {
        Screens.tab(main, 2);
        android.support.v7.widget.RecyclerView rows = Screens.list(Screens.page(main, "vp_order"), "rv_plane_order");
        Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 20000);
        Screens.row(rows, Screens.<com.ellefen.model.Entity.ticket.SysOrderEntity>seek(rows,
                com.ellefen.model.Entity.ticket.SysOrderEntity::getORDER_NO, no)).performClick();
        Activity detail = next(main);
        Host.until(() -> Host.view(detail, "ll_refund_order").isShown(), 10000);
        return detail;
    }

    /** The stand-in's order record with this number. */
    static com.google.gson.JsonObject order(String no) {
        for (com.google.gson.JsonElement e : server("orders").getAsJsonArray()) {
            if (no.equals(e.getAsJsonObject().get("ORDER_NO").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + no);
    }

    /** The order the app is working on: the stand-in's search record for the app's current code. */
    static com.google.gson.JsonObject query() {
        return server("queries").getAsJsonObject().getAsJsonObject(com.ellefen.newtmc.MyApp.getInstance().getTicketCode());
    }

    /** yyyy-MM-dd, days from today. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Taps a view whose click the screen takes through xUtils @Event: xUtils drops a click that
     * comes within 300 ms of the one before, so the user's pace is kept.
     */
    static void click(View v) {
        Host.run(350);
        v.performClick();
        Host.run(100);
    }

    /** Taps the shown view whose text is exactly `text` on the screen (dialogs drawn over it too). */
    static void tap(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + Host.text(a));
        }
        // a touch lands on the nearest view that takes clicks
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.run(300);
    }

    /** Taps the last shown view with this id on the screen (the topmost, e.g. a dialog's close button). */
    static void tapId(Activity a, String name) {
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        java.util.List<View> found = new java.util.ArrayList<>();
        collectId(a.getWindow().getDecorView(), id, found);
        if (found.isEmpty()) {
            throw new AssertionError("no " + name + " shown");
        }
        found.get(found.size() - 1).performClick();
        Host.run(300);
    }

    private static void collectId(View v, int id, java.util.List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectId(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Whether any shown text on the screen contains `part`. */
    static boolean shows(Activity a, String part) {
        for (String t : Host.text(a)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Picks one entry (by its shown text) from the list of the dialog showing now. */
    static void pickInDialog(String text) {
        Dialog d = Host.dialog();
        if (d == null) {
            throw new AssertionError("no dialog");
        }
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        Host.run(100);
        if (list.getChildCount() == 0 && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
            // the picker's list (a shared layout) may be laid out with no height: give it the room a screen has
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.text(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                Host.run(300);
                return;
            }
        }
        throw new AssertionError("no entry " + text + " in " + Host.text(list));
    }

    /** Taps the row of a RecyclerView/ListView under root whose text contains label. */
    static void tapRow(View root, String label) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (Host.text(c).contains(label) && (g instanceof android.support.v7.widget.RecyclerView)) {
                    c.performClick();
                    Host.run(300);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + label + " in " + Host.text(root));
    }

    /** Picks a city in the flight city list by typing its name in the search box. */
    static void pickCity(Activity cityList, String name) {
        ((TextView) Host.view(cityList, "sh")).setText(name);
        Host.run(300);
        ListView results = (ListView) Host.view(cityList, "search_result");
        for (int i = 0; i < results.getChildCount(); i++) {
            if (Host.text(results.getChildAt(i)).contains(name)) {
                results.performItemClick(results.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** Taps a day (yyyy-MM-dd) in the calendar screen, scrolling the months until it shows. */
    static void pickDay(Activity calendar, String date) {
        ListView months = find(Host.view(calendar, "mnCalendarVertical"), ListView.class);
        for (int i = 0; i <= months.getCount(); i++) {
            Host.run(100);
            View cell = months.findViewWithTag(date);
            if (cell != null) {
                cell.performClick();
                return;
            }
            months.setSelection(i);
        }
        throw new AssertionError("no day " + date);
    }

    /** The flight list's rows shown now (group rows are flights, child rows their fares). */
    static android.widget.ExpandableListView flights(Activity list) {
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Host.view(list, "rv_ticket_list");
        Host.until(() -> lv.getChildCount() > 0, 10000);
        return lv;
    }

    /** Opens a flight's fares by tapping its row (found by its flight number). */
    static void openFlight(Activity list, String flightNo) {
        android.widget.ExpandableListView lv = flights(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (Host.text(row).contains(flightNo)) {
                lv.performItemClick(row, lv.getFirstVisiblePosition() + i, 0);
                Host.until(() -> Host.text(lv).contains("退改签规则"), 10000);
                return;
            }
        }
        throw new AssertionError("no flight " + flightNo + " in " + Host.text(lv));
    }

    /** The fare row of the opened flight whose cabin reads e.g. "M舱", scrolled into view. */
    static View fare(Activity list, String cabin) {
        return fare(flights(list), cabin);
    }

    static View fare(android.widget.ExpandableListView lv, String cabin) {
        for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) {
            if (!lv.isGroupExpanded(g)) {
                continue;
            }
            for (int c = 0; c < lv.getExpandableListAdapter().getChildrenCount(g); c++) {
                lv.setSelectedChild(g, c, true);
                Host.run(100);
                for (int i = 0; i < lv.getChildCount(); i++) {
                    View row = lv.getChildAt(i);
                    if (row.findViewById(row.getResources().getIdentifier("btn_yd", "id", row.getContext().getPackageName())) != null
                            && Host.text(row).contains(cabin)) {
                        return row;
                    }
                }
            }
        }
        throw new AssertionError("no fare " + cabin + " in " + Host.text(lv));
    }

    /**
     * The stand-in's record area("ticket")[key] as JSON text. The server's classes live outside the
     * sandbox with their own Gson, so its objects are reached by reflection and handed over as text.
     */
    static com.google.gson.JsonElement server(String key) {
        return server("ticket", key);
    }

    /** The stand-in's record area(name)[key] as JSON text (e.g. the orders area's seeded flight orders). */
    static com.google.gson.JsonElement server(String name, String key) {
        Object db = stub.server.StubServer.db();
        synchronized (db) {
            try {
                Object area = db.getClass().getMethod("area", String.class).invoke(db, name);
                Object v = area.getClass().getMethod("get", String.class).invoke(area, key);
                return com.google.gson.JsonParser.parseString(stub.server.Json.write(v));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs a change on the stand-in's record area("ticket")[key] (a JSON object) by reflection: sets field to value at a dotted path. */
    static void serverSet(String key, String path, Object value) {
        Object db = stub.server.StubServer.db();
        synchronized (db) {
            try {
                Object o = db.getClass().getMethod("area", String.class).invoke(db, "ticket");
                o = o.getClass().getMethod("get", String.class).invoke(o, key);
                String[] parts = path.split("\\.");
                for (int i = 0; i < parts.length - 1; i++) {
                    o = parts[i].matches("\\d+") ? o.getClass().getMethod("get", int.class).invoke(o, Integer.parseInt(parts[i]))
                            : o.getClass().getMethod("get", String.class).invoke(o, parts[i]);
                }
                String last = parts[parts.length - 1];
                if (value instanceof Number) {
                    o.getClass().getMethod("addProperty", String.class, Number.class).invoke(o, last, value);
                } else {
                    o.getClass().getMethod("addProperty", String.class, String.class).invoke(o, last, String.valueOf(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Hands the result of a screen that has finished back to the screen that opened it, as Android does. */
    static void back(Activity parent, Activity child) {
        Host.until(child::isFinishing, 5000);
        org.robolectric.shadows.ShadowActivity c = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        Host.run(200);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void itemClick(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }
}
