/*
 * Turns update-download broadcasts into a progress notification and launches installation when the
 * download finishes. Each broadcast carries a percentage, a title and an APK path; onReceive posts
 * or replaces a single notification with id 1, using a high-importance channel on API 26 and later
 * and the compat builder before that. When the percentage reaches 100, the notification is removed
 * and openAPKFile hands the file to the installer after the same package-name and signature check
 * used by the downloader.
 */
package com.ellefen.newtmc.utils.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.ellefen.common.MyLog;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 后台下载app接收者
 */
public class UpdateAppReceiver extends BroadcastReceiver {
    /**
     * Cached by getManager; null until first use within this receiver instance.
     */
    private NotificationManager manager;
    // 创建通知通道
    public static final String id = "channel_1";
    /**
     * The same channel id is used to create the channel, to build notifications, and to delete the
     * channel when the download reaches 100.
     */
    public static final String name = "channel_name_1";
    /**
     * Holds only the path from the latest broadcast; each call overwrites it.
     */
    private String filePath;

    @Override
    public void onReceive(Context context, Intent intent) {
        MyLog.I("newtmc", "收到下载广播");
        // 进度值
        int progress = intent.getIntExtra("progress", 0);
        // 通知栏标题
        String title = intent.getStringExtra("title");
        //文件路径
        filePath = intent.getStringExtra("path");
        // 判断当前api版本号,当前api大于等于26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 先创建一个通知渠道
            createNotificationChannel(context);
            // 获取通道通知构造器
            Notification notification = getChannelNotification(context, title, progress).build();
            // Reusing id 1 makes each progress update replace the previous notification instead of
            // adding another.
            getManager(context).notify(1, notification);
        } else {
            // 获取低版本通知构造器
            Notification notification = getNotification_25(context, title, progress).build();

            getManager(context).notify(1, notification);
        }
        // Only an exact 100 triggers removal and installation; lower values only update the bar.
        if (progress == 100) {
            MyLog.I("newtmc", "下载完成，进行安装");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, deleting the channel also removes its notifications; the
                // next broadcast recreates it.
                getManager(context).deleteNotificationChannel(id);
            } else {
                getManager(context).cancel(1);
            }
            // 如果进度值为100自动打开文件
            openAPKFile(context, filePath);
        }
    }

    // 通知栏渠道
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(Context context) {
        // 创建一个渠道对象
        NotificationChannel channel = new NotificationChannel(id,
                name, NotificationManager.IMPORTANCE_HIGH);
        // 把渠道添加到通知管理器里面
        getManager(context).createNotificationChannel(channel);
    }

    // 获取通知管理器
    private NotificationManager getManager(Context context) {
        // The system service is looked up once and then reused.
        if (manager == null) {
            manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    // 通道通知
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(Context context, String title,
                                                       int progress) {

        // setOnlyAlertOnce keeps repeated updates on this id from alerting again after the first
        // one.
        return new android.app.Notification.Builder(context, id)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setProgress(100, progress, false)
                .setSmallIcon(R.mipmap.logo);
    }

    // 低版本获取通知的方法
    public NotificationCompat.Builder getNotification_25(Context context, String title,
                                                         int progress) {
        // Builds without a channel id; used only below API 26, where channels do not exist.
        return new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setProgress(100, progress, false)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.logo);
    }

    public void openAPKFile(Context mContext, String filePaths) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A new task is needed when the context passed in is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(filePaths);
            if (!hasSameSigner(mContext, file)) {
                MyLog.I("newtmc", "安装包签名校验失败");
                return;
            }
            // On API 24 and later the file goes through this app's FileProvider authority with a
            // read grant; below that a plain file URI is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(mContext, "com.ellefen.newtmc.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);

        } catch (Exception e) {
            // Any failure, such as the provider rejecting the path or no activity handling the
            // intent, shows a toast unless the context is a MainNewActivity that is already
            // finishing.
            if (mContext != null && !(mContext instanceof MainNewActivity && ((MainNewActivity) mContext).isFinishing())) {
                Common.Toast(mContext, "安装失败，请到应用市场下载");
            }
        }
    }

    /**
     * Same rule as the downloader's check: the package name must match and the signature sets must
     * be identical, and any exception counts as a mismatch.
     */
    private static boolean hasSameSigner(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

}
