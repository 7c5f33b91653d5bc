package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.KeyEvent;

import com.chaychan.library.BottomBarLayout;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.system.SettingActivity;
import com.ellefen.newtmc.acivity.system.UpdatePwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;

/** Change the password, clear the cache, log out (exit; the polling stops). */
public class SettingsTest extends SystemTestBase {
    static Activity settings(Activity main) {
        ((BottomBarLayout) Ui.v(main, "act_main_bottom")).getBottomItem(3).performClick();
        Host.run(500);
        Ui.click(main, "tv_setting");
        return Host.next(main, 10000);
    }

    static List<String> polling() {
        List<String> out = new ArrayList<>();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : Shadows.shadowOf(am).getScheduledAlarms()) {
            out.add(Shadows.shadowOf(a.operation).getSavedIntent().getComponent().getShortClassName());
        }
        return out;
    }

    @Test
    public void changePasswordClearCacheAndLogOut() {
        try {
            Activity main = Host.login("1001", "zhangwei", "Abc12345");
            Activity settings = settings(main);
            assertEquals(SettingActivity.class, settings.getClass());

            Ui.click(settings, "tv_cache");
            Ui.toast("清理成功");
            assertTrue(((SettingBar) Ui.v(settings, "tv_cache")).getRightView().getText().toString().startsWith("0"));

            Ui.click(settings, "tv_update_pwd");
            Activity update = Host.next(settings, 10000);
            assertEquals(UpdatePwdActivity.class, update.getClass());
            Ui.type(update, "et_pwd_y", "Wrong123");
            Ui.type(update, "et_pwd_x", "Change2024");
            Ui.type(update, "et_pwd_q", "Change2025");
            Ui.click(update, "btn_confirm_update");
            assertEquals("确认密码与新密码不同", Ui.toast());
            Ui.type(update, "et_pwd_q", "Change2024");
            Ui.click(update, "btn_confirm_update");
            Ui.toast("旧密码不正确");
            Ui.type(update, "et_pwd_y", "Abc12345");
            Ui.click(update, "btn_confirm_update");
            Ui.toast("密码修改成功");
            Activity login = Host.next(update, 10000);
            assertEquals(LoginActivity.class, login.getClass());
            assertEquals("Change2024", Ui.user("U1001").get("PWD").getAsString());

            main = Ui.login(login, "1001", "zhangwei", "Change2024");
            assertTrue(polling().toString(), polling().contains(".Service.PollingServiceHH"));
            settings = settings(main);
            Ui.click(settings, "btn_logout");
            Ui.click(settings, "dialog_message_show_ok");
            Ui.toast("用户注销成功");
            assertEquals(LoginActivity.class, Host.next(settings, 10000).getClass());
            assertFalse(Ui.json("system", "sessions").getAsJsonObject().has("U1001"));
            assertFalse(polling().contains(".Service.PollingServiceHH"));
            assertFalse(polling().contains(".Service.PollingServiceMassege"));
        } finally {
            Ui.setUser("U1001", "PWD", "Abc12345");
        }
    }

    /** Logging out after the session has expired on the server: the compact FAG 0 reply sends the user to login. */
    @Test
    public void logOutWithAnExpiredSession() {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Activity settings = settings(main);
        Ui.server(db -> Ui.call(Ui.call(db, "map", "system", "sessions"), "addProperty", "U1001", "2000-01-01 00:00:00"));
        Ui.click(settings, "btn_logout");
        Ui.click(settings, "dialog_message_show_ok");
        Ui.toast("用户会话失效，请重新登录");
        assertEquals(LoginActivity.class, Host.next(settings, 10000).getClass());
        assertFalse(Ui.json("system", "sessions").getAsJsonObject().has("U1001"));
    }

    /** Cache written while the clearing runs (as a loading image writes its file) stays: the loading dialog still
     * closes and the size left shows. */
    @Test
    public void clearCacheWithSomeLeft() throws Exception {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Activity settings = settings(main);
        Ui.click(settings, "tv_cache");
        assertTrue(Host.dialog() != null);
        Host.run(1000);
        java.nio.file.Files.write(new java.io.File(settings.getCacheDir(), "image.tmp").toPath(), new byte[2048]);
        Host.until(() -> Host.dialog() == null, 10000);
        assertEquals("2.00KB", Ui.right(settings, "tv_cache"));
    }

    /**
     * The session poll found the session expired while the settings screen was open: the login screen opened over
     * it, the user backed out of that to settings and logs out there. Login opens once; no logout request follows.
     */
    @Test
    public void logOutAfterTheSessionPollEndedTheSession() throws Exception {
        Activity main = Host.login("1001", "zhangwei", "Abc12345");
        Activity settings = settings(main);
        Ui.server(db -> Ui.call(Ui.call(db, "map", "system", "sessions"), "addProperty", "U1001", "2000-01-01 00:00:00"));
        BackgroundTest.alarm("PollingServiceHH");
        Activity login = Host.next(main, 10000);
        assertEquals(LoginActivity.class, login.getClass());
        for (int i = 0; i < 2; i++) {
            login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(login.isFinishing());
        Ui.resume(settings);
        Ui.click(settings, "btn_logout");
        Ui.click(settings, "dialog_message_show_ok");
        Ui.toast("用户会话失效，请重新登录系统");
        assertEquals(LoginActivity.class, Host.next(settings, 10000).getClass());
        Host.run(2000);
        assertEquals("用户会话失效，请重新登录系统", Ui.toast());
        assertNull(Shadows.shadowOf(settings).getNextStartedActivity());
    }
}
