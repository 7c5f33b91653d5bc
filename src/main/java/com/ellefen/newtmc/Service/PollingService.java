/*
 * Builds one notification when the service is created. Each start runs a short thread that
 * increments a counter and posts that notification on every fifth start. The notification opens
 * MainNewActivity, plays the default sound and clears itself when tapped. It is always posted with
 * id 0, so a new post replaces the shown one instead of adding another.
 */
package com.ellefen.newtmc.Service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ellefen.common.MyLog;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;

/**
 * 轮询服务
 *
 */
public class PollingService extends Service {
	public static final String ACTION = "com.ellefen.newtmc.Service.PollingService";

	private Notification mNotification;
	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		// The notification and manager have to exist before any thread calls showNotification; the
		// system runs onCreate before onStart.
		initNotifiManager();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		//启动轮询线程
		new PollingThread().start();
	}

	/**
	 * 轮询线程
	 *
	 */
	class PollingThread extends Thread{
		@Override
		public void run() {
			MyLog.I("Polling...");

			//每五次轮询发布一次通知
			count++;
			// The counter lives on the service instance, so starts 5, 10, 15 and so on post, as
			// long as the service is not destroyed in between.
			if (count % 5 == 0) {
				showNotification();
				MyLog.I("New message!");
			}
		}
	}

	/**
	 * Holds the number of starts that have run their thread.
	 */
	int count = 0;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initNotifiManager() {
		mManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(this, MainNewActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		mNotification = new Notification.Builder(this)
				.setSmallIcon(R.mipmap.ico_selected)
				.setTicker("TickerText:" + "您有新短消息，请注意查收！")
				.setContentTitle("NEWTMC")
				.setContentText("您有新的待审批信息")
				.setContentIntent(pendingIntent)
				.setNumber(1)
				.build();
		mNotification.defaults |= Notification.DEFAULT_SOUND; // 设置为默认的声音
		// Plain assignment replaces any flags build() set, leaving FLAG_AUTO_CANCEL as the only
		// flag.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;// 在通知栏上点击此通知后自动清除此通知
	}

	private void showNotification(){
		// The timestamp is set at each post, so it shows the posting moment rather than the
		// building moment.
		mNotification.when = System.currentTimeMillis();
		mManager.notify(0,mNotification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyLog.I("Service:onDestroy");
	}
}
