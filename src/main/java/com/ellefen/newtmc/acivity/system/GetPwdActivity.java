/*
 * Runs the password-reset screen. The user enters a customer number, username and phone, requests
 * an SMS code, then enters the code and a new password and submits. Requesting a code first checks
 * the first three fields, then starts a 60-second countdown that locks the code button, then sends
 * the request on a background thread. An SMS receiver registered in onStart fills the code field
 * when a message arrives. Submitting checks all five fields again, sends one reset request through
 * ActionCommonImpl and returns to LoginActivity on success, while onDestroy unregisters the
 * receiver and cancels the countdown.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.CustomView.MyEditText.EditTextShakeHelper;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.Service.SMSBroadcastReceiver;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_get_pwd)
public class GetPwdActivity extends FragmentActivity {

    @ViewInject(R.id.et_num)
    private ClearEditText et_num;//客户编号
    @ViewInject(R.id.et_username)
    private ClearEditText et_username;//用户名
    @ViewInject(R.id.et_phone)
    private ClearEditText et_phone;//手机号
    @ViewInject(R.id.et_code)
    private ClearEditText et_code;//验证码
    @ViewInject(R.id.txtTitle)
    private TextView textView;
    @ViewInject(R.id.btn_get_code)
    private Button btnGetCode;
    @ViewInject(R.id.et_pwd)
    private ClearEditText et_pwd;

    /**
     * Assigned a new ActionCommonImpl on every reset or code-check request, so it only ever holds
     * the most recent request's ActionCommon.
     */
    ActionCommon actionCommon;

    /**
     * Replaced with a new receiver in every onStart and unregistered in onDestroy; its listener
     * writes each received message into et_code.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Intent action that the receiver registered in onStart is filtered on.
     */
    private static final String ACTION = "com.ellefen.newtmc.Service.SMS_RECEIVED";
    /**
     * Created in setTopInfo during onCreate, so it exists before any click can start it and before
     * onDestroy cancels it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before setTopInfo, which reads the injected textView.
        x.view().inject(this);
        Common.initSystemBar(this);
        // On devices whose brand string contains "Xiaomi", the status bar is switched to dark mode
        // by both the MIUI-specific call and the generic call; every other brand gets the default
        // status-bar setup.
        if (Build.BRAND.contains("Xiaomi")) {
            Common.setMiuiStatusBarDarkMode(this, true);
            Common.setAndroidStatusBarDark(this);
        } else {
            Common.initSystemStatusBar(this);
        }
        setTopInfo();
    }

    private void setTopInfo() {
        textView.setText(getString(R.string.title_reset_pwd));

        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The header height is 44 dp converted to pixels plus the top inset from
        // Util.getTopHeight. For example, if 44 dp converts to 132 px and the inset is 72 px, the
        // header becomes 204 px.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        // 60000 ms in total with 1000 ms ticks, so the code button counts down about sixty seconds
        // before it is released.
        time = new TimeCount(60000, 1000);

    }

    /**
     * 验证码发送
     *
     * @param view
     */
    @Event(value = R.id.btn_get_code)
    private void getCodeOnClick(View view) {
        //校验客户编号,用户名,手机号格式是否正确
        if (dataV()) {
            // The countdown starts before the request is sent, so the button is already locked
            // while the request is in flight and a second tap cannot send another code.
            time.start();
            sendMasege();
        }
    }

    /**
     * 下一步
     *
     * @param view
     */
    @Event(value = R.id.btn_next)
    private void nextOnClick(View view) {
        // savePwd runs both field checks itself, so no validation is needed before this call.
        savePwd();
    }

    private void pageClose() {
        // Opens LoginActivity through Common.ToPage; this is used both after a successful reset
        // and by the back button.
        Common.ToPage(this, LoginActivity.class);
    }

    /**
     * 校验客户编号,用户名,手机号格式是否正确
     *
     * @return
     */
    private boolean dataV() {
        // Fields are checked in on-screen order and the method stops at the first failure, moving
        // focus to that field and showing a single centred toast.
        String customer_number = et_num.getText().toString();
        // Only a completely empty field fails here; input made only of spaces passes.
        if (customer_number.equals("") || customer_number.length() <= 0) {
            et_num.setFocusable(true);
            et_num.setFocusableInTouchMode(true);
            et_num.requestFocus();
            et_num.requestFocusFromTouch();
            Common.ToastCenter(this, "请输入客户编号");
            return false;
        }

        String username = et_username.getText().toString();
        if ("".equals(username)) {
            et_username.setFocusable(true);
            et_username.setFocusableInTouchMode(true);
            et_username.requestFocus();
            et_username.requestFocusFromTouch();
            Common.ToastCenter(this, "请输入用户名");
            return false;
        }

        String phone = et_phone.getText().toString();
        if (phone.equals("") || phone.length() <= 0) {
            et_phone.setFocusable(true);
            et_phone.setFocusableInTouchMode(true);
            et_phone.requestFocus();
            et_phone.requestFocusFromTouch();
            Common.ToastCenter(this, "请输入手机号");
            return false;
        }
        // Only the length is tested, not the characters: "13800138000" passes, while the
        // 10-character "1380013800" fails with the wrong-number toast.
        if (phone.length() != 11) {
            et_phone.setFocusable(true);
            et_phone.setFocusableInTouchMode(true);
            et_phone.requestFocus();
            et_phone.requestFocusFromTouch();
            Common.ToastCenter(this, "手机号不正确");
            return false;
        }

        return true;
    }

    /**
     * 校验验证码和密码是否正确
     *
     * @return
     */
    private boolean dataVNew() {
        // The code field is checked before the password, and only the first failure is reported.
        String code = et_code.getText().toString();
        String new_pwd = et_pwd.getText().toString();
        if (code.equals("") || code.length() <= 0) {
            et_code.setFocusable(true);
            et_code.setFocusableInTouchMode(true);
            et_code.requestFocus();
            et_code.requestFocusFromTouch();
            Common.ToastCenter(this, "请输入验证码");
            return false;
        }

        // The password must be 6 to 20 characters long and pass Util.isContainAll. For example,
        // "abc12" fails on length alone, and a 6-character value still fails if isContainAll
        // returns false.
        if (new_pwd.equals("") || new_pwd.length() < 6
                || new_pwd.length() > 20 || !Util.isContainAll(new_pwd)) {
            et_pwd.setFocusable(true);
            et_pwd.setFocusableInTouchMode(true);
            et_pwd.requestFocus();
            et_pwd.requestFocusFromTouch();
            // Unlike the other checks, a bad password also shakes the field.
            new EditTextShakeHelper(this).shake(et_pwd);
            Common.ToastCenter(this, "请输入正确格式的密码");
            return false;
        }
        return true;
    }

    /**
     * 发送短信
     */
    private void sendMasege() {
        // The request runs on its own thread because Android does not allow network calls on the
        // main thread; the result is handed back through runOnUiThread before any toast is shown.
        new Thread() {
            @Override
            public void run() {
                // The send_masege template receives the phone number twice, as its first and
                // second format arguments.
                String value = String.format(
                        getString(R.string.send_masege),
                        et_phone.getText(), et_phone.getText());
                MyLog.I(value);
                //获取数据
                final String result = HttpHelper.getInstance().RunService(
                        getApplicationContext(),
                        getString(R.string.methodname_app), value);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response counts as failed when it is empty or contains FAG -1 in
                        // either double- or single-quoted form; in that case the generic error is
                        // shown and the method returns.
                        if (!result.equals("") && !result.contains("\"FAG\":\"-1\"") && !result.contains("'FAG':'-1'")) {
                            // 调用成功,下面只处理错误码
                        } else {
                            System.out.println("调用服务异常-发送短信失败");
                            Toast.makeText(GetPwdActivity.this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only responses that passed the check above reach this point. The bare
                        // codes -2 (no network), -1 and -3 each show a toast, and any other text
                        // is treated as success with no message.
                        if (result.equals("-2")) {
                            Common.Toast(GetPwdActivity.this, "当前设备未联网,请先打开网络连接");
                        } else if (result.equals("-1")) {
                            Common.Toast(GetPwdActivity.this, getString(R.string.error_msg));
                        } else if (result.equals("-3")) {
                            Common.Toast(GetPwdActivity.this, getString(R.string.error_msg));
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unregisters the receiver left from an earlier onStart, so only one receiver is
        // registered when the activity returns to the foreground.
        if (mSMSBroadcastReceiver != null) {
            this.unregisterReceiver(mSMSBroadcastReceiver);
        }
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Highest possible priority, so for ordered broadcasts of this action this receiver is
        // offered the intent ahead of lower-priority receivers.
        intentFilter.setPriority(Integer.MAX_VALUE);
        this.registerReceiver(mSMSBroadcastReceiver, intentFilter);
        // Each received message replaces the entire contents of the code field.
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                //输入验证码
                et_code.setText(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in the last onStart.
        unregisterReceiver(mSMSBroadcastReceiver);
        // Cancelling stops further ticks from touching btnGetCode after the screen is gone.
        time.cancel();
    }

    /**
     * 校验验证码是否正确,并进入下一步
     */
    private void checkCode() {

        // Checks only the code and password fields, then sends the phone and code in the
        // check_masege request. A DATA of "1" goes on to savePwd, and any other value shows a
        // wrong-code toast.
        if (dataVNew()) {
            String value = String.format(getString(R.string.check_masege), et_phone.getText(), et_code.getText());
            MyLog.I(value);
            actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>(){}.getType());
            actionCommon.run(getString(R.string.methodname_app), value, new ActionCallbackListener<BeanOutString>() {


                @Override
                public void onSuccess(BeanOutString bean) {
                    if (bean.GetRET().getDATA().equals("1")) {
                        savePwd();
                    } else {
                        Common.Toast(GetPwdActivity.this, "验证码不正确");
                    }
                }

                @Override
                public void onFailure(String fag, String msg) {
                    MyLog.I("接口失败-发送短信-fag:" + fag + "msg:" + msg);
                    // For fag -2 the failure message is shown, fag 2 shows nothing, and every
                    // other fag shows the generic error string.
                    switch (fag) {
                        case "-2":
                            Common.Toast(GetPwdActivity.this, msg);
                            break;
                        case "2":
                            break;
                        default:
                            Common.Toast(GetPwdActivity.this, getString(R.string.error_msg));
                            break;
                    }
                }
            });
        }
    }

    /**
     * 保存密码
     */
    private void savePwd() {
        // Both checks run again here because the next button reaches this method directly; any
        // failure stops before a request is built.
        if (dataV()) {
            if (dataVNew()) {
                // update_pwd_ex is filled in this order: phone, customer number, username, phone,
                // code, new password. The template's placeholders must follow the same order.
                String value = String.format(getString(R.string.update_pwd_ex), et_phone.getText(), et_num.getText(), et_username.getText().toString(),
                        et_phone.getText(), et_code.getText(), et_pwd.getText());
                actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>(){}.getType());
                actionCommon.run(getString(R.string.methodname_app), value, new ActionCallbackListener<BeanOutString>() {
                    @Override
                    public void onSuccess(BeanOutString bean) {
                        // A DATA of "1" means the reset succeeded; any other DATA text is shown to
                        // the user as the error message.
                        if (bean.GetRET().getDATA().equals("1")) {
                            //设置成功,跳转到登录页面
                            Common.ToastCenter(GetPwdActivity.this, "密码重置成功");
                            pageClose();
                        } else {
                            Common.ToastCenter(GetPwdActivity.this, bean.GetRET().getDATA());
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        System.out.println("接口失败-重置密码-fag:" + fag + "msg:" + msg);
                        // Same fag handling as the code check: -2 shows the failure message, 2 is
                        // silent, and anything else shows the generic error.
                        switch (fag) {
                            case "-2":
                                Common.Toast(GetPwdActivity.this, msg);
                                break;
                            case "2":
                                break;
                            default:
                                Common.Toast(GetPwdActivity.this, getString(R.string.error_msg));
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    @Event(value = R.id.back)
    private void backOnClick(View view) {
        pageClose();
    }

    /**
     * Drives the code button's lock: each tick disables the button and shows the remaining whole
     * seconds, and finishing restores the label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btnGetCode.setText("获取验证码");
            btnGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnGetCode.setClickable(false);
            // Integer division drops the remainder, so 59400 ms left shows "59s".
            btnGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 验证帐号信息
     */
    private void VerifyAccount() {
        String postString = String.format(getString(R.string.checkuserloginlockstate), et_num.getText(), et_phone.getText());
        MyLog.I(postString);
        ActionCommon verifyAction = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>(){}.getType());
        verifyAction.run(getString(R.string.methodname_system), postString, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString outString) {
                if (outString != null && outString.GetRET() != null) {
                    // Only FAG 1 is acted on. DATA 1 starts the countdown and sends the code, DATA
                    // 3 reports a locked account, and any other DATA reports an unknown user;
                    // other FAG values and failures show nothing.
                    if ("1".equals(outString.getFAG())) {
                        if ("1".equals(outString.GetRET().getDATA())) { //FAG:1,DATA:1=正常, DATA:3=锁定
                            time.start();
                            sendMasege();
                        } else if ("3".equals(outString.GetRET().getDATA())) {
                            Common.ToastCenter(GetPwdActivity.this, "该账号已锁定，请联系管理员或等待24小时解锁");
                        } else {
                            Common.ToastCenter(GetPwdActivity.this, "该用户不存在");
                        }
                        return;
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {

            }
        });
    }
}
