package com.ellefen.newtmc.trip;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellefen.model.ViewModel.trip.TripDate;
import com.ellefen.newtmc.acivity.system.TripActivity;
import com.ellefen.newtmc.adapter.trip.CalendarRecycViewAdapter;
import com.ellefen.newtmc.fragment.trip.FocusOnTripFragment;
import com.ellefen.newtmc.fragment.trip.HomeTripFragment;
import com.ellefen.newtmc.fragment.trip.MyTripFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My trips, from the trips tab and from Mine, against the seeded trips of 张伟 (days from today). */
public class MyTripTest extends TripTestBase {
    @Test
    public void calendarDayTripsAndMonthArrows() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        TripHost.bottomTab(main, 1);
        View v = TripHost.fragment((FragmentActivity) main, MyTripFragment.class).getView();
        RecyclerView trips = TripHost.view(v, "fragment_my_trip_info_recycler");
        Host.until(() -> Host.text(trips).contains("08:30"), 10000);

        Calendar today = Calendar.getInstance();
        assertEquals(String.format("%tY-%<tm", today), TripHost.text(v, "calendar_month_head"));
        assertEquals(Arrays.asList("CA1501北京首都-上海虹桥", "08:30", "入住上海静安希尔顿酒店", "15:00"), Host.text(trips));

        // Seeded days with trips: today, today+2, today-3; one of the last two is in this month.
        Calendar other = (Calendar) today.clone();
        other.add(Calendar.DAY_OF_MONTH, 2);
        String otherTrip = "MU5102上海虹桥-北京首都";
        if (other.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
            other.add(Calendar.DAY_OF_MONTH, -5);
            otherTrip = "G7北京南-天津";
        }
        RecyclerView cal = TripHost.view(v, "calendar_recycler_view");
        Host.until(() -> dot(cal, today).isShown() && dot(cal, other).isShown(), 10000);  // the month's trip days load apart from the day's trips

        TripHost.tap(cell(cal, other));
        Host.until(() -> trips.isShown(), 10000);
        assertEquals(String.format("%tm-%<td", other), TripHost.text(v, "fragment_my_trip_date").substring(0, 5));
        assertEquals(otherTrip, Host.text(trips).get(0));

        // A day with no mark asks nothing and hides the list.
        List<TripDate> days = ((CalendarRecycViewAdapter) cal.getAdapter()).getData();
        int blank = 0;
        while (days.get(blank).getMonth() != today.get(Calendar.MONTH)
                || TripHost.view(TripHost.row(cal, blank), "recycler_view_item_img").getVisibility() == View.VISIBLE) {
            blank++;
        }
        TripHost.tap(TripHost.row(cal, blank));
        assertEquals(View.INVISIBLE, trips.getVisibility());

        // The arrows go one month either way from today's month and no further.
        View last = TripHost.view(v, "img_last_month");
        View next = TripHost.view(v, "img_next_month");
        TripHost.tap(next);
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        assertEquals(String.format("%tY-%<tm", month), TripHost.text(v, "calendar_month_head"));
        assertEquals(View.INVISIBLE, next.getVisibility());
        TripHost.tap(last);
        assertTrue(last.isShown() && next.isShown());
        TripHost.tap(last);
        month.add(Calendar.MONTH, -2);
        assertEquals(String.format("%tY-%<tm", month), TripHost.text(v, "calendar_month_head"));
        assertEquals(View.INVISIBLE, last.getVisibility());

        // Mine → 我的行程 opens the trip screen on the "my trips" tab.
        TripHost.bottomTab(main, 3);
        Host.run(1500); // the entry reads the login mark the server sends (identity_login_user)
        TripHost.tap(Host.view(main, "tv_my_trip"));
        Activity trip = Host.next(main, 10000);
        assertTrue(trip instanceof TripActivity);
        ViewGroup tabs = (ViewGroup) Host.view(trip, "fragment_trip_tabLayout");
        assertEquals(Arrays.asList("关注行程", "我的行程"), Host.text(tabs));
        assertEquals(1, ((android.support.v4.view.ViewPager) Host.view(trip, "fragment_trip_viewPager")).getCurrentItem());
        View mine = TripHost.fragment((FragmentActivity) trip, MyTripFragment.class).getView();
        Host.until(() -> Host.text(TripHost.view(mine, "fragment_my_trip_info_recycler")).contains("CA1501北京首都-上海虹桥"), 10000);
    }

    /** 李娜's trip on the 18th and 王芳's (whom she follows) on the 28th dot those days alone, not the 1st
     * or 2nd whose "month/day" their dates hold (the stand-in's trips are set for the test). */
    @Test
    public void calendarDotsOnlyTripDays() {
        Calendar today = Calendar.getInstance();
        int d = today.get(Calendar.DAY_OF_MONTH);
        Object seeded = trips("[{\"PE_NO\":\"310101199205154321\",\"PE_NAME\":\"李娜\",\"DAY\":" + (18 - d) + ",\"MSG\":\"G1 08:00\"},"
                + "{\"PE_NO\":\"440101198511112222\",\"PE_NAME\":\"王芳\",\"DAY\":" + (28 - d) + ",\"MSG\":\"G2 08:00\"}]");
        try {
            Activity main = Host.login("1001", "lina", "Abc12345");
            TripHost.bottomTab(main, 1);
            RecyclerView mine = TripHost.view(TripHost.fragment((FragmentActivity) main, MyTripFragment.class).getView(), "calendar_recycler_view");
            Host.until(() -> !dotted(mine).isEmpty(), 10000);
            assertEquals(Arrays.asList(String.format("%tY-%<tm-18", today)), dotted(mine));

            TripHost.tab(TripHost.view(TripHost.fragment((FragmentActivity) main, HomeTripFragment.class).getView(), "fragment_trip_tabLayout"), "关注行程");
            RecyclerView focus = TripHost.view(TripHost.fragment((FragmentActivity) main, FocusOnTripFragment.class).getView(), "calendar_recycler_view");
            Host.until(() -> !dotted(focus).isEmpty(), 10000);
            assertEquals(Arrays.asList(String.format("%tY-%<tm-28", today)), dotted(focus));
        } finally {
            trips(seeded);
        }
    }

    /** The dates of the calendar's cells that show a dot. */
    private static List<String> dotted(RecyclerView cal) {
        List<TripDate> days = ((CalendarRecycViewAdapter) cal.getAdapter()).getData();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            if (TripHost.view(TripHost.row(cal, i), "recycler_view_item_img").getVisibility() == View.VISIBLE) {
                out.add(days.get(i).getDate());
            }
        }
        return out;
    }

    /** Sets the stand-in's trips (tripvisa/trips: JSON text, or what this returned before) and returns
     * what it held; its Gson classes are not the sandbox's, so they are reached by reflection. */
    private static Object trips(Object records) {
        Object db = StubServer.db();
        synchronized (db) {
            try {
                Object area = db.getClass().getMethod("area", String.class).invoke(db, "tripvisa");
                ClassLoader gson = area.getClass().getClassLoader();
                Object before = area.getClass().getMethod("get", String.class).invoke(area, "trips");
                if (records instanceof String) {
                    records = Class.forName("com.google.gson.JsonParser", true, gson).getMethod("parseString", String.class).invoke(null, records);
                }
                area.getClass().getMethod("add", String.class, Class.forName("com.google.gson.JsonElement", true, gson)).invoke(area, "trips", records);
                return before;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static View cell(RecyclerView cal, Calendar day) {
        List<TripDate> days = ((CalendarRecycViewAdapter) cal.getAdapter()).getData();
        String date = String.format("%tY-%<tm-%<td", day);
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getDate().equals(date)) {
                return TripHost.row(cal, i);
            }
        }
        throw new AssertionError("no cell " + date);
    }

    private static View dot(RecyclerView cal, Calendar day) {
        return TripHost.view(cell(cal, day), "recycler_view_item_img");
    }
}
