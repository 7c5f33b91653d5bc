package com.ellefen.newtmc.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellefen.common.MyLog;
import com.ellefen.newtmc.R;

public class ShowNotificationReceiver_Ticket extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //获取通知类型
        String notiType = intent.getStringExtra("notiType");
        //获取通知层次呈现内容
        String messege = intent.getStringExtra("messege");
        //获取通知提醒编号 用于取消通知
        String notifyNum = intent.getStringExtra("notifyNum");

        if(notiType!=null&&!notiType.isEmpty()) {
            //发出通知
            //新建一个intent，点击通知后发送；
            Intent intent1 = new Intent(context, NotificationReceiver_Ticket.class);
            //设置通知的type值，便于点击处理
            intent1.putExtra("notiType",notiType);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(notifyNum), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            //设置标题
            android.support.v4.app.NotificationCompat.Builder notificationBuilder = new
                    android.support.v4.app.NotificationCompat.Builder(context);
            notificationBuilder.setContentTitle(messege).setTicker("示例公司消息提醒").
                    setContentIntent(pendingIntent).setSmallIcon(R.mipmap.logo);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

            MyLog.I("repeat", "showNotification");
            NotificationManager notificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
            notificationManager.notify(Integer.parseInt(notifyNum), notificationBuilder.build());
        }
    }
}
