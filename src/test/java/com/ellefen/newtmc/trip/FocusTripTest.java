package com.ellefen.newtmc.trip;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellefen.newtmc.fragment.trip.FocusOnTripFragment;
import com.ellefen.newtmc.fragment.trip.HomeTripFragment;
import com.ellefen.newtmc.fragment.trip.MyTripFragment;

import org.junit.Test;

import java.util.Arrays;

import stub.host.Host;

import static org.junit.Assert.assertEquals;

/** The trips of the leaders a user follows, shown as the server's login mark says. */
public class FocusTripTest extends TripTestBase {
    /** 张伟 follows 王芳 (seed setting TC1) and may edit settings: three tabs, "my trips" first shown;
     * the followed tab lists 王芳's trips of today under her name. */
    @Test
    public void followedLeadersTripsTab() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        TripHost.bottomTab(main, 1);
        View home = TripHost.fragment((FragmentActivity) main, HomeTripFragment.class).getView();
        ViewGroup tabs = TripHost.view(home, "fragment_trip_tabLayout");
        Host.until(() -> Host.text(tabs).size() == 3, 10000);
        assertEquals(Arrays.asList("关注行程", "我的行程", "关注配置"), Host.text(tabs));
        assertEquals(1, ((ViewPager) TripHost.view(home, "fragment_trip_viewPager")).getCurrentItem());

        TripHost.tab(tabs, "关注行程");
        View v = TripHost.fragment((FragmentActivity) main, FocusOnTripFragment.class).getView();
        RecyclerView trips = TripHost.view(v, "fragment_my_trip_info_recycler");
        Host.until(() -> trips.isShown() && Host.text(trips).contains("10:15"), 10000);
        assertEquals(Arrays.asList("王芳", "CZ3101广州白云-北京首都", "10:15"), Host.text(trips));
    }

    /** 王芳 follows no one and may not edit settings: only "my trips", and no tab strip. */
    @Test
    public void noFollowOnlyMyTrips() {
        Activity main = Host.login("1001", "wangfang", "Abc12345");
        TripHost.bottomTab(main, 1);
        View v = TripHost.fragment((FragmentActivity) main, MyTripFragment.class).getView();
        Host.until(() -> Host.text(TripHost.view(v, "fragment_my_trip_info_recycler")).contains("10:15"), 10000);
        View home = TripHost.fragment((FragmentActivity) main, HomeTripFragment.class).getView();
        assertEquals(View.GONE, TripHost.view(home, "fragment_trip_tabLayout").getVisibility());
        assertEquals(1, ((ViewPager) TripHost.view(home, "fragment_trip_viewPager")).getAdapter().getCount());
    }
}
