/*
 * Receives the result of a WeChat payment through the SDK callback and, when the payment reports
 * success, polls the server for the order's state until it is confirmed paid. The query uses the
 * order id that WXPayUtil stored in its static PID field before sending the pay request, so that
 * call must come first. A confirmed payment opens the page saved in the app's cached payment
 * object, passing its order data. It then clears that cache and PID and closes the screen.
 * Cancels, server errors, missing cache data and too many unpaid answers all just close the
 * screen.
 */
package com.ellefen.newtmc.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private ActionCommonImpl actionCommon;
    /**
     * Number of unpaid answers so far; each one adds 1 before the next poll. The call that finds
     * it at 10 closes the screen without a request, so at most 10 state queries are sent (at
     * counts 0 through 9).
     */
    private int count=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK object is built with the app id resource so that handleIntent can route the
        // payment result to onResp.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wxpay_appid));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result just delivered while
        // the screen is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The raw errCode is saved whatever the outcome, including cancels and failures,
            // before deciding what to do.
            Util.saveWXPayCode(this,resp.errCode+"");
            // Only errCode 0 leads to polling; any other code closes the screen at once.
            if ("0".equals(resp.errCode+"")){
                getOrderStates();
            }else {
                this.finish();
            }
        }
    }

    public void getOrderStates(){
        if (count==10){
            this.finish();
            return;
        }
        Common.LoadingDialogShow(this,"");
        // The query combines the current user id with WXPayUtil.PID, which was set from the
        // signing reply.
        String json=String.format(this.getString(R.string.get_order_state), Common.GetUserUID(this), WXPayUtil.PID);
        MyLog.I(json);
        // A new request object is built on every poll and replaces the previous one in the field.
        actionCommon=new ActionCommonImpl<BeanOutString>(this,new TypeToken<BeanOutString>(){}.getType());
        actionCommon.run(this.getString(R.string.methodname_ticket), json, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // On missing data or a FAG other than "1", the dialog closes and the screen closes
                // without retrying.
                if (data == null || data.GetRET() == null || data.GetRET().getDATA() == null || !data.getFAG().equals("1")){
                    WXPayEntryActivity.this.finish();
                    return;
                }
                String state=data.GetRET().getDATA();
                if ("1".equals(state)){
                    //表示当前订单已经支付
                    BeanSaveCachePay obj=MyApp.getInstance().getCachePay();
                    if (obj==null){
                        WXPayEntryActivity.this.finish();
                        return;
                    }
                    Bundle bundle=new Bundle();
                    // Numeric fields are turned into strings by appending an empty string, so a
                    // null value becomes the text "null".
                    bundle.putString("orderNumber",obj.getNumber()+"");
                    bundle.putSerializable("params",obj.getParams());
                    bundle.putString("orderCode",obj.getCode()+"");
                    bundle.putString("toPageType",obj.getType()+"");
                    bundle.putString("sailType",obj.getSailType()+"");
                    bundle.putString("type",obj.getType()+"");
                    Common.ToPage(WXPayEntryActivity.this,obj.getActivity().getClass(),bundle);
                    // Cache and PID are cleared only after navigation, so a later payment result
                    // cannot reuse this order.
                    MyApp.getInstance().setCachePay(null);
                    WXPayUtil.PID="";
                    WXPayEntryActivity.this.finish();
                }else {
                    // Any state other than "1" counts as unpaid and is asked again a second later,
                    // giving the server time to record the payment.
                    count++;
                    // The retry is posted to the Handler of the current thread's looper, one
                    // second later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            getOrderStates();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                // A failed request shows the error through the base class and ends polling without
                // a retry.
                WXPayEntryActivity.this.initError(fag,msg);
                WXPayEntryActivity.this.finish();
            }
        });
    }

}
