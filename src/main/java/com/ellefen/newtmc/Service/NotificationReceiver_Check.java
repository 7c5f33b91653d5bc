/*
 * Opens the app from a broadcast that carries a "notiType" extra, passing that value on to
 * whatever activity is started. If the app process is alive it starts IndexActivity directly.
 * Otherwise it starts the package's launcher intent, so the app goes through its normal entry
 * point. A missing or empty type starts nothing.
 */
package com.ellefen.newtmc.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.newtmc.IndexActivity;

public class NotificationReceiver_Check extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String notiType = intent.getStringExtra("notiType");

        MyLog.I("NotificationReceiver广播接收到的通知类型：" + notiType + "*********************************");

        if (notiType != null && !notiType.isEmpty()) {
            // Checked against this package's own name, so the branch depends only on whether this
            // app's process is running.
            if (Util.isAppAlive(context, context.getPackageName())) {
                MyLog.I("NotificationReceiver", "the app process is alive");

                Intent i = new Intent(context, IndexActivity.class);
                i.putExtra("notiType", notiType);
                // NEW_TASK is required because a receiver's context is not an activity and has no
                // task to join.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(i);
            } else {
                MyLog.I("NotificationReceiver", "the app process is dead");

                // Resolves to the activity the manifest marks as the launcher entry, not
                // necessarily IndexActivity.
                Intent launchInten = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launchInten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                Bundle bundle = new Bundle();
                launchInten.putExtra("notiType", notiType);

                context.startActivity(launchInten);
            }
        }
    }
}
