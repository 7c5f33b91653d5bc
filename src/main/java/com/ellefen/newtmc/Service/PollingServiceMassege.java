package com.ellefen.newtmc.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.model.ViewModel.system.ViewMassege;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PollingServiceMassege extends Service {

    private Notification mNotification;
    private NotificationManager mManager;
    public static final String ACTION = "com.ellefen.newtmc.Service.PollingServiceMassege";
    int count = 0;
    private Intent it;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        it = intent;
        new PollingThread().start();
    }

    private void initNotifiManager() {
    }

    private void showNotification() {
        mNotification.when = System.currentTimeMillis();
        mManager.notify(0, mNotification);
    }

    class PollingThread extends Thread {
        @Override
        public void run() {
            MyLog.I("Polling...");
            try {
                String ParamValues = getString(R.string.get_message_data);
                ParamValues = String.format(ParamValues, Common.GetUserUID(getApplicationContext()));
                MyLog.I("获取消息提醒轮询参数：" + ParamValues);
                String result = HttpHelper.getInstance().RunService(getApplicationContext(),
                        getString(R.string.namespace),
                        getString(R.string.methodname_ticket),
                        "https://service.example/App_Security/App.asmx",
                        getString(R.string.jsonParamsName), ParamValues);
                MyLog.I("获取消息提醒轮询结果：" + result);

                if (result.equals("") || result.contains("\"FAG\":\"-1\"")
                        || result.contains("'FAG':'-1'")) {
                    MyLog.I("消息提醒轮询异常-接口内部方法执行失败");
                } else if (result.contains("\"FAG\":\"0\"")) {
                    MyLog.I("消息提醒轮询异常-用户会话失效");
                } else if (result.equals("-2")) {
                    MyLog.I("消息提醒轮询异常-当前设备未联网");
                } else if (result.equals("-1")) {
                    MyLog.I("消息提醒轮询异常-连接服务器失败");
                } else if (result.equals("-3")) {
                    MyLog.I("消息提醒轮询异常-接口执行失败");
                } else {
                    ViewMassege mm = JsonHelper.jsonToObject(result, ViewMassege.class);
                    ((MyApp) getApplication()).setViewMassege(mm);
                    Intent it = new Intent(ACTION);
                    it.putExtra("data", "");
                    sendBroadcast(it);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.I("Service:onDestroy");
    }

    public String getTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}
