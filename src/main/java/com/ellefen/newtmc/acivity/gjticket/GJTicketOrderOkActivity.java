/*
 * Shows the confirmation after an international ticket request has been submitted. It takes the
 * request id from the "data" extra, loads the request detail from the server, and fills in a
 * summary of route, dates, applicant, passengers and serial number. orderData and passengersList
 * are set only in the success callback of bindData, and bindOrderInfo and infoOnClick both read
 * them, so they depend on a successful load. The top-left button and the hardware back key both
 * lead to MainNewActivity. The other buttons open the request list or the full request detail.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.model.ViewModel.gjticket.SysInternationalApplyEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketOrderInfoData;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 国际机票申请成功
 */
@ContentView(R.layout.activity_gjticket_order_ok)
public class GJTicketOrderOkActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.tv_home)
    private TextView tv_home;
    /**
     * Made visible only when the load succeeds with usable data.
     */
    @ViewInject(R.id.act_gjticket_order_ok_body)
    private LinearLayout ll_body;//出行人信息框
    /**
     * Made visible when the request fails, or when the response lacks the success flag or the
     * request record.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;//数据为空说明框
    @ViewInject(R.id.act_gjticket_order_ok_dc_type)
    private TextView dc_type;//订舱类型
    @ViewInject(R.id.act_gjticket_order_ok_fc_type)
    private TextView fc_type;//放舱类型
    @ViewInject(R.id.act_gjticket_order_ok_dc)
    private TextView tv_dc;//代表： 订舱：***舱    放舱时：(占位)
    @ViewInject(R.id.act_gjticket_order_ok_qc)
    private TextView tv_qc;//代表： 起程舱等级    订舱时：(占位)
    /**
     * This row is shown only for air type "2", together with fc_type and tv_qc.
     */
    @ViewInject(R.id.act_gjticket_order_ok_ll_fc)
    private LinearLayout ll_fc;//放舱时：(占位)有此框时，占位


    @ViewInject(R.id.act_gjticket_order_ok_scity)
    private TextView tv_scity;//出发地
    @ViewInject(R.id.act_gjticket_order_ok_ecity)
    private TextView tv_ecity;//目的地
    @ViewInject(R.id.act_gjticket_order_ok_sdate)
    private TextView tv_sdate;//开始时间
    @ViewInject(R.id.act_gjticket_order_ok_edate)
    private TextView tv_edate;//结束时间
    @ViewInject(R.id.act_gjticket_order_ok_cjr)
    private TextView tv_cjr;//乘机人
    @ViewInject(R.id.act_gjticket_order_ok_sqr)
    private TextView tv_sqr;//申请人
    @ViewInject(R.id.act_gjticket_order_ok_phone)
    private TextView tv_phone;//申请人联系方式
    @ViewInject(R.id.act_gjticket_order_ok_number)
    private TextView tv_number;//订舱流水号


    private ActionCommonImpl actionCommon;
    private SysInternationalApplyEntity orderData;
    private List<SysInternationalPassengersEntity> passengersList;
    /**
     * The request id from the "data" extra. It is formatted into the detail URL together with the
     * user UID.
     */
    private String order_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        order_id = getIntent().getStringExtra("data");
        bindTopInfo();
        bindData();
    }

    /**
     * 头部数据显示
     */
    private void bindTopInfo() {
        txtTitle.setText("申请成功");
        tv_home.setText("继续申请");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top_boot.getLayoutParams();
        layoutParams.height = Util.dip2px(this, 44.0f) + Util.getTopHeight(this);
    }

    /**
     * 获取进入页面订单数据
     */
    private void bindData() {
        // The dialog field belongs to BaseActivity. The success callback closes it.
        dialog = Common.LoadingDialogShow(this, "");
        String url = String.format(getString(R.string.get_international_order_detail),
                Common.GetUserUID(this), order_id);
        MyLog.I(url);
        // The TypeToken keeps the generic response type, so ActionCommonImpl can deserialize the
        // reply into ViewGJTicketOrderInfoData.
        Type type = new TypeToken<ViewGJTicketOrderInfoData>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewGJTicketOrderInfoData>(this, type);
        actionCommon.run(getString(R.string.methodname_international), url, new ActionCallbackListener<ViewGJTicketOrderInfoData>() {
            @Override
            public void onSuccess(ViewGJTicketOrderInfoData data) {
                Common.LoadingDialogClose(dialog);
                // All four checks must pass to show the body: a non-null response, FAG equal to
                // "1", a non-null RET, and a non-null request record. Otherwise the empty-data
                // frame is shown.
                if (data != null && "1".equals(data.getFAG()) && data.getRET() != null && data.getRET().getSys_InternationalApply() != null) {
                    ll_body.setVisibility(View.VISIBLE);
                    orderData = data.getRET().getSys_InternationalApply();
                    // The passenger list may be null. bindOrderInfo handles that by leaving the
                    // passenger text empty.
                    passengersList = data.getRET().getSys_International_Passengers();
                    bindOrderInfo();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取国际需求单详情-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                // initError comes from BaseActivity and receives the flag and message from the
                // failed call.
                initError(fag, msg);
            }
        });
    }

    /**
     * 显示订单数据
     */
    private void bindOrderInfo() {
        // Air type "2" swaps the booking-style views for the release-style ones. Any other value
        // keeps the visibility set in the layout.
        if ("2".equals(orderData.getIA_AIRTYPE())) {
            dc_type.setVisibility(View.GONE);
            fc_type.setVisibility(View.VISIBLE);
            tv_dc.setVisibility(View.GONE);
            tv_qc.setVisibility(View.VISIBLE);
            ll_fc.setVisibility(View.VISIBLE);
        }
        tv_scity.setText(orderData.getIA_SCITYNAME());
        tv_ecity.setText(orderData.getIA_ECITYNAME());
        // Removes a midnight time component so only the date part is shown. A value without "
        // 00:00:00" is shown unchanged.
        tv_sdate.setText(orderData.getIA_SDATE().replace(" 00:00:00", ""));
        tv_edate.setText(orderData.getIA_EDATE().replace(" 00:00:00", ""));
        tv_sqr.setText(orderData.getIA_LINKNAME());
        tv_phone.setText(orderData.getIA_LINKPHONE());
        tv_number.setText(orderData.getIA_ID());
        // Passenger names are joined with commas in list order. With names A, B and C, the first
        // pass sets "A", and later passes append ",B" and ",C", giving "A,B,C".
        if (passengersList != null && passengersList.size() != 0) {
            String cjr = "";
            for (int i = 0; i < passengersList.size(); i++) {
                if (i == 0) {
                    cjr = passengersList.get(0).getIP_PENAME();
                } else {
                    cjr += "," + passengersList.get(i).getIP_PENAME();
                }
            }
            tv_cjr.setText(cjr);
        } else {
            // A null or empty passenger list clears the text.
            tv_cjr.setText("");
        }
    }


    /**
     * Bound to the back button, but it opens MainNewActivity instead of returning to the previous
     * page.
     */
    @Event(R.id.back)
    private void homeOnClick(View view) {
        Common.ToPage(this, MainNewActivity.class);
    }


    @Event(R.id.act_gjticket_order_ok_list)
    private void listOnClick(View view) {
        Common.ToPage(this, GJTicketXQDOrderListActivity.class);
    }

    @Event(R.id.act_gjticket_order_ok_info)
    private void infoOnClick(View view) {
        Bundle bundle = new Bundle();
        // orderData is null until the load succeeds. The detail page receives the request GUID
        // under "order_id", with request code 10.
        bundle.putString("order_id", orderData.getIA_GUIDID());
        Common.ToPageResult(this, GJTicketOrderInfoActivity.class, 10, bundle);
    }


    /**
     * 物理返回键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the key-down of back, MainNewActivity is opened. The event is still passed on to
        // super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Common.ToPage(this, MainNewActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

}
