package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ellefen.newtmc.acivity.system.UpdatePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

/** The login screen's auto-login period chooser, its refusals and each DATA answer of in_login it handles. */
public class LoginTest extends SystemTestBase {
    private Activity login;
    private com.google.gson.JsonObject qianli;

    /** qianli, whom this test locks, is put back as it was for the tests after it. */
    @Before
    public void keepQianli() {
        qianli = Ui.user("U1006");
    }

    @After
    public void restoreQianli() {
        Ui.restoreUser(qianli);
    }

    private void attempt(String customer, String user, String pwd, boolean agreed) {
        ShadowToast.reset();
        Ui.type(login, "txtUserno", customer);
        Ui.type(login, "txtUserName", user);
        Ui.type(login, "txtPwd", pwd);
        ((CheckBox) Ui.v(login, "cb_check_hint")).setChecked(agreed);
        Ui.click(login, "login_in");
    }

    /** Drags the slider's knob from the left end to the right end, as a user does. */
    private void slide() {
        View s = Ui.v(login, "slide_to_unlock");
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, s.getWidth(), 5, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, s.getWidth(), 5, 0));
    }

    @Test
    public void refusalsAndServerAnswers() {
        login = Host.launch();
        // the auto-login period: a row of the chooser becomes the shown period
        Ui.click(login, "tv_check_time");
        Host.run(300);
        ViewGroup rows = Host.dialog().findViewById(com.ellefen.newtmc.R.id.lin_time);
        rows.getChildAt(0).findViewById(com.ellefen.newtmc.R.id.item_check_user_time_tab).performClick();
        assertEquals(login.getString(com.ellefen.newtmc.R.string.no_save), Ui.text(login, "tv_check_time"));
        attempt("", "zhangwei", "Abc12345", true);
        assertEquals("请录入客户编号", Ui.toast());
        attempt("1001", "zhangwei", "Abc12345", false);
        assertEquals("请阅读并同意我们的用户协议与隐私政策", Ui.toast());

        attempt("1001", "nobody", "Abc12345", true);
        Ui.toast("用户名不正确");
        attempt("1001", "sunqiang", "Abc12345", true);
        Ui.toast("该用户已停用");

        // five wrong passwords: the slider appears and a sixth try waits for it
        for (int i = 0; i < 5; i++) {
            attempt("1001", "qianli", "Wrong" + i, true);
            Ui.toast("密码不正确");
        }
        assertEquals(View.VISIBLE, Ui.v(login, "slide_to_unlock").getVisibility());
        attempt("1001", "qianli", "Abc12345", true);
        assertEquals(login.getString(com.ellefen.newtmc.R.string.lock_hint), Ui.toast());
        // the server locks the account at its tenth wrong password in a row
        for (int i = 5; i < 10; i++) {
            slide();
            attempt("1001", "qianli", "Wrong" + i, true);
            Host.until(() -> Ui.toast() != null, 15000);
        }
        assertTrue(Ui.toast(), Ui.toast().contains("已锁定"));
        slide();
        attempt("1001", "qianli", "Abc12345", true);
        Host.until(() -> Ui.toast() != null && Ui.toast().contains("已锁定"), 15000);

        // a simple password: the prompt leads to the change-password screen
        attempt("1001", "zhaolei", "123456", true);
        Host.until(() -> Host.text(login).contains(login.getString(com.ellefen.newtmc.R.string.update_ts)), 15000);
        Ui.click(login, "dialog_message_show_ok");
        Activity update = Host.next(login, 10000);
        assertEquals(UpdatePwdActivity.class, update.getClass());
        assertNotNull(update);
    }
}
