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

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.host.Host;

/** What a user does on the flight screens, shared by the flight tests. */
final class Steps {
    private Steps() {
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

    /** yyyy-MM-dd, days from today. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Picks one entry (by its shown text) from the list of the dialog showing now. */
    static void pickInDialog(String text) {
        Dialog d = Host.dialog();
        if (d == null) {
            throw new AssertionError("no dialog");
        }
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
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
        android.widget.ExpandableListView lv = flights(list);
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
