package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chaychan.library.BottomBarLayout;
import com.ellefen.newtmc.IndexActivity;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.acivity.system.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import stub.host.Host;

/** The polling services as their alarms start them: messages, notifications, the session check. */
public class BackgroundTest extends SystemTestBase {
    /** The device's part when a polling alarm goes off: its service starts with the alarm's intent. */
    @SuppressWarnings("unchecked")
    static void alarm(String service) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : Shadows.shadowOf(am).getScheduledAlarms()) {
            Intent saved = Shadows.shadowOf(a.operation).getSavedIntent();
            if (saved.getComponent().getClassName().endsWith("." + service)) {
                a.operation.send();
                Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()), started)
                        .create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("no alarm for " + service);
    }

    @Test
    public void messagesNotificationsAndExpiredSession() throws Exception {
        Ui.addRecord("system", "messages", "{\"KIND\": \"Check\", \"USER_UID\": \"U1001\", \"ID\": \"BG-C1\"}");
        Ui.addRecord("system", "messages", "{\"KIND\": \"Ticket\", \"USER_UID\": \"U1001\", \"ID\": \"BG-T1\"}");
        try {
            Activity main = Host.login("1001", "zhangwei", "Abc12345");
            BottomBarLayout bar = (BottomBarLayout) Ui.v(main, "act_main_bottom");

            // the message poll refreshes the home's rows and the order tab's badge
            alarm("PollingServiceMassege");
            Host.until(() -> Ui.v(main, "rl_jp").getVisibility() == View.VISIBLE, 10000);
            String tickets = MyApp.getInstance().getViewMassege().getRET().getTicketCount();
            assertEquals("您今天有" + tickets + "条待出行航班", Ui.text(main, "tv_jp"));
            assertEquals(View.VISIBLE, Ui.v(main, "rl_task").getVisibility());
            assertTrue(Host.text(bar.getBottomItem(2)).contains("今"));

            // the notification poll posts one notification per kind; tapping it reopens the app there
            alarm("NotificationService");
            NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification check = Ui.waitFor(() -> {
                for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
                    if (String.valueOf(Shadows.shadowOf(n).getContentTitle()).contains("条待审批订单")) {
                        return n;
                    }
                }
                return null;
            }, 10000);
            assertEquals(2, Shadows.shadowOf(nm).getAllNotifications().size());
            check.contentIntent.send();
            Activity index = Host.next(main, 10000);
            assertEquals(IndexActivity.class, index.getClass());
            assertEquals("check", index.getIntent().getStringExtra("notiType"));
            Activity again = Host.next(index, 30000);
            assertEquals(MainNewActivity.class, again.getClass());
            Host.run(500);
            assertNotNull(again);
            assertEquals(com.ellefen.newtmc.fragment.trip.HomeTripFragment.class,
                    ((MainNewActivity) again).getSupportFragmentManager().findFragmentById(com.ellefen.newtmc.R.id.act_main_frame).getClass());

            // a session unused too long: the session poll sends the user to login
            Ui.server(db -> Ui.call(Ui.call(db, "map", "system", "sessions"), "addProperty", "U1001", "2000-01-01 00:00:00"));
            alarm("PollingServiceHH");
            Ui.toast("用户会话失效，请重新登录");
            assertEquals(LoginActivity.class, Host.next(again, 10000).getClass());
        } finally {
            Ui.removeRecords("system", "messages", "USER_UID", "U1001");
        }
    }
}
