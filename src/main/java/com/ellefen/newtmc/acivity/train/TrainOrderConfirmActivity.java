/*
 * Shows a train order confirmation page and submits the order. onCreate reads a train code and
 * seat info from the intent and starts an asynchronous request for cached order data. The success
 * callback stores the passengers, order, approval entity and train number in fields, then fills
 * the passenger list, train, price, reason and approval views from them. The approval section is
 * built only when the cache marks the order for checking and Common.GetUserType() is true. The
 * confirm click sends a second request and routes on the returned flag to a success page, a
 * failure page, a message dialog or a toast.
 */
package com.ellefen.newtmc.acivity.train;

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
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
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

@ContentView(R.layout.activity_train_order_confirm)
public class TrainOrderConfirmActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;

    @ViewInject(R.id.act_train_order_confirm_trainId)
    private TextView tvTrainId;
    @ViewInject(R.id.act_train_order_confirm_cfsj)
    private TextView tvcfsj;
    @ViewInject(R.id.act_train_order_confirm_cfrq)
    private TextView tvcfrq;
    @ViewInject(R.id.act_train_order_confirm_duration)
    private TextView tvduration;
    @ViewInject(R.id.act_train_order_confirm_ddsj)
    private TextView tvddsj;
    @ViewInject(R.id.act_train_order_confirm_cfcz)
    private TextView tvcfcz;
    @ViewInject(R.id.act_train_order_confirm_ddcz)
    private TextView tvddcz;
    @ViewInject(R.id.act_train_order_confirm_sjh)
    private TextView etsjhp;
    @ViewInject(R.id.act_train_order_confirm_name)
    private TextView tvseatName;
    @ViewInject(R.id.act_train_order_confirm_price)
    private TextView tvprice;
    @ViewInject(R.id.act_train_order_confirm_fwf)
    private TextView tvfwf;
    @ViewInject(R.id.act_train_order_confirm_count)
    private TextView tvccrcount;
    @ViewInject(R.id.act_train_order_confirm_seatnum)
    private TextView tvseatNum;
    @ViewInject(R.id.act_train_order_confirm_lvccr)
    private ListView lvccr;
    @ViewInject(R.id.act_train_order_confirm_sjh)
    private TextView tvsjh;
    private TrainOrderConfirmCCRAdapter adapter;
    @ViewInject(R.id.act_train_order_confirm_sprly)
    private TextView tvsprly;
    @ViewInject(R.id.act_train_order_confirm_fwsly)
    private TextView tvfwsly;
    @ViewInject(R.id.act_train_order_confirm_zje)
    private TextView tvzje;
    @ViewInject(R.id.act_train_order_confirm_week)
    private TextView tvweek;
    @ViewInject(R.id.tv_paytype_des)
    private TextView tvpaytype;
    //首页
    @ViewInject(R.id.ll_home)
    private LinearLayout ll_home;
    @ViewInject(R.id.tv_index)
    private TextView tv_index;
    @ViewInject(R.id.img_back)
    private ImageView img_back;
    @ViewInject(R.id.tv_home)
    private TextView tv_home;
    @ViewInject(R.id.act_train_order_confirm_sp)
    private LinearLayout ll_sp;//审批信息
    @ViewInject(R.id.act_train_order_confirm_spxx_des)
    private LinearLayout ll_spxx_des;
    @ViewInject(R.id.act_train_order_confirm_spxx)
    private LinearLayout ll_spxx;//审批信息内容
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /*拒单原因*/
    @ViewInject(R.id.tv_reason)
    private TextView tvReason;
    @ViewInject(R.id.ll_reason)
    private LinearLayout llReason;

    /**
     * Looked up by findViewById in resetData, not injected.
     */
    private XRefreshView xRefreshView;
    /**
     * Static, so every instance of this activity shares it, and a recreated page restores the last
     * refresh time from it.
     */
    public static long lastRefreshTime;

    /**
     * trainCode goes into both the cache request and the order submission, seatInfo is passed
     * through to the submission unchanged, and userType is the app's user type as text.
     */
    private String trainCode, seatInfo, userType;
    /**
     * Filled in the cache request's success callback; initMessage reads index 0, so it must hold
     * at least one passenger by then.
     */
    private List<SysTrainPassengersEntity> passengersList;

    private ViewTrainCacheData cacheData;
    private SysTrainOrderEntity orderEntity;
    /**
     * Built by bindCheckInfo as one department row followed by one row per extra approver.
     */
    private List<ViewCheckInfo> checkDataList; // 审批人
    private SysOrderCheckEntity orderCheck;// 审批
    /**
     * Set in initMessage, where it also decides whether bindCheckInfo runs.
     */
    private boolean isCheck = true;
    /**
     * Replaced by a new typed instance before each request, so it always parses the response type
     * of the latest call.
     */
    ActionCommon actionCommon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setTopInfo and the other steps, because they all use injected views.
        x.view().inject(this);


        trainCode = (String) getIntent().getSerializableExtra("trainCode");
        // 获得用户类型
        userType = "" + ((MyApp) getApplication()).getUserType();
        seatInfo = getIntent().getStringExtra("seatInfo");

        // bindData only starts an asynchronous request, so resetData runs before any order data
        // has arrived.
        setTopInfo();
        bindData();
        resetData();
    }

    private void setTopInfo() {
        tvTitle.setText("确认订单");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams lp = ll_top_boot.getLayoutParams();
        // The top bar gets 44 dp plus the extra height reported by Util.getTopHeight.
        lp.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        tv_index.setVisibility(View.INVISIBLE);
        img_back.setVisibility(View.VISIBLE);
        ll_home.setVisibility(View.VISIBLE);
        tv_home.setText("预订说明");
    }


    // 绑定车次数据
    private void bindData() {
        String action = String.format(getString(R.string.get_cache_data), Common.GetUserUID(this), trainCode);
        // The anonymous TypeToken subclass captures the generic type, so the response can be
        // parsed into ViewTrainCacheData.
        actionCommon = new ActionCommonImpl<ViewTrainCacheData>(this, (new TypeToken<ViewTrainCacheData>() {
        }).getType());
        dialog = Common.LoadingDialogShow(this,"数据加载中");
        actionCommon.run(getString(R.string.methodname_train), action, new ActionCallbackListener<ViewTrainCacheData>() {
            @Override
            public void onSuccess(ViewTrainCacheData data) {
                Common.LoadingDialogClose(dialog);
                if (data != null) {
                    ll_body.setVisibility(View.VISIBLE);
                    // These fields are assigned before setCCRData and initMessage run, because
                    // both read them instead of the callback argument.
                    passengersList = data.getRET().getSys_Train_Passengers();
                    cacheData = data;
                    // Kept for the train code popup; it is null if the popup opens before this
                    // callback has run.
                    trainId = data.getRET().getNumber();
                    orderEntity = data.getRET().getSys_Train_Order();
                    orderCheck = data.getRET().getSys_Order_Check();
                    // 添加行，绑票人乘客
                    setCCRData();
                    initMessage(data);
                } else {
                    // A null result shows the empty placeholder, and the body is not made visible.
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.W("接口失败-查询订单信息的缓存-fag:" + fag + "msg:" + msg);

                initError(fag, msg);
            }
        });
    }

    private void setCCRData() {
        // The adapter must be set before SetListViewHeight, which measures rows through it.
        adapter = new TrainOrderConfirmCCRAdapter(passengersList, TrainOrderConfirmActivity.this, lvccr);
        lvccr.setAdapter(adapter);
        SetListViewHeight();
    }

    // 加载基础数据
    private void initMessage(ViewTrainCacheData data) {
        tvTrainId.setText(data.getRET().getNumber());
        tvcfrq.setText(data.getRET().getIDATE());
        tvcfsj.setText(data.getRET().getF_time());
        tvcfcz.setText(data.getRET().getF_name());
        tvddsj.setText(data.getRET().getT_time());
        tvddcz.setText(data.getRET().getT_name());
        tvduration.setText(Util.CalculateTime(data.getRET().getDuration()));
        tvsjh.setText(orderEntity.getTR_LINK_PHONE());

        // The reason row appears only when TR_SEAT_LIMIT has text; otherwise it is removed from
        // the layout with GONE.
        if (TextUtils.isEmpty(orderEntity.getTR_SEAT_LIMIT())) {
            llReason.setVisibility(View.GONE);
        } else {
            llReason.setVisibility(View.VISIBLE);
            tvReason.setText(orderEntity.getTR_SEAT_LIMIT());
        }


        // Seat name, price and service fee are taken from the first passenger alone and shown for
        // the whole order.
        tvseatName.setText(passengersList.get(0).getTP_SEATNAME());
        tvprice.setText("" + passengersList.get(0).getTP_PRICE());
        tvfwf.setText("" + passengersList.get(0).getTP_PE_SERVICE_FEE());


        // Both counts come from the list size; for example, three passengers show "3张" and "乘车人 :
        // 3人".
        tvseatNum.setText(passengersList.size() + "张");
        tvccrcount.setText("乘车人 : " + passengersList.size() + "人");

        // When the approval entity is null, the approval note keeps its layout default, and
        // OnClickShowSprly then does nothing if that text is empty.
        if (orderCheck != null) {
            tvsprly.setText(orderCheck.getCHECK_CONTENT());
        }
        tvfwsly.setText(orderEntity.getTR_CONTENT());
        tvzje.setText("" + orderEntity.getTR_SHOULD_FEE());

        tvpaytype.setText(orderEntity.getTR_PAY_MENTT());


        // Both conditions must hold: Is_Check must equal "1" and Common.GetUserType() must return
        // true.
        if (data.getRET().getIs_Check().equals("1") && Common.GetUserType()) {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck = true;
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck = false;
        }


        // 判断当前是否是预约
        Date date = null, now = new Date();
        try {
            // The date string is parsed as yyyy-MM-dd; if parsing fails, the exception is printed
            // and date stays null.
            date = Util.stringToDate(data.getRET().getIDATE(), new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarCheck = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        calendarCheck.setTime(date);
        calendarNow.setTime(now);

        // 处理预约时间判断
        if (calendarCheck.before(calendarNow)) {
            tvweek.setText("今日");
        } else {
            tvweek.setText(Util.getWeekOfDate(calendarCheck.getTime()));
        }
        if (isCheck) {
            bindCheckInfo();
        }
    }


    /**
     * 绑定审批人信息
     */
    private void bindCheckInfo() {
        // Reads the approval entity again from cacheData; this is the same value stored in the
        // orderCheck field.
        SysOrderCheckEntity orderCheck = cacheData.getRET().getSys_Order_Check();

        if (orderCheck == null) {
            return;
        }

        // 一级审批人部分
        String firtsCheckId = orderCheck.getCHECK_ORG();
        String firstCheckName = orderCheck.getCHECK_ORG_NAME();

        checkDataList = new ArrayList<ViewCheckInfo>();

        // With an empty department id, no rows are built and loadCheckInfo is not called, so ll_sp
        // keeps its current children.
        if (!firtsCheckId.equals("")) {
            // The department row uses rank id "0", so it comes first, ahead of the numbered
            // approvers.
            checkDataList.add(new ViewCheckInfo("0", "审批部门", firtsCheckId, firstCheckName));

            // 加载次级审批人
            LoadCheckUser();

        }

    }

    /**
     * 加载次级审批人
     */
    private void LoadCheckUser() {

        // 表中所有的次级审批人
        List<SysOrderCheckExEntity> orderCheckExs = cacheData.getRET().getSys_Order_Check_Ex();

        // Rows are added in the order the cache lists them, with no sorting by rank.
        for (int i = 0; i < orderCheckExs.size(); i++) {
            // If the index renders as a decimal such as "2.0", the fraction is cut to give "2" and
            // the label "2级审批人"; text that still isn't an integer makes parseInt throw.
            String rank = orderCheckExs.get(i).getCHECKEX_INDEX() + "";

            if (rank.contains(".")) {
                rank = rank.substring(0, rank.indexOf("."));
            }

            int rankID = Integer.parseInt(rank);
            checkDataList.add(new ViewCheckInfo(String.valueOf(rankID), String.valueOf(rankID) + "级审批人",
                    orderCheckExs.get(i).getCHECKEX_USER(), orderCheckExs.get(i).getCHECKEX_USER_NAME()));
        }

        // Called once, after the department row and every approver row have been collected.
        loadCheckInfo();
    }


    /**
     * 加载审批人
     */
    private void loadCheckInfo() {
        // Clears the earlier rows so that binding again does not duplicate them.
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                // The first row passes 1 as isShowline and later rows pass 0.
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));// 添加行
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));// 添加行
                }
            }
        } else {
            // With no approval data, a single row keeps the layout's default texts.
            ll_sp.addView(addView(ll_sp, 1, null));// 添加行
        }
    }


    /**
     * 添加一行
     *
     * @param linearLayout 布局
     * @param isShowline   是否显示分割线
     * @param checkInfo    审批人实体类
     */
    private View addView(LinearLayout linearLayout, int isShowline, ViewCheckInfo checkInfo) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated against the parent for its layout parameters but not attached, because the
        // caller adds the returned view.
        View contactView = LayoutInflater.from(this).inflate(R.layout.item_ticket_confirm_check, linearLayout, false);
        params.setMargins(0, 0, 0, 0);
        contactView.setLayoutParams(params);
        LinearLayout llSprs = (LinearLayout) contactView.findViewById(R.id.ll_spr);
        TextView tvItemName = (TextView) contactView.findViewById(R.id.tv_item_name);
        TextView tvItemValue = (TextView) contactView.findViewById(R.id.tv_item_value);
        TextView httvItemName = (TextView) contactView.findViewById(R.id.htv_item_name);
        TextView httvItemValue = (TextView) contactView.findViewById(R.id.htv_item_value);

        // Visible texts show the rank name and approver name, while the htv_ views hold the rank
        // id and approver id; a null checkInfo leaves all four at their layout defaults.
        if (checkInfo != null) {
            tvItemName.setText(checkInfo.getCheckRankName());
            tvItemValue.setText(checkInfo.getCheckName());
            httvItemName.setText(checkInfo.getCheckRankId());
            httvItemValue.setText(checkInfo.getCheckId());
        }

        return contactView;
    }


    /**
     * Configures the refresh view with auto refresh, pull refresh and load more all turned off, so
     * the listener below only ends animations and never reloads data.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // 是否自动刷新
        xRefreshView.setAutoRefresh(false);
        // 是否可以下拉刷新
        xRefreshView.setPullRefreshEnable(false);
        // 是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        // Keeps the content pinned for 300 ms after a refresh completes.
        xRefreshView.setPinnedTime(300);
        //解决横向滑动冲突
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        // 刷新监听
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                // Ends the refresh after 1000 ms without fetching anything.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        // 记录刷新时间
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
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
                // A positive direction is logged as a pull down and any other value as a pull up.
                if (direction > 0) {
                    MyLog.I("下拉");
                } else {
                    MyLog.I("上拉");
                }
            }
        });
    }


    /**
     * Sets the list height to the sum of its rows so it shows every passenger without scrolling.
     * Each row comes from the adapter, is measured with an unspecified spec, and the measured
     * heights are added. One divider is then added between each pair of rows; for example, three
     * rows of 120 px with 2 px dividers give 360 + 2×2 = 364 px. The cast needs the parent to
     * supply margin layout parameters.
     */
    public void SetListViewHeight() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lvccr);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvccr.getLayoutParams();
        params.height = totalHeight + (lvccr.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        lvccr.setLayoutParams(params);
    }


    // 提交订单
    @Event(R.id.act_train_order_confirm_confirm)
    private void OnClickConfirm(View v) {

        // The action template is filled with the user UID, trainCode, userType, two empty strings
        // and seatInfo.
        String action = String.format(getString(R.string.add_train_order_info), Common.GetUserUID(this), trainCode, userType, "", "",
                seatInfo);

        MyLog.I(action);

        actionCommon = new ActionCommonImpl<ViewTrainOrderCode>(this, (new TypeToken<ViewTrainOrderCode>() {
        }).getType());
        dialog = Common.LoadingDialogShow(this,"");
        actionCommon.run(getString(R.string.methodname_train), action, new ActionCallbackListener<ViewTrainOrderCode>() {
            @Override
            public void onSuccess(ViewTrainOrderCode data) {
                Common.LoadingDialogClose(dialog);

                // A missing response, RET or flag gets the generic error toast, so the switch
                // below never sees null.
                if (data == null || data.getRET() == null || data.getRET().getFag() == null) {
                    Common.Toast(TrainOrderConfirmActivity.this, getString(R.string.error_msg));
                    return;
                }

                switch (data.getRET().getFag()) {
                    // On success, the content field carries the order number, which is passed to
                    // TrainOrderOkActivity with request code 10.
                    case "1":
                        Bundle inboud = new Bundle();
                        inboud.putString("orderNumber", data.getRET().getContent());
                        Common.ToPageResult(TrainOrderConfirmActivity.this, TrainOrderOkActivity.class, 10, inboud);
                        break;

                    // Flags 2, 3 and 4 all show the same no-tickets-left dialog, whose OK button
                    // returns to the main page.
                    case "2":
                    case "3":
                    case "4":
                        toastErrorInfo("抱歉，您预订的车次余票不足，请重新预订。");
                        break;
                    // Flags 0, 5, 8 and 9 open the failure page, which receives the raw flag so it
                    // can tell the cases apart.
                    case "0":
                    case "5":
                    case "8":
                    case "9":
                        Bundle bundle = new Bundle();
                        bundle.putString("fag", data.getRET().getFag());
                        Common.ToPageResult(TrainOrderConfirmActivity.this, TrainOrderFailureActivity.class, 10, bundle);
                        break;
                    case "6":
                        toastErrorInfo("抱歉，您本次操作时间过长，请重新预订。");
                        break;
                    // Flag 7 shows the server's own content text instead of a fixed message.
                    case "7":
                        Common.Toast(TrainOrderConfirmActivity.this, data.getRET().getContent());
                        break;

                    default:
                        Common.Toast(TrainOrderConfirmActivity.this, getString(R.string.error_msg));
                        break;
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-提交订单信息-fag:" + fag + "msg:" + msg);
                // Transport failures are logged and then passed to initError, which BaseActivity
                // supplies.
                initError(fag, msg);
            }
        });
    }


    /**
     * Shows a centred, non-cancelable dialog with a single OK button, which closes it and goes to
     * MainNewActivity. The cancel button and its divider are hidden, so the only way to close it
     * is to go to the main page.
     */
    private void toastErrorInfo(String str) {

        DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER).setCancelable(false).setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                            Common.ToPage(TrainOrderConfirmActivity.this, MainNewActivity.class);
                        }
                    }
                }).create();
        TextView tvcancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View viewcancel = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        TextView tvInfo = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        viewcancel.setVisibility(View.GONE);
        tvcancel.setVisibility(View.GONE);
        tvInfo.setText(str);
        dialog.show();
    }

    /**
     * 预订说明
     */

    @Event(R.id.tv_home)
    private void refundOnClick(View v) {

        Bundle bd = new Bundle();
        bd.putString("title", "预订说明");
        // Opens the booking notes page with its title and request code 1.
        Common.ToPageResult(this, TrainOrderRefundInfoActivity.class, 1, bd);


    }

    private PopupWindowTrainCode menuWindow;
    private String trainId;

    @Event(R.id.act_train_order_confirm_jimg)
    private void OnClickjingimg(View v) {
        // Passes the train number saved from the cache response; it is null if the data has not
        // loaded yet.
        menuWindow = new PopupWindowTrainCode(TrainOrderConfirmActivity.this, trainId);
        menuWindow.showAtLocation(ll_body, Gravity.CENTER, 0, 0);
    }

    /**
     * 审批备注说明
     */
    @Event(R.id.act_train_order_confirm_sprly)
    private void OnClickShowSprly(View v) {

        // Does nothing when the approval note is empty; otherwise opens the shared detail page
        // with type "sp" and the note text.
        if ("".equals(tvsprly.getText().toString())) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("type", "sp");
        bd.putString("des", "" + tvsprly.getText());
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bd);
    }

    /**
     * 服务备注说明
     */
    @Event(R.id.act_train_order_confirm_fwsly)
    private void OnClickShowfwsly(View v) {

        // Same as the approval note but with type "fws", using the service note text.
        if ("".equals(tvfwsly.getText().toString())) {
            return;
        }

        Bundle bd = new Bundle();
        bd.putString("type", "fws");
        bd.putString("des", "" + tvfwsly.getText());
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bd);
    }

    // 返回
    @Event(2131297856)
    private void backClick(View v) {
        // Closes the page and reports RESULT_OK to the caller.
        Common.PageCloseResult(this, RESULT_OK);
    }

}
