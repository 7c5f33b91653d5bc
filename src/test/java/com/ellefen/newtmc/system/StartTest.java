package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ellefen.newtmc.IndexActivity;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.acivity.system.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.host.Host;

/** The start (IndexActivity): city preloads, the first-run privacy notice, login or auto-login. */
public class StartTest extends SystemTestBase {
    @Test
    public void firstStartAsksPrivacyThenLoginAndNextStartLogsInBySavedLogin() {
        Activity login = Host.launch();
        assertEquals(LoginActivity.class, login.getClass());
        // both city lists came from the server before the login screen
        assertEquals(Ui.json("system", "train_cities").getAsJsonArray().size(), MyApp.getInstance().getSys_Tarin_City().size());
        assertEquals("北京", MyApp.getInstance().getSYS_HOTEL_GEOLIST().get(0).getBASENAME());

        Ui.type(login, "txtUserno", "1001");
        Ui.type(login, "txtUserName", "zhangwei");
        Ui.type(login, "txtPwd", "Abc12345");
        ((android.widget.CheckBox) Ui.v(login, "cb_check_hint")).setChecked(true);
        Ui.click(login, "login_in");
        Activity main = Host.next(login, 30000);
        assertEquals(MainNewActivity.class, main.getClass());

        // the next start: no privacy notice again, the saved login goes straight to the main screen
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity index = Host.start(launch);
        assertEquals(IndexActivity.class, index.getClass());
        Activity again = Host.next(index, 30000);
        assertEquals(MainNewActivity.class, again.getClass());
        assertTrue(Ui.json("system", "sessions").getAsJsonObject().has("U1001"));
        assertEquals("U1001", MyApp.getInstance().getSysUser().getUSER_UID());
    }
}
