package com.ellefen.newtmc.ticket;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.host.HostRunner;

@RunWith(HostRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(shadows = {ExploreTest.RealTabHost.class, ExploreTest.RealTabSpec.class})
public class ExploreTest {
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void explore() {
        Activity main = Host.login("1001", "wangfang", "Abc12345");
        View tab = Steps.flightTab(main);
        Steps.id(tab, "tv_cfcs").performClick();
        Activity city = Host.next(main, 5000);
        Steps.pickCity(city, "北京");
        Steps.back(main, city);
        Host.run(300);
        Steps.id(tab, "tv_ddcs").performClick();
        city = Host.next(main, 5000);
        Steps.pickCity(city, "上海");
        Steps.back(main, city);
        Host.run(300);
        Steps.id(tab, "tv_cfrq").performClick();
        Activity cal = Host.next(main, 5000);
        Steps.pickDay(cal, Steps.day(3));
        Steps.back(main, cal);
        Host.run(300);
        System.out.println("TAB " + Host.text(tab));
        Steps.id(tab, "ll_user_type").performClick();
        Host.run(300);
        System.out.println("DIALOG " + Host.dialog());
        Steps.type(tab, "tv_user_type", "因公");
        Steps.type(tab, "htv_user_type", "1");
        Steps.id(tab, "btn_query").performClick();
        Host.run(1500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity list = Host.next(main, 10000);
        Host.run(3000);
        System.out.println("LIST " + list.getClass().getName() + " " + Host.text(list));
        Steps.openFlight(list, "MU5102");
        View fare = Steps.fare(list, "V舱");
        System.out.println("FARE " + Host.text(fare));
        android.content.Intent x;
        while ((x = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STALE " + x);
        Steps.id(fare, "btn_yd").performClick();
        Activity add = Host.next(list, 10000);
        Host.run(4000);
        System.out.println("ADD " + add.getClass().getName() + " " + Host.text(add));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Host.png(add.getWindow().getDecorView(), new java.io.File("target/screens/t-add.png"));
        Steps.id(add.getWindow().getDecorView(), "btn_next").performClick();
        Host.run(2000);
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast());
        Steps.tapRow(Host.view(add, "act_ticket_add_recycler_view"), "差旅事项说明");
        Steps.pickInDialog("拜访客户");
        Steps.id(add.getWindow().getDecorView(), "btn_next").performClick();
        Host.run(1000);
        System.out.println("TOAST2b " + ShadowToast.getTextOfLatestToast());
        Activity confirm = Host.next(add, 10000);
        Host.run(3000);
        System.out.println("CONFIRM " + Host.text(confirm));
        Host.png(confirm.getWindow().getDecorView(), new java.io.File("target/screens/t-confirm.png"));
        Steps.id(confirm.getWindow().getDecorView(), "btn_next").performClick();
        Host.run(500);
        System.out.println("TOAST3 " + ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) Host.view(confirm, "cb_check_hint")).setChecked(true);
        Steps.id(confirm.getWindow().getDecorView(), "btn_next").performClick();
        Activity ok = Host.next(confirm, 10000);
        Host.run(3000);
        System.out.println("OK " + Host.text(ok));
        Host.png(ok.getWindow().getDecorView(), new java.io.File("target/screens/t-ok.png"));
    }
}
