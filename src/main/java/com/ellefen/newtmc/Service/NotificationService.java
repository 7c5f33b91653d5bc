/*
 * Fetches the logged-in user's pending-approval and upcoming-flight counts from the server on a
 * background thread, one request per start. The reply is screened for error markers and sentinel
 * strings before it is parsed as ViewMassege. For each category with a positive count, getIsExis
 * compares the reply's order-id string with the one saved under that category's key in the private
 * NEWTMC_TICKET_ORDER preferences. A broadcast goes out only when some id is new. setTicketOrderId
 * overwrites the saved string before sending, so an unchanged set of ids stays silent on later
 * polls.
 */
package com.ellefen.newtmc.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.model.ViewModel.system.ViewMassege;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationService extends Service {
    /**
     * Intent actions that address the per-category notification broadcasts.
     */
    public static final String ACTIONCheck = "com.ellefen.newtmc.Service.ShowNotificationReceiver_Check";
    public static final String ACTIONTicket = "com.ellefen.newtmc.Service.ShowNotificationReceiver_Ticket";
    public static final String ACTIONSignPay = "com.ellefen.newtmc.Service.ShowNotificationReceiver_SignPay";


    @Override
    public void onCreate() {
    }

    /**
     * Every start spawns a fresh PollingThread that makes one request and ends; repeated polling
     * relies on the service being started again.
     */
    @Override
    public void onStart(Intent it, int startId) {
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
            MyLog.I("启动通知服务...");
            try {
                // The request parameters are a string-resource template filled with the saved user
                // uid.
                String params = String.format(getString(R.string.get_message_data_by_userid), Common.GetUserUID(getApplicationContext()));
                MyLog.I("获取消息提醒轮询参数：" + params);

                String ret = HttpHelper.getInstance().RunService(getApplicationContext(), getString(R.string.namespace), getString(R.string.methodname_system), "https://app.example/App_Security/App.asmx", getString(R.string.jsonParamsName), params);
                MyLog.I("获取消息提醒轮询结果：" + ret);

                // An empty reply, or a FAG field of -1 in either double- or single-quoted JSON, is
                // only logged and nothing is notified.
                if (ret.equals("") || ret.contains("\"FAG\":\"-1\"") || ret.contains("'FAG':'-1'")) {
                    MyLog.I("消息提醒轮询异常-接口内部方法执行失败");

                } else {
                    // A FAG of 0 is logged separately and also ends the poll without a broadcast.
                    if (ret.contains("\"FAG\":\"0\"")) {
                        MyLog.I("调用服务异常-用户会话失效");

                    } else if (ret.equals("-2")) {
                        MyLog.I("消息提醒轮询异常-当前设备未联网");

                    } else if (ret.equals("-1")) {
                        MyLog.I("消息提醒轮询异常-连接服务器失败");

                    } else if (ret.equals("-3")) {
                        MyLog.I("消息提醒轮询异常-接口执行失败");
                    } else {
                        ViewMassege vo = JsonHelper.jsonToObject(ret, ViewMassege.class);
                        // A count that is not numeric makes parseInt throw below, which ends the
                        // poll in the catch.
                        String checkCount = String.valueOf(vo.getRET().getCheckCount());
                        String ticketCount = String.valueOf(vo.getRET().getTicketCount());
                        String sign_PayCount = String.valueOf(vo.getRET().getSign_Pay_Count());

                        String checkValue = String.valueOf(vo.getRET().getCheckValue());
                        String ticketValue = String.valueOf(vo.getRET().getTicketValue());
                        String sign_PayValue = String.valueOf(vo.getRET().getSign_Pay_Value());

                        // Example: saved "A|B", new value "B|C", count 2: B is found but C is not,
                        // so getIsExis is true, "B|C" is saved and one broadcast is sent.
                        if (checkCount != null && !checkCount.isEmpty() && Integer.parseInt(checkCount) > 0 && getIsExis("CHECK_VALUE", checkValue)) {//有待审批
                            // The value is saved before broadcasting, so the next poll with the
                            // same ids finds them all and stays quiet.
                            setTicketOrderId("CHECK_VALUE", checkValue);

                            String messege = "您有" + checkCount + "条待审批订单。点击查看...";
                            Intent sendIntent = new Intent(ACTIONCheck);
                            // The receivers forward notiType to the activity; notifyNum 1 here and
                            // 2 for tickets keep the two categories apart.
                            sendIntent.putExtra("notiType", "check");
                            sendIntent.putExtra("notifyNum", "1");
                            sendIntent.putExtra("messege", messege);
                            sendBroadcast(sendIntent);
                        }

                        if (ticketCount != null && !ticketCount.isEmpty() && Integer.parseInt(ticketCount) > 0 && getIsExis("TICKET_VALUE", ticketValue)) {//有待出行航班
                            // Same rule as approvals, using its own preference key, so the two
                            // categories never suppress each other.
                            setTicketOrderId("TICKET_VALUE", ticketValue);

                            String messege = "您有" + ticketCount + "个待出行航班。点击查看...";
                            Intent sendIntent = new Intent(ACTIONTicket);
                            sendIntent.putExtra("notiType", "ticket");
                            sendIntent.putExtra("notifyNum", "2");
                            sendIntent.putExtra("messege", messege);
                            sendBroadcast(sendIntent);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a null reply or a parse error, is only printed, and the
                // thread ends.
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is used only through start requests.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.I("Service:onDestroy");
    }

    /**
     * 获取当前时间
     */
    public String getTime() {
        // Uses the pattern yyyy-MM-dd HH:mm:ss in the default time zone.
        Date dt = new Date();
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return matter1.format(dt);
    }

    /**
     * Returns true when any '|'-separated id in orderId is not found in the saved string. Matching
     * is by substring, so id "12" counts as seen if "123" was saved.
     */
    private boolean getIsExis(String key, String orderId) {
        String fillCheckString = Common.SPGet(getApplicationContext(), Context.MODE_PRIVATE, "NEWTMC_TICKET_ORDER", key);//已提醒的check
        fillCheckString = fillCheckString == null ? "" : fillCheckString;

        orderId = orderId == null ? "" : orderId;

        // A saved string that is empty with a non-empty orderId falls through to the loop, where
        // every id is missing, so the method still returns true.
        if (fillCheckString.isEmpty() && orderId.isEmpty())//本地没有保存过提醒记录，且当前也没有数据
            return true;

        // An empty orderId splits into one empty element, which every string contains, so a
        // non-empty saved string gives false.
        String[] oids = orderId.split("\\|");
        for (int i = 0; i < oids.length; i++) {
            if (!fillCheckString.contains(oids[i])) {//新数据未包含在老数据中
                oids = null;
                return true;
            }
        }
        oids = null;
        return false;
    }

    private void setTicketOrderId(String key, String value) {
        // Replaces the whole saved string for the key instead of appending to it.
        Common.SPSet(getApplicationContext(), Context.MODE_PRIVATE, "NEWTMC_TICKET_ORDER", key, value);
    }
}
