/*
 * Handles the broadcast for one notification category by forwarding its "notiType" extra into the
 * app. A live app process gets IndexActivity started with the type. A dead one gets the package
 * launcher intent, so startup runs first. Null or empty types are ignored.
 */
package com.ellefen.newtmc.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.newtmc.IndexActivity;

public class NotificationReceiver_SignPay extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String notiType = intent.getStringExtra("notiType");

        MyLog.I("NotificationReceiver广播接收到的通知类型：" + notiType + "*********************************");

        if (notiType != null && !notiType.isEmpty()) {
            // Liveness is tested by this app's package name; the two branches differ only in which
            // activity receives the type.
            if (Util.isAppAlive(context, context.getPackageName())) {
                Log.i("NotificationReceiver", "the app process is alive");

                Intent i = new Intent(context, IndexActivity.class);
                i.putExtra("notiType", notiType);
                // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(i);
            } else {
                MyLog.I("NotificationReceiver", "the app process is dead");

                Intent launchInten = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launchInten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                Bundle bundle = new Bundle();
                // Only notiType is forwarded; no other extras from the incoming broadcast are
                // copied.
                launchInten.putExtra("notiType", notiType);

                context.startActivity(launchInten);
            }
        }
    }
}
