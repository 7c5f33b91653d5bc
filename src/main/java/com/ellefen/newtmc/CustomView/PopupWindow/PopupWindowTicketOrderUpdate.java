/*
 * Shows a confirmation popup for a flight ticket change request and submits it. The constructor
 * inflates the layout and fills its text views through initData, using the chosen flight, the
 * order-update bean and three caller strings. It then dims the host activity and wires the back
 * and submit buttons. Submit builds one segment per passenger and hands the result to submitApply,
 * which posts it through ActionCommonImpl and acts on the returned flag. The host window stays
 * dimmed until the dismiss listener restores its alpha.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketOrderUpdateInfo;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * @功能描述 提交改期数据
 */

public class PopupWindowTicketOrderUpdate  extends PopupWindow {
    private View mMenuView;
    private TextView tv_xc;
    private TextView tv_time;//时间
    private TextView tv_hkgs;//航空公司
    private TextView tv_cw;//舱位 折扣
    private TextView tv_price;//价格
    private TextView tv_cjr;//乘机人
    private TextView tv_phone;//手机
    private TextView tv_gqyy;//改签原因
    private TextView tv_bz;//备注
    private TextView lin_fh;//返回
    private TextView lin_tj;//提交
    private ActionCommonImpl actionCommon;
    /**
     * Filled by initData from orderUpdateInfo.getUids(). The submit listener reads the list again
     * into its own local variable, so this field is only used for display.
     */
    private List<Sys_Passengers_Info> users;
    BeanTicketOrderUpdateInfo orderUpdateInfo;
    private AirDataEntity airData;
    /**
     * Shown unchanged in tv_phone, tv_gqyy and tv_bz. submitApply reads the values back from those
     * views, not from these fields.
     */
    private String phone,gqyy,info;
    Activity context;
    /**
     * airData and orderUpdateInfo are dereferenced at once in initData, so both must be non-null.
     */
    public PopupWindowTicketOrderUpdate(final Activity context, final AirDataEntity airData, final BeanTicketOrderUpdateInfo orderUpdateInfo,String phone,String gqyy,String info) {
        super(context);
        this.context = context;
        this.airData = airData;
        this.orderUpdateInfo = orderUpdateInfo;
        this.phone = phone;
        this.gqyy = gqyy;
        this.info = info;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_ticket_order_update_confirom, null);


        tv_xc = mMenuView.findViewById(R.id.dialog_ticket_order_update_xc);
        tv_time = mMenuView.findViewById(R.id.dialog_ticket_order_update_time);
        tv_hkgs = mMenuView.findViewById(R.id.dialog_ticket_order_update_hkgs);
        tv_cw = mMenuView.findViewById(R.id.dialog_ticket_order_update_cw);
        tv_price = mMenuView.findViewById(R.id.dialog_ticket_order_update_price);
        tv_cjr = mMenuView.findViewById(R.id.dialog_ticket_order_update_cjr);
        tv_phone =  mMenuView.findViewById(R.id.dialog_ticket_order_update_phone);
        tv_gqyy =  mMenuView.findViewById(R.id.dialog_ticket_order_update_gqyy);
        tv_bz =  mMenuView.findViewById(R.id.dialog_ticket_order_update_bz);
        lin_fh = mMenuView.findViewById(R.id.dialog_ticket_order_update_fh);
        lin_tj = mMenuView.findViewById(R.id.dialog_ticket_order_update_tj);
        // Must run after every findViewById above, because initData writes into those views.
        initData();


        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // ARGB 0x00000000 is a fully transparent background, so only the inflated layout is
        // visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Dims the activity as soon as the popup is constructed, before any show call. Only the
        // dismiss listener sets it back to 1.
        backgroundAlpha(context, 0.5f);
        lin_fh.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        lin_tj.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // 每位乘机人一段航班信息，以"|"分隔
                String oper_id = "";
                List<Sys_Passengers_Info> users = orderUpdateInfo.getUids();
                // Each segment is PE_ID followed by 13 flight values, 14 comma-separated fields in
                // all. A "|" goes after every segment except the last. For passengers A and B the
                // result is "A,<13 values>|B,<13 values>". A null or empty list leaves oper_id as
                // "", and that empty string is still submitted.
                for (int i = 0; users != null && i < users.size(); i++) {
                    if (i == users.size() - 1){
                        oper_id +=users.get(i).getPE_ID() + ","+airData.get起飞日期()+","+airData.getF3()+","+airData.getF5()+","+airData.getKEY()+","+airData.getH7()+","+airData.getA1()+","+airData.get到达日期()+","+airData.getF0()+","+airData.getP44()+","+airData.getP2()+","+airData.getP22()+","+airData.getF10()+","+airData.getF11();
                    }else{
                        oper_id +=users.get(i).getPE_ID() +","+airData.get起飞日期()+","+airData.getF3()+","+airData.getF5()+","+airData.getKEY()+","+airData.getH7()+","+airData.getA1()+","+airData.get到达日期()+","+airData.getF0()+","+airData.getP44()+","+airData.getP2()+","+airData.getP22()+","+airData.getF10()+","+airData.getF11()+"|";
                    }
                }

                submitApply(oper_id);

            }
        });
        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on every dismiss path: the back button, a successful
                // submit, or a focus-driven close.
                backgroundAlpha(context, 1f);
            }
        });
    }


    private void initData() {

        // Each pair is concatenated with no separator, and a "-" goes only between the two pairs,
        // e.g. "P1F10-P11F11".
        tv_xc.setText(airData.getP1()+airData.getF10()+"-"+airData.getP11()+airData.getF11());
        tv_hkgs.setText(airData.getA1()+"   "+airData.getKEY());
        tv_cw.setText(airData.get折扣信息());
        tv_price.setText("￥"+airData.get价格());
        tv_phone.setText(phone);
        tv_gqyy.setText(gqyy);
        tv_bz.setText(info);
        try {
            // The date is parsed as yyyy-MM-dd only to get the weekday. If parsing fails, tv_time
            // keeps the layout's default text and the stack trace is printed.
            java.util.Date d = Util.stringToDate(airData.get起飞日期(),new SimpleDateFormat("yyyy-MM-dd"));
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            tv_time.setText(airData.get起飞日期() + " " + Util.getWeekOfDate(c.getTime()) + " " + airData.getF3());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        users = orderUpdateInfo.getUids();
        String shname = "";
        // With no passengers, tv_cjr is left as the layout set it.
        if (users == null || users.size() == 0){

        }else{
            // Joins names with commas and no trailing comma. For example, A, B and C become
            // "A,B,C".
            for (int i = 0; i < users.size(); i++) {
                if (i == users.size()-1){
                    shname += users.get(i).getPE_NAME();
                }else{
                    shname += users.get(i).getPE_NAME()+",";
                }
            }
            tv_cjr.setText(shname);
        }


    }
    // 提交改期申请
    private void submitApply(String oper_id) {
        // The loading dialog is closed in both onSuccess and onFailure.
        final Dialog dialog = Common.LoadingDialogShow(context, "");
        // The argument order must match the placeholders in the add_ticket_update template: user
        // UID, order id, passenger segments, phone, reason, remark.
        String params = String.format(context.getString(R.string.add_ticket_update),
                Common.GetUserUID(context),
                orderUpdateInfo.getOrder_id(),
                oper_id,
                tv_phone.getText().toString(),
                tv_gqyy.getText().toString(),
                tv_bz.getText().toString());
        MyLog.I(params);
        actionCommon = new ActionCommonImpl(context, new TypeToken<BeanOutString>() {}.getType());
        actionCommon.run(context.getString(R.string.methodname_ticket), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // Any missing level of the response counts as failure. The popup stays open so the
                // user can retry.
                if (data == null || data.GetRET() == null || data.GetRET().getDATA() == null){
                    Common.Toast(context,"改期失败，请稍后重试");
                }else{
                    // Flag "2" shows the server's DATA text and returns without dismissing, so the
                    // popup stays on screen.
                    if ("2".equals(data.getFAG())){
                        Common.Toast(context,data.GetRET().getDATA());
                        return;
                    }else if ("1".equals(data.getFAG())){
                        // Replaces the app-wide update info with a fresh bean and clears the
                        // stored update code. orderUpdateInfo here still refers to the old object,
                        // so its order id stays available for the bundle below.
                        MyApp.getInstance().setOrderUpdateInfo(new BeanTicketOrderUpdateInfo());
                        Common.SetTicketUpdateCode(context,"");
                        Common.Toast(context,"改期申请提交成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNumber", orderUpdateInfo.getOrder_id());
                        Common.ToPage(context, PlaneOrderDetailActivity.class, bundle);
                    }
                    // Reached for flag "1" and for any other flag except "2". Either way the popup
                    // closes and the dim is undone.
                    dismiss();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                System.out.println("接口失败-提交改期申请-fag:"+fag+"msg:"+msg);

                // "0" shows the message and opens the login page. "-2" only shows the message, and
                // "2" stays silent. Any other value shows the generic error string.
                switch (fag) {
                    case "0":
                        Common.Toast(context,msg);
                        Common.ToPage(context, LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(context,msg);
                        break;
                    case "2":
                        break;
                    default:
                        Common.Toast(context,context.getString(R.string.error_msg));
                }
            }

        });

    }
    /**
     * Changes the alpha of the whole activity window, not just a scrim. It is called with 0.5 at
     * construction and with 1 on dismiss.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


}
