/*
 * Checks whether the user's server session is still valid. Each start stores its intent and runs a
 * thread that takes the uid from the intent's "data" extra, or from the saved login when there is
 * no intent. The thread sends that uid through the check_session template and saves the returned
 * DATA as the session status. When the status read back afterwards is invalid, it broadcasts
 * ACTION with an empty data extra.
 */
package com.ellefen.newtmc.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 轮询服务(判断会话状态)
 *
 */
public class PollingServiceHH extends Service {
	public static final String ACTION = "com.ellefen.newtmc.Service.PollingServiceHH";

	private Intent it;
	private Notification mNotification;
	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart(Intent it, int startId) {
		// Kept in a field for the thread to read. A later start overwrites it, so a thread that
		// has not yet read it sees the newer intent.
		this.it = it;
		//启动轮询线程
		new PollingThread().start();
	}

	/**
	 * 轮询线程
	 *
	 */
	class PollingThread extends Thread {
		@Override
		public void run() {
			MyLog.I("Polling...");

			String mdata = "";

			try {
				// An intent without extras runs neither branch, so mdata stays "".
				Bundle bl = it != null ? it.getExtras() : null;
				if (bl != null) {
					mdata = bl.getString("data");
				} else if (it == null) {
					// A restart by the system brings no intent: the saved login's uid is checked.
					mdata = Common.GetUserUID(getApplicationContext());
				}

				// The same uid fills both placeholders of the template.
				String params = String.format(getString(R.string.check_session), mdata, mdata);
				MyLog.I("更新会话时间轮询参数：" + params);
				String ret = HttpHelper.getInstance().RunService(getApplicationContext(), getString(R.string.namespace), getString(R.string.methodname_app), "https://app.example/App_Security/App.asmx", getString(R.string.jsonParamsName), params);
				MyLog.I("更新会话时间轮询结果：" + ret);

				// The same error markers and helper sentinels as the message poll are only logged,
				// and the saved status is left untouched.
				if (ret.equals("") || ret.contains("\"FAG\":\"-1\"") || ret.contains("'FAG':'-1'")) {
					MyLog.I("会话轮询异常-接口内部方法执行失败");
				} else if (ret.equals("-2")) {
					MyLog.I("会话轮询异常-当前设备未联网");
				} else if (ret.equals("-1")) {
					MyLog.I("会话轮询异常-连接服务器失败");
				} else if (ret.equals("-3")) {
					MyLog.I("会话轮询异常-接口执行失败");
				} else {
					//解析返回json数据
					BeanOutString vo = JsonHelper.jsonToObject(ret, BeanOutString.class);

					// 保存结果
					Common.SetSessionStatus(getApplicationContext(), vo.GetRET().getDATA());

					//判断会话，失效时发送广播
					if (!Common.GetSessionStatus(getApplicationContext())) {
						Intent sendIntent = new Intent(ACTION);
						// The broadcast carries no uid; its action alone signals that the session
						// is invalid.
						sendIntent.putExtra("data", "");
						sendBroadcast(sendIntent);
					}
				}

			} catch (Exception e) {
				// Network or parse failures are printed, and the status is not changed.
				e.printStackTrace();
			}
		}
	}

	int count = 0;

	private void initNotifiManager() {
	}

	private void showNotification() {
		//发布通知
		mNotification.when = System.currentTimeMillis();
		mManager.notify(0, mNotification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyLog.I("Service:onDestroy");
	}

	/**
	 * 获取当前时间
	 */
	public String getTime(){
		// Uses the pattern yyyy-MM-dd HH:mm:ss in the default time zone.
		Date dt=new Date();
		SimpleDateFormat matter1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return matter1.format(dt);
	}
}
