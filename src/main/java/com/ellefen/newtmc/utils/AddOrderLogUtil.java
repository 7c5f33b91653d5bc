/*
 * Sends an order log line to the server for the current order flow. It formats the user id,
 * MyApp's OL_OFID, service type, method and message through a string resource, writes the result
 * to the local log, then posts it with ActionCommonImpl and ignores both success and failure
 * replies.
 */
package com.ellefen.newtmc.utils;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

public class AddOrderLogUtil {
    /**
     * 记录日志
     */
    public static void AddOrderLog(Activity activity, String servicetype, String method, String messsage) {
        // Logging is skipped entirely while OL_OFID is null or empty, so calls made before it is
        // set are dropped without notice.
        if (MyApp.getInstance().getOL_OFID() == null || "".equals(MyApp.getInstance().getOL_OFID())) {
            return;
        }
        // A null activity also drops the log, because both the format string and the request
        // method name are read from its resources.
        if (activity != null) {
            String sTempMsg = String.format(activity.getString(R.string.add_order_log), Common.GetUserUID(activity), MyApp.getInstance().getOL_OFID(), servicetype, method, messsage);
            MyLog.I(sTempMsg);
            new ActionCommonImpl<BeanOutString>(activity, new TypeToken<BeanOutString>() {
            }.getType()).run(activity.getString(R.string.methodname_ticket), sTempMsg, new ActionCallbackListener<BeanOutString>() {
                @Override
                public void onSuccess(BeanOutString data) {

                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        }
    }

}
