/*
 * Starts an in-app payment with either the Alipay or the WeChat SDK, chosen by a flag. The Alipay
 * path runs the blocking payV2 call on a new thread and passes the result map to mHandler.
 * mHandler reads the status code and posts the matching status string on the default EventBus for
 * subscribers. The WeChat path builds a pay request and sends it through the WeChat API.
 */
package com.ellefen.newtmc.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.alipay.PayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {

    /**
     * Values for the flag of pay(); any other flag does nothing.
     */
    public static final int PAY_ALI = 1, PAY_WEIXIN = 2;

    public static void pay(Activity context, int flag, BeanOutString bean) {
        switch (flag) {
            case PAY_ALI:
                aliPay(context, bean);
                break;
            case PAY_WEIXIN:
                weixinPay(context, bean);
                break;
        }
    }

    /**
     * Alipay resultStatus codes that the result is compared against. These same strings are what
     * gets posted on the EventBus, so subscribers should match on these constants.
     */
    public static final String PAY_SUCCESS = "9000";
    public static final String PAY_FAILS = "4000";
    public static final String PAY_CANCEL = "6001";
    public static final String PAY_ERROR = "6002";
    public static final String PAY_UNKNOWN="6004";


    /**
     * 支付宝支付
     *
     * @param activity
     */
    private static void aliPay(final Activity activity, final BeanOutString param) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or leaves the payment, which is why it runs
                // off the calling thread. The order string comes from the response bean, and true
                // asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(param.GetRET().getDATA(), true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // The result goes back through mHandler, so the status is read and posted on
                // mHandler's thread rather than on the pay thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * 微信支付
     *
     * @param activity
     */
    private static void weixinPay(Activity activity, BeanOutString param) {
        //准备调起微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // The app is registered with the WeChat API before sendReq is called.
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";//填自己的
        req.partnerId = "YOUR_PARTNER_ID";//填自己的
        req.prepayId = "";//填自己的
        // packageValue is the fixed value that WeChat pay requests carry.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = "";//填自己的
        req.timeStamp = "";//填自己的
        req.sign = "";//填自己的
        api.sendReq(req);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads PayUtils, so
     * handleMessage runs there. A status outside the five known codes posts no event.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                    EventBus.getDefault().post(PAY_SUCCESS);
                } else if (TextUtils.equals(resultStatus, PAY_FAILS)) {
                    EventBus.getDefault().post(PAY_FAILS);
                } else if (TextUtils.equals(resultStatus, PAY_CANCEL)) {
                    EventBus.getDefault().post(PAY_CANCEL);
                } else if (TextUtils.equals(resultStatus, PAY_ERROR)) {
                    EventBus.getDefault().post(PAY_ERROR);
                } else if (TextUtils.equals(resultStatus, PAY_UNKNOWN)) {
                    EventBus.getDefault().post(PAY_UNKNOWN);
                }
            }
        }
    };


    /**
     * Works like mHandler but holds its Context only weakly. It handles the same codes except
     * PAY_UNKNOWN, for which it posts nothing.
     */
    private static class IHandler extends Handler {
        WeakReference weakReference;

        public IHandler(Context context) {
            weakReference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference == null) {
                return;
            }
            if (msg.what == 0) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                    EventBus.getDefault().post(PAY_SUCCESS);
                } else if (TextUtils.equals(resultStatus, PAY_FAILS)) {
                    EventBus.getDefault().post(PAY_FAILS);
                } else if (TextUtils.equals(resultStatus, PAY_CANCEL)) {
                    EventBus.getDefault().post(PAY_CANCEL);
                } else if (TextUtils.equals(resultStatus, PAY_ERROR)) {
                    EventBus.getDefault().post(PAY_ERROR);
                }
            }
        }
    }
}
