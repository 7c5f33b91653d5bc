/*
 * Shows a train booking confirmation screen and submits the booking. onCreate reads trainCode and
 * seatInfo from the intent and requests the cached order data. The success callback of bindData
 * stores passengersList, cacheData, trainId, orderEntity and orderCheck, which setCCRData,
 * initMessage, bindCheckInfo and LoadCheckUser then read, so those must run only after that
 * callback has filled them. The confirm tap sends trainCode, userType and seatInfo to the server
 * and, based on the returned flag, opens a success page or a failure page, shows a blocking
 * dialog, or shows a toast.
 */
package com.ellefen.newtmc.acivity.tctrain;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.train.SysOrderCheckEntity;
import com.ellefen.model.Entity.train.SysOrderCheckExEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.train.ViewTrainCacheData;
import com.ellefen.model.ViewModel.train.ViewTrainOrderCode;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTCTrainCode;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderFailureActivity;
import com.ellefen.newtmc.acivity.train.TrainOrderRefundInfoActivity;
import com.ellefen.newtmc.adapter.train.TrainOrderConfirmCCRAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 列车确认-信息界面
 */
@ContentView(R.layout.activity_train_order_confirm)
public class TCTrainOrderConfirmActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;//title

    @ViewInject(R.id.img_back)
    private ImageView img_back;//返回 图标
    @ViewInject(R.id.tv_index)
    private TextView tv_index;//返回 首页
    @ViewInject(R.id.ll_home)
    private LinearLayout ll_home;
    @ViewInject(R.id.tv_home)
    private TextView tv_home;

    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;//data

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;//数据空


    @ViewInject(R.id.act_train_order_confirm_spxx_des)
    private LinearLayout ll_spxx_des;
    @ViewInject(R.id.act_train_order_confirm_spxx)
    private LinearLayout ll_spxx;//审批信息
    @ViewInject(R.id.act_train_order_confirm_lvccr)
    private ListView lvccr;//乘车人列表

    @ViewInject(R.id.act_train_order_confirm_trainId)
    private TextView tvTrainId;// 车次
    @ViewInject(R.id.act_train_order_confirm_cfrq)
    private TextView tvcfrq;//发车日期
    @ViewInject(R.id.act_train_order_confirm_cfsj)
    private TextView tvcfsj;//发车时间
    @ViewInject(R.id.act_train_order_confirm_ddsj)
    private TextView tvddsj;//到达 时间
    @ViewInject(R.id.act_train_order_confirm_cfcz)
    private TextView tvcfcz;//起始车站
    @ViewInject(R.id.act_train_order_confirm_ddcz)
    private TextView tvddcz;// 到达车站
    @ViewInject(R.id.act_train_order_confirm_duration)
    private TextView tvduration;// 历时
    @ViewInject(R.id.act_train_order_confirm_week)
    private TextView tvweek;//星期
    @ViewInject(R.id.act_train_order_confirm_sjh)
    private TextView tvsjh;// 手机号
    @ViewInject(R.id.act_train_order_confirm_sjh)
    private TextView phoneText;// 手机号
    @ViewInject(R.id.act_train_order_confirm_seatnum)
    private TextView tvseatNum;//张数
    @ViewInject(R.id.act_train_order_confirm_name)
    private TextView tvseatName;//席别
    @ViewInject(R.id.tv_paytype_des)
    private TextView tvpaytype;//支付方式
    @ViewInject(R.id.act_train_order_confirm_fwf)
    private TextView tvfwf;// 服务费
    @ViewInject(R.id.act_train_order_confirm_price)
    private TextView tvprice;//票面价
    @ViewInject(R.id.act_train_order_confirm_zje)
    private TextView tvzje;//总金额
    @ViewInject(R.id.act_train_order_confirm_sprly)
    private TextView tvsprly;//审批理由
    @ViewInject(R.id.act_train_order_confirm_fwsly)
    private TextView tvfwsly;//服务说明
    @ViewInject(R.id.act_train_order_confirm_count)
    private TextView tvccrcount;//乘车人
    @ViewInject(R.id.act_train_order_confirm_sp)
    private LinearLayout ll_sp;//审批人
    @ViewInject(R.id.tv_reason)
    private TextView tvReason;
    @ViewInject(R.id.ll_reason)
    private LinearLayout llReason;

    private ViewTrainCacheData cacheData;
    /**
     * Set by initMessage: true only when the cached Is_Check is "1" and Common.GetUserType()
     * returns true; it decides whether approval rows are built.
     */
    private boolean isCheck = true;
    /**
     * Holds the department row first, followed by one row per approver level; it is recreated each
     * time bindCheckInfo finds a department.
     */
    private List<ViewCheckInfo> checkDataList;
    private List<SysTrainPassengersEntity> passengersList;
    private SysTrainOrderEntity orderEntity;
    private SysOrderCheckEntity orderCheck;
    private TrainOrderConfirmCCRAdapter adapter;
    private PopupWindowTCTrainCode menuWindow;

    ActionCommon actionCommon;
    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time is shared by every instance in the process and is restored
     * into a new XRefreshView in resetData.
     */
    public static long lastRefreshTime;

    /**
     * The application's user type turned into a string by concatenating it with "", then sent as a
     * parameter when the order is submitted.
     */
    private String userType;
    private String seatInfo;

    /**
     * Key from the intent naming the cached booking; both the cache request and the order
     * submission use it.
     */
    private String trainCode;
    /**
     * Train number taken from the cache response; it stays null until that request succeeds.
     */
    private String trainId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before setTopInfo, because every @ViewInject field is null until
        // this call.
        x.view().inject(this);
        trainCode = (String) getIntent().getSerializableExtra("trainCode");

        userType = ((MyApp) getApplication()).getUserType() + "";

        seatInfo = getIntent().getStringExtra("seatInfo");
        // setTopInfo and resetData work only on views, while bindData returns at once and fills
        // the data later in its callback.
        setTopInfo();
        bindData();
        resetData();
    }

    private void setTopInfo() {
        tvTitle.setText("确认订单");
        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layout_params = mLinearLayout.getLayoutParams();
        // The top bar height is 44dp converted to pixels plus the extra height from
        // Util.getTopHeight.
        layout_params.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
        tv_index.setVisibility(View.INVISIBLE);
        img_back.setVisibility(View.VISIBLE);
        ll_home.setVisibility(View.VISIBLE);
        tv_home.setText("预订说明");
    }

    private void bindData() {
        // The string resource is a format template, filled in order with the user UID and
        // trainCode.
        String URL = String.format(getString(R.string.tc_get_cache_data), Common.GetUserUID(this), trainCode);
        MyLog.I(URL);
        // The TypeToken tells ActionCommonImpl to parse the response into ViewTrainCacheData; the
        // same field is replaced by a new instance when the order is confirmed.
        actionCommon = new ActionCommonImpl<ViewTrainCacheData>(this, new TypeToken<ViewTrainCacheData>() {
        }.getType());
        // dialog is inherited and shared with OnClickConfirm; the success callback closes it.
        dialog = Common.LoadingDialogShow(this, "数据加载中");

        actionCommon.run(getString(R.string.methodname_train), URL, new ActionCallbackListener<ViewTrainCacheData>() {
            @Override
            public void onSuccess(final ViewTrainCacheData data) {
                //结果回调
                Common.LoadingDialogClose(dialog);
                if (data != null) {
                    // The body is shown only when data is non-null.
                    // A null result shows the empty-data view instead.
                    ll_body.setVisibility(View.VISIBLE);
                    // These fields must be set before setCCRData and initMessage, which read them
                    // rather than the callback argument.
                    passengersList = data.getRET().getSys_Train_Passengers();
                    cacheData = data;
                    trainId=data.getRET().getNumber();
                    orderEntity = data.getRET().getSys_Train_Order();
                    orderCheck = data.getRET().getSys_Order_Check();
                    setCCRData();
                    initMessage(data);
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // On failure the empty-data view is shown and the message is handed to the
                // inherited initError.
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.W("接口失败-查询订单信息的缓存-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 乘车人list
     */
    private void setCCRData() {
        // The adapter also receives the ListView it will fill.
        adapter = new TrainOrderConfirmCCRAdapter(passengersList, this, lvccr);
        lvccr.setAdapter(adapter);
        // Must run after setAdapter, because the height is measured through the adapter's items.
        SetListViewHeight();
    }

    private void initMessage(ViewTrainCacheData data) {
        tvTrainId.setText(data.getRET().getNumber());
        tvcfrq.setText(data.getRET().getIDATE());
        tvcfsj.setText(data.getRET().getF_time());
        tvcfcz.setText(data.getRET().getF_name());
        tvddsj.setText(data.getRET().getT_time());
        tvddcz.setText(data.getRET().getT_name());
        // The raw duration is turned into display text by Util.CalculateTime.
        tvduration.setText(Util.CalculateTime(data.getRET().getDuration()));
        tvsjh.setText(orderEntity.getTR_LINK_PHONE());
        // The seat-limit reason row appears only when TR_SEAT_LIMIT has text.
        if (TextUtils.isEmpty(orderEntity.getTR_SEAT_LIMIT())) {
            llReason.setVisibility(View.GONE);
        } else {
            llReason.setVisibility(View.VISIBLE);
            tvReason.setText(orderEntity.getTR_SEAT_LIMIT());
        }

        // Seat name, ticket price and service fee come from the first passenger only.
        tvseatName.setText(passengersList.get(0).getTP_SEATNAME());
        tvprice.setText(passengersList.get(0).getTP_PRICE() + "");
        tvfwf.setText(passengersList.get(0).getTP_PE_SERVICE_FEE() + "");
        // The passenger count feeds both labels; for example, 3 passengers give "3张" and "乘车人 :
        // 3人".
        tvseatNum.setText(passengersList.size() + "张");

        tvccrcount.setText("乘车人 : " + passengersList.size() + "人");
        //审批理由是否显示
        if (orderCheck != null) {
            tvsprly.setText(orderCheck.getCHECK_CONTENT());
        }
        tvfwsly.setText(orderEntity.getTR_CONTENT());
        tvzje.setText(orderEntity.getTR_SHOULD_FEE() + "");
        tvpaytype.setText(orderEntity.getTR_PAY_MENTT());

        // Both conditions must hold to show the approval section; an Is_Check of "0" hides it
        // whatever the user type is.
        if (!data.getRET().getIs_Check().equals("1") || !Common.GetUserType()) {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck = false;
        } else {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck = true;
        }


        Date date = null;
        Date now = new Date();
        try {
            // The departure date is parsed in yyyy-MM-dd form, so it points to midnight of that
            // day.
            date = Util.stringToDate(data.getRET().getIDATE(), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        beginTime.setTime(date);
        endTime.setTime(now);
        // Because a departure today parses to midnight, it comes before the current time and shows
        // "今日"; only later dates show a weekday name from Util.getWeekOfDate.
        if (beginTime.before(endTime)) {
            tvweek.setText("今日");
        } else {
            tvweek.setText(Util.getWeekOfDate(beginTime.getTime()));

        }
        // Runs last, after isCheck has been set just above and cacheData has been stored in the
        // callback.
        if (isCheck) {
            bindCheckInfo();
        }
    }

    /**
     * 绑定审批部门
     */
    private void bindCheckInfo() {

        SysOrderCheckEntity dpt = cacheData.getRET().getSys_Order_Check();
        // With no check entity, no rows are built and ll_sp is left as it is.
        if (dpt == null) return;

        String rankId_One = dpt.getCHECK_ORG();
        String rankName_One = dpt.getCHECK_ORG_NAME();

        checkDataList = new ArrayList<>();
        // An empty CHECK_ORG skips both the department row and the approver rows, so LoadCheckUser
        // is reached only when a department is present.
        if (!rankId_One.equals("")) {

            // The department row uses rank id "0", which sets it apart from the numbered approver
            // levels.
            checkDataList.add(new ViewCheckInfo("0", "审批部门", rankId_One, rankName_One));

            LoadCheckUser();

        }
    }

    /**
     * 绑定审批人
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> dpt = cacheData.getRET().getSys_Order_Check_Ex();
        for (int i = 0; i < dpt.size(); i++) {
            // CHECKEX_INDEX may turn into text such as "2.0", so the part after the dot is cut
            // off: "2.0" becomes "2", which gives the label "2级审批人".
            String rankId = dpt.get(i).getCHECKEX_INDEX() + "";
            if (rankId.contains(".")) {
                rankId = rankId.substring(0, rankId.indexOf("."));
            }

            // Integer.parseInt makes the id plain digits, so "02" is stored and shown as "2"; the
            // text must be a whole number.
            checkDataList.add(new ViewCheckInfo(String.valueOf(Integer.parseInt(rankId)), String.valueOf(Integer.parseInt(rankId)) + "级审批人", dpt.get(i).getCHECKEX_USER(), dpt.get(i).getCHECKEX_USER_NAME()));
        }
        // Rendering happens once, after all approver rows have been added.
        loadCheckInfo();
    }

    private void loadCheckInfo() {
        // Old rows are removed first, so calling this again replaces the rows instead of adding
        // more.
        ll_sp.removeViews(0, ll_sp.getChildCount());

        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                // The first row is built with flag 1 and the later rows with flag 0.
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }

        } else {
            // With no approval data, a single row is added with its text views left as the layout
            // defines them.
            ll_sp.addView(addView(ll_sp, 1, null));

        }
    }

    /**
     * The item is inflated against the parent for its layout params but not attached; the caller
     * adds it. The hidden htv_ views store the rank id and checker id next to the visible names.
     */
    private View addView(LinearLayout linearLayout, int flag, ViewCheckInfo check) {
        LinearLayout.LayoutParams tvMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_confirm_check, linearLayout, false);
        tvMarginParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(tvMarginParams);
        LinearLayout ll_spr = (LinearLayout) view.findViewById(R.id.ll_spr);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);
        TextView htv_item_name = (TextView) view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) view.findViewById(R.id.htv_item_value);

        if (check != null) {
            tv_item_name.setText(check.getCheckRankName());
            tv_item_value.setText(check.getCheckName());
            htv_item_name.setText(check.getCheckRankId());
            htv_item_value.setText(check.getCheckId());
        }
        return view;
    }


    /* 重置数据 */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto refresh and both pull directions are switched off, so the screen does not reload by
        // itself.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);//下拉
        xRefreshView.setPullLoadEnable(false);//上拉
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        // Puts back the time saved in the static field, so the refresh header's time label carries
        // over between instances.
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // The refresh is stopped after a 1000 ms delay, and its time is saved to the
                // static field for the next instance.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }


            @Override
            public void onLoadMore(boolean isSlience) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();

                    }
                }, 1000);
            }


            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive release direction is logged as a pull down; any other value is logged
                // as a pull up.
                if (direction > 0) {
                    MyLog.I("下拉");
                } else {
                    MyLog.I("上拉");
                }
            }
        });
    }

    /* 通过计算，动态获取listView的高度 */
    public void SetListViewHeight() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lvccr);
            // measure(0, 0) passes an UNSPECIFIED spec, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvccr.getLayoutParams();
        // The total is the row heights plus a divider between each pair; for example, 3 rows of
        // 100px with 2px dividers give 300 + 2*2 = 304px.
        params.height = totalHeight + (lvccr.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        lvccr.setLayoutParams(params);
    }

    /**
     * 确认订单信息-提交订单
     *
     * @param view
     */
    @Event(value = R.id.fl_cofirm)
    private void OnClickConfirm(View view) {

        // The format arguments are the user UID, trainCode, userType, two empty strings and
        // seatInfo, in the order the resource's placeholders expect.
        String URL = String.format(getString(R.string.tc_add_train_order_info), Common.GetUserUID(this), trainCode, userType, "", "", seatInfo);
        MyLog.I(URL);
        actionCommon = new ActionCommonImpl<ViewTrainOrderCode>(this, new TypeToken<ViewTrainOrderCode>() {
        }.getType());
        // The inherited dialog field is replaced; the success callback closes it.
        dialog = Common.LoadingDialogShow(this, "");

        actionCommon.run(getString(R.string.methodname_train), URL, new ActionCallbackListener<ViewTrainOrderCode>() {
            @Override
            public void onSuccess(ViewTrainOrderCode data) {
                //结果回调
                Common.LoadingDialogClose(dialog);
                // All three parts are checked before the switch, because switching on a null
                // String throws an exception.
                if (data != null && data.getRET() != null && data.getRET().getFag() != null) {
                    // "1" means the order was placed and Content holds the order number; "7" shows
                    // the server's own message; "0", "5", "8" and "9" open the failure page with
                    // the flag; "6" means the session timed out; "2" to "4" mean there are not
                    // enough tickets; any other flag gives the generic error.
                    switch (data.getRET().getFag()) {
                        case "7":
                            Common.Toast(TCTrainOrderConfirmActivity.this, data.getRET().getContent());
                            break;
                        case "1":
                            Bundle b = new Bundle();
                            b.putString("orderNumber", data.getRET().getContent());
                            // Request code 10 is used for both the success page and the failure
                            // page.
                            Common.ToPageResult(TCTrainOrderConfirmActivity.this, TCTrainOrderOkActivity.class, 10, b);
                            break;
                        case "0":
                        case "5":
                        case "8":
                        case "9":
                            Bundle bundle = new Bundle();
                            bundle.putString("fag", data.getRET().getFag());
                            Common.ToPageResult(TCTrainOrderConfirmActivity.this, TrainOrderFailureActivity.class, 10, bundle);
                            break;
                        case "6":
                            toastErrorInfo("抱歉，您本次操作时间过长，请重新预订。");
                            break;
                        case "2":
                        case "3":
                        case "4":
                            toastErrorInfo("抱歉，您预订的车次余票不足，请重新预订。");
                            break;
                        default:
                            Common.Toast(TCTrainOrderConfirmActivity.this, getString(R.string.error_msg));

                            break;
                    }

                } else {
                    Common.Toast(TCTrainOrderConfirmActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-提交订单信息-fag:" + fag + "msg:" + msg);
                // Network or interface failures go to the inherited initError; this callback does
                // not close the loading dialog itself.
                initError(fag, msg);
            }
        });
    }


    private void toastErrorInfo(String info) {
        // The dialog cannot be cancelled, and only the OK button acts: it closes the dialog and
        // goes to MainNewActivity, so the user restarts the booking from the main page.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                            Common.ToPage(TCTrainOrderConfirmActivity.this, MainNewActivity.class);

                        }
                    }
                })
                .create();
        TextView tv_ok = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View lineView = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        TextView dialog_info = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        // The cancel view and the divider are hidden, which leaves OK as the only way out of the
        // dialog.
        lineView.setVisibility(View.GONE);
        tv_ok.setVisibility(View.GONE);
        dialog_info.setText(info);
        dialog.show();
    }

    /**
     * 改签退票说明信息
     *
     * @param view
     */
    @Event(value = R.id.ll_home)
    private void refundOnClick(View view) {
        Bundle bundle = new Bundle();
        // The title is passed in the bundle and the page opens with request code 1.
        bundle.putString("title", "预订/退改说明");
        Common.ToPageResult(this, TrainOrderRefundInfoActivity.class, 1, bundle);
    }

    @Event(value = R.id.act_train_order_confirm_jingimg)
    private void OnClickjingimg(View view) {
        // A new popup is created on each tap, using the trainId stored from the cache response.
        menuWindow = new PopupWindowTCTrainCode(this,trainId);
        menuWindow.showAtLocation(ll_body, Gravity.CENTER, 0, 0);
    }

    /**
     * 查看审批理由
     *
     * @param view
     */

    @Event(value = R.id.act_train_order_confirm_sprlyjt)
    private void OnClickShowSprly(View view) {
        // Nothing opens when the approval reason label is empty; type "sp" tells
        // TicketOrderInfoShowActivity that the text is an approval reason.
        if ("".equals(tvsprly.getText().toString())) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("type", "sp");
        b.putString("des", tvsprly.getText() + "");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, b);

    }

    @Event(value = R.id.act_train_order_confirm_fwsjt)
    private void OnClickShowfwsly(View view) {
        // Nothing opens when the service text is empty; type "fws" marks the text as the service
        // description.
        if ("".equals(tvfwsly.getText().toString())) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("type", "fws");
        b.putString("des", tvfwsly.getText() + "");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, b);
    }

    @Event(value = R.id.act_train_order_confirm_back)
    private void backClick(View v) {
        // The back button closes the screen with RESULT_OK.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }
}
