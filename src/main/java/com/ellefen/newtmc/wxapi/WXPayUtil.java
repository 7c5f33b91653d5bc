/*
 * Starts WeChat payments for two kinds of order, tickets and train tickets, by asking the server
 * for signed payment data and handing it to the WeChat SDK. Each entry point stores the calling
 * Activity in a static field, rejects an empty order id, and sends a JSON request built from a
 * string template. On a valid reply it saves the server's PID for WXPayEntryActivity to poll, then
 * calls wxPay, which builds the PayReq. The two ticket entry points differ only in their template
 * and share getSignData. The train entry point has its own two-level success check.
 */
package com.ellefen.newtmc.wxapi;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.system.WxPayDataEntity;
import com.ellefen.model.ViewModel.system.WXPayData;
import com.ellefen.model.ViewModel.system.WXTrainPayData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;

public class WXPayUtil {

    /**
     * Static state is shared by all calls, so each call overwrites the Activity, payment data and
     * request of the one before.
     */
    private static Activity mactivity;
    private static WxPayDataEntity wxPayData;
    private static ActionCommonImpl actionCommon;
    /**
     * Order id used by WXPayEntryActivity to query the payment state; it stays null until a
     * signing reply arrives.
     */
    public static String PID;

    /***
     * 客票
     * PID=订单号，用于判断支付结果,
     ***/
    public static void getSignToPay(Activity mactivity, String pid) {
        WXPayUtil.mactivity=mactivity;
        // A null or empty pid shows a toast and returns before any server call.
        if (pid==null || "".equals(pid)){
            Common.Toast(WXPayUtil.mactivity, "调起微信失败，请稍后重试！");
            return;
        }
        // Uses the wx_pay_get_app template; getGQSignToPay uses wx_pay_sign_app, and both are sent
        // to the ticket method.
        String json=String.format(mactivity.getString(R.string.wx_pay_get_app), Common.GetUserUID(mactivity),pid);
        getSignData(json);
    }

    /***
     * 客票
     * PID=订单号，用于判断支付结果,
     ***/
    public static void getGQSignToPay(Activity mactivity, String pid) {
        WXPayUtil.mactivity=mactivity;
        if (pid==null || "".equals(pid)){
            Common.Toast(WXPayUtil.mactivity, "调起微信失败，请稍后重试！");
            return;
        }
        String json=String.format(mactivity.getString(R.string.wx_pay_sign_app), Common.GetUserUID(mactivity),pid);
        getSignData(json);
    }

    private static void getSignData(String json){
        // The API object is created and registered before the request and captured by the
        // callback, which passes it on to wxPay.
        IWXAPI api = WXAPIFactory.createWXAPI(mactivity, mactivity.getString(R.string.wxpay_appid), false);
        api.registerApp(mactivity.getString(R.string.wxpay_appid));
        //获取微信支付签名信息
        actionCommon=new ActionCommonImpl<WXPayData>(mactivity,new TypeToken<WXPayData>(){}.getType());
        actionCommon.run(mactivity.getString(R.string.methodname_ticket), json, new ActionCallbackListener<WXPayData>() {
            @Override
            public void onSuccess(WXPayData data) {
                // Success needs the outer FAG "1" and non-null payment data; anything else only
                // shows the launch-failure toast.
                if (data == null || data.getRET() == null || data.getRET().getWxPayData() ==null || !data.getFAG().equals("1")){
                    Common.Toast(mactivity, "调起微信失败，请稍后重试！");
                    return;
                }
                wxPayData=data.getRET().getWxPayData();
                // PID comes from the server reply, not from the pid argument, so the reply decides
                // which order is later polled.
                WXPayUtil.PID=data.getRET().getPID();
                wxPay(wxPayData,api);
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取微信支付需要的信息-fag:" + fag + "msg:" + msg);
                // Failure codes map as follows: "-2" shows the server message, "2" shows nothing,
                // "0" shows the token message and opens the login page, and any other code shows
                // the generic error.
                switch (fag) {
                    case "-2":
                        Common.Toast(mactivity, msg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(mactivity, mactivity.getString(R.string.error_token_msg));//error_token_msg
                        Common.ToPage(mactivity, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(mactivity, mactivity.getString(R.string.error_msg));
                        break;
                }
            }
        });

    }

    /****
     * 车票
     * @param mactivity
     * @param pid PID=订单号，用于判断支付结果,
     */
    public static void getTrainWXPay(Activity mactivity,String pid){
        WXPayUtil.mactivity=mactivity;
        if (pid==null || "".equals(pid)){
            Common.Toast(WXPayUtil.mactivity, "调起微信失败，请稍后重试！");
            return;
        }
        // Registered before the request, as in getSignData, so the callback can use it directly.
        IWXAPI api = WXAPIFactory.createWXAPI(mactivity, mactivity.getString(R.string.wxpay_appid), false);
        api.registerApp(mactivity.getString(R.string.wxpay_appid));
        String json=String.format(mactivity.getString(R.string.train_wx_pay_get_app), Common.GetUserUID(WXPayUtil.mactivity),pid);
        //获取微信支付签名信息
        actionCommon=new ActionCommonImpl<WXTrainPayData>(WXPayUtil.mactivity,new TypeToken<WXTrainPayData>(){}.getType());
        // Train orders go to the train method name rather than the ticket one, with their own
        // reply type.
        actionCommon.run(WXPayUtil.mactivity.getString(R.string.methodname_train), json, new ActionCallbackListener<WXTrainPayData>() {
            @Override
            public void onSuccess(WXTrainPayData data) {
                // The train reply has two levels. The outer FAG must be "1" and the inner Fag must
                // be present before it is examined.
                if (data == null || data.getRET() == null || !data.getFAG().equals("1") || data.getRET().getFag()==null){
                    Common.Toast(WXPayUtil.mactivity, "调起微信失败，请稍后重试！");
                    return;
                }
                // Payment starts only when the inner Fag is "1" and signing data is present. For
                // example, an inner Fag of "0" goes to the else branch.
                if ("1".equals(data.getRET().getFag()) && data.getRET().getWxPayData()!=null){
                    wxPayData=data.getRET().getWxPayData();
                    WXPayUtil.PID=data.getRET().getPID();
                    wxPay(wxPayData,api);
                }else {
                    // Otherwise the server's RETVALUE text is shown as the toast.
                    Common.Toast(WXPayUtil.mactivity, data.getRET().getRETVALUE());
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取微信支付需要的信息-fag:" + fag + "msg:" + msg);
                switch (fag) {
                    case "-2":
                        Common.Toast(WXPayUtil.mactivity, msg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(WXPayUtil.mactivity, WXPayUtil.mactivity.getString(R.string.error_token_msg));//error_token_msg
                        Common.ToPage(WXPayUtil.mactivity, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(WXPayUtil.mactivity, WXPayUtil.mactivity.getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    // 微信支付
    private static void wxPay(WxPayDataEntity wxPayData, IWXAPI api) {
        PayReq req = new PayReq();
        // A missing API object or WeChat not being installed stops here with a toast, before any
        // field is read from the data.
        if (api == null || !api.isWXAppInstalled()) { // 判断是否安装了微信的客户端
            Common.Toast(mactivity, "未检测到微信客户端，请安装重试！");
            return;
        }
        // Each field is copied unchanged from the server data, so the signature in req.sign must
        // match these exact values.
        req.appId = wxPayData.getAppid();
        req.partnerId = wxPayData.getPartnerid();
        req.prepayId = wxPayData.getPrepayid();
        req.packageValue = wxPayData.getPackageX();
        req.nonceStr = wxPayData.getNoncestr();
        req.timeStamp = wxPayData.getTimestamp();
        req.sign = wxPayData.getSign();
        // The outcome arrives asynchronously in WXPayEntryActivity.onResp, not as a return value
        // here.
        api.sendReq(req); // 发起支付请求
    }
}
