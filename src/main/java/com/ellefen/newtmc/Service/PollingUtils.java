package com.ellefen.newtmc.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {

    // 开启轮询服务
    public static void startPollingService(Context context, int seconds, String ACTION, Intent intent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction(ACTION);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 开始时间
        long firstime = SystemClock.elapsedRealtime();
        long systemTime = seconds * 1000;
        // 使用AlarmManger的setRepeating方法设置定期执行的时间间隔（seconds秒）和需要执行的Service
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstime, systemTime, pendingIntent);
    }

    // 停止轮询服务
    public static void stopPollingService(Context context, Class<?> cls, String ACTION) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(ACTION);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntent);
    }

    // 开启轮询服务
    public static void startPollingService(Context context, int seconds, Class<?> cls) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 开始时间
        long firstime = SystemClock.elapsedRealtime();

        long systemTime = seconds * 1000;
        // 使用AlarmManger的setRepeating方法设置定期执行的时间间隔（seconds秒）和需要执行的Service
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstime, systemTime,
                pendingIntent);
    }

    // 开启轮询服务
    public static void startPollingService(Context context, int seconds, Class<?> cls,
                                           String ACTION) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(ACTION);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        long firstime = SystemClock.elapsedRealtime();
        long systemTime = seconds * 1000;
        // 使用AlarmManger的setRepeating方法设置定期执行的时间间隔（seconds秒）和需要执行的Service
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstime, systemTime,
                pendingIntent);
    }
}
