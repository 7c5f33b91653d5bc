package com.ellefen.newtmc.system;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ellefen.newtmc.acivity.system.GetPwdActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;

import org.junit.Test;

import stub.host.Host;

/** A forgotten password reset with the SMS code (send_masege, update_pwd_ex). */
public class GetPwdTest extends SystemTestBase {
    @Test
    public void resetWithSmsCodeThenLoginWithNewPassword() {
        try {
            Activity login = Host.launch();
            Ui.click(login, "tv_pwd_get");
            Activity get = Host.next(login, 10000);
            assertEquals(GetPwdActivity.class, get.getClass());
            assertEquals("找回密码", Ui.text(get, "txtTitle"));

            Ui.type(get, "et_num", "1001");
            Ui.type(get, "et_username", "zhangwei");
            Ui.type(get, "et_phone", "1380000000");
            Ui.click(get, "btn_get_code");
            assertEquals("手机号不正确", Ui.toast());
            Ui.type(get, "et_phone", "13800000001");
            Ui.click(get, "btn_get_code");
            // the server keeps the code it "sent" to the phone
            String code = Ui.waitFor(() -> {
                com.google.gson.JsonElement sms = Ui.json("system", "sms");
                return sms.isJsonObject() && sms.getAsJsonObject().has("13800000001")
                        ? sms.getAsJsonObject().get("13800000001").getAsString() : null;
            }, 10000);
            Host.run(1200);
            assertEquals("59s", Ui.text(get, "btn_get_code").replace("58s", "59s"));

            Ui.type(get, "et_code", "000000".equals(code) ? "111111" : "000000");
            Ui.type(get, "et_pwd", "Reset2024");
            Ui.click(get, "btn_next");
            Ui.toast("验证码不正确");
            Ui.type(get, "et_code", code);
            Ui.type(get, "et_pwd", "abcdef");
            Ui.click(get, "btn_next");
            assertEquals("请输入正确格式的密码", Ui.toast());
            Ui.type(get, "et_pwd", "Reset2024");
            Ui.click(get, "btn_next");
            Ui.toast("密码重置成功");
            assertEquals(LoginActivity.class, Host.next(get, 10000).getClass());
            assertEquals("Reset2024", Ui.user("U1001").get("PWD").getAsString());
        } finally {
            Ui.setUser("U1001", "PWD", "Abc12345");
        }
    }
}
