/*
 * Shows a train ticket order that is waiting for approval and lets the approver pass or reject it.
 * onCreate injects the views, reads the order number from the intent and requests the order
 * detail. The success callback stores the detail, order entity and passenger list in fields, then
 * fills the order fields and passenger list, and builds the approval-chain rows when approval is
 * required. The approver's comment comes back from an editing screen through onActivityResult with
 * result code 30. The submit click sends the radio choice and that comment to the server, then
 * passes 11 to Common.PageCloseResult.
 */
package com.ellefen.newtmc.acivity.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.train.ViewTrainOrderDetail;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.train.TrainOrderConfirmCCRAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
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
 * 火车票审批界面
 */
@ContentView(R.layout.activity_train_order_task)
public class TrainOrderTaskActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_train_order_task_trainId)
    private TextView tvTrainId;//车次号
    @ViewInject(R.id.act_train_order_task_seatnum)
    private TextView tvseatNum;//票数
    @ViewInject(R.id.act_train_order_task_name)
    private TextView tvseatName;//座位名
    @ViewInject(R.id.act_train_order_task_week)
    private TextView tvweek;//周
    @ViewInject(R.id.act_train_order_task_cfrq)
    private TextView tvcfrq;//出发地日期
    @ViewInject(R.id.act_train_order_task_cfsj)
    private TextView tvcfsj;//出发地时间
    @ViewInject(R.id.act_train_order_task_ddsj)
    private TextView tvddsj;//到达地时间
    @ViewInject(R.id.act_train_order_task_cfcz)
    private TextView tvcfcz;//出发地车站
    @ViewInject(R.id.act_train_order_task_ddcz)
    private TextView tvddcz;//到达地车站
    @ViewInject(R.id.act_train_order_task_duration)
    private TextView tvduration;//持续时间
    @ViewInject(R.id.act_train_order_task_price)
    private TextView tvprice;//价格
    @ViewInject(R.id.act_train_order_task_fwf)
    private TextView tvfwf;//服务费
    @ViewInject(R.id.act_train_order_task_zfwf)
    private TextView tvzfwf;//总服务费
    @ViewInject(R.id.act_train_order_task_zprice)
    private TextView tvzprice;//总价
    @ViewInject(R.id.act_train_order_task_zje)
    private TextView tvzje;//总金额
    @ViewInject(R.id.act_train_order_task_sjh)
    private TextView tvsjh;//手机号
    @ViewInject(R.id.act_train_order_task_fwsly)
    private TextView tvfwsly;//服务说明
    @ViewInject(R.id.act_train_order_task_sprly)
    private TextView tvsprly;//审批理由
    @ViewInject(R.id.act_train_order_task_count)
    private TextView tvccrcount;//列表人数
    @ViewInject(R.id.act_train_order_task_lvccr)
    private ListView lvccr;
    @ViewInject(R.id.act_train_order_task_sjh)
    private TextView etsjhp;
    @ViewInject(R.id.act_train_order_task_sp_des)
    private TextView sp_des;

    /**
     * Container that loadCheckInfo empties and refills with one inflated row per approval step.
     */
    @ViewInject(R.id.act_train_order_task_sp)
    private LinearLayout ll_sp;

    @ViewInject(R.id.act_train_order_task_spxx)
    private LinearLayout ll_spxx;//审批信息LayOut
    @ViewInject(R.id.act_train_order_task_spxx_des)
    private LinearLayout ll_spxx_des;//审批说明
    @ViewInject(R.id.rd_true)
    private RadioButton rd_true;
    @ViewInject(R.id.rd_false)
    private RadioButton rd_false;
    private XRefreshView xRefreshView;
    /**
     * Kept across refresh cycles; resetData restores it into the refresh view and the refresh
     * callback updates it.
     */
    private long lastRefreshTime;
    private SysTrainOrderEntity trainOrderinfo;
    private TrainOrderConfirmCCRAdapter adapter;
    private List<SysTrainPassengersEntity> trainPassengersList;
    private ActionCommonImpl actionCommon;
    private ViewTrainOrderDetail trainOrderDetail;
    /**
     * Raw departure date text from the order; initOrderInfo shows its part before the first space
     * and parses it to pick the weekday label.
     */
    private String cfrq_str;
    /**
     * Order number read from the intent extra "orderNumber"; it is used in both the detail URL and
     * the submit URL.
     */
    private String trainCode;
    private PopupWindowTrainCode menuWindow;
    /**
     * Approval rows built by bindCheckInfo and LoadCheckUser. The department entry is added first,
     * and loadCheckInfo renders the first entry differently from the rest.
     */
    private List<ViewCheckInfo> checkDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before any @ViewInject field is touched, because bindTopInfo writes
        // to tvTitle right after it; it also wires the @Event click handlers.
        x.view().inject(this);
        trainCode=getIntent().getStringExtra("orderNumber");
        // bindData only starts an asynchronous request, so the listener and refresh setup below
        // run before any order data has arrived.
        bindTopInfo();
        bindData();
        bindLisener();
        resetData();
    }


    /**
     * 绑定标题信息，并设置高度
     */
    private void bindTopInfo() {
        tvTitle.setText("订单审批");
        LinearLayout ll_top_boot = findViewById(R.id.ll_top_boot);
        // The top bar is set to 44dp converted to pixels, plus whatever Util.getTopHeight returns,
        // so its content sits below that extra space.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }


    /**
     * 绑定数据
     */
    private void bindData() {
        dialog = Common.LoadingDialogShow(TrainOrderTaskActivity.this, "");
        // The template is filled with the user UID first and the order number second; the argument
        // order must match the placeholders in get_order_detail.
        String url = String.format(getString(R.string.get_order_detail), Common.GetUserUID(this),trainCode);
        MyLog.I(url);
        // The anonymous TypeToken subclass captures the generic type ViewTrainOrderDetail so the
        // response can be deserialized into it.
        actionCommon = new ActionCommonImpl<ViewTrainOrderDetail>(TrainOrderTaskActivity.this, new TypeToken<ViewTrainOrderDetail>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), url, new ActionCallbackListener<ViewTrainOrderDetail>() {
            @Override
            public void onSuccess(ViewTrainOrderDetail trainOrderDetail) {
                Common.LoadingDialogClose(dialog);
                // The screen body is shown only when the detail and its RET are non-null and FAG
                // is "1"; any other reply shows the empty-data frame instead.
                if (trainOrderDetail != null && null != trainOrderDetail.getRET() && trainOrderDetail.getFAG().equals("1")) {
                    ll_body.setVisibility(View.VISIBLE);
                    // The outer-class prefix is needed because the callback parameter has the same
                    // name as the field.
                    TrainOrderTaskActivity.this.trainOrderDetail = trainOrderDetail;
                    //业务相关实体
                    TrainOrderTaskActivity.this.trainOrderinfo = trainOrderDetail.getRET().getSys_Train_Order();
                    TrainOrderTaskActivity.this.trainPassengersList = trainOrderDetail.getRET().getSys_Train_Passengers();
                    // initOrderInfo reads trainPassengersList and trainOrderDetail from the
                    // fields, so the assignments above must come first.
                    initOrderInfo(trainOrderinfo);
                    initCCRInfo();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                fl_data_null.setVisibility(View.VISIBLE);
                MyLog.I("接口失败-火车票审批界面获取订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    /**
     * 绑定事件
     */
    private void bindLisener() {
        //车次增加点击事件，跳转出行人详情
        lvccr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes trainPassengersList directly; this is the same list the
                // adapter displays, so the row and the passenger stay aligned. The result request
                // code is 11.
                bundle.putSerializable("passengerInfo", (Serializable) TrainOrderTaskActivity.this.trainPassengersList.get(i));
                Common.ToPageResult(TrainOrderTaskActivity.this, TrainOrderUserInfoActivity.class, 11, bundle);
            }
        });

    }

    /**
     * 绑定处理好的数据
     *
     * @param trainOrderinfo
     */
    private void initOrderInfo(SysTrainOrderEntity trainOrderinfo) {
        tvTrainId.setText(trainOrderinfo.getTR_NUMBER());
        cfrq_str = trainOrderinfo.getTR_FDATE();
        // Only the text before the first space is shown as the date; a value without a space is
        // shown whole.
        String[] Fdata = cfrq_str.split(" ");//将时间拆分
        tvcfrq.setText(Fdata[0]);
        tvcfsj.setText(trainOrderinfo.getTR_FTIME());
        tvddsj.setText(trainOrderinfo.getTR_TTIME());
        tvcfcz.setText(trainOrderinfo.getTR_FNAME());
        tvddcz.setText(trainOrderinfo.getTR_TNAME());
        tvduration.setText(Util.CalculateTime(trainOrderinfo.getTR_DURATION()));
        tvzje.setText(trainOrderinfo.getTR_SHOULD_FEE() + "");
        tvzprice.setText(trainOrderinfo.getTR_FEE() + "");
        tvzfwf.setText(trainOrderinfo.getTR_SERVICE_FEE() + "");
        tvsjh.setText(trainOrderinfo.getTR_LINK_PHONE());
        tvfwsly.setText(trainOrderinfo.getTR_CONTENT());

        // Unit price and per-passenger service fee are taken from the first passenger only, while
        // the ticket count and list count use the size of the whole list.
        tvprice.setText(trainPassengersList.get(0).getTP_PRICE() + "");
        tvfwf.setText(trainPassengersList.get(0).getTP_PE_SERVICE_FEE() + "");
        tvseatNum.setText(trainPassengersList.size() + "张");
        tvccrcount.setText("X" + trainPassengersList.size());
        //绑定审批信息
        if ("1".equals(trainOrderDetail.getRET().getIs_Check())) {//需要审批
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            bindCheckInfo();   //  审批信息
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
        }

        //设置计算和处理出发时间上面的周
        Date CurDate = null;
        Date Fdate = new Date();                      //系统当前日期
        try {
            // The departure date is parsed with the date-only pattern yyyy-MM-dd; on a
            // ParseException the stack trace is printed and CurDate keeps its null value.
            CurDate = Util.stringToDate(cfrq_str, new SimpleDateFormat("yyyy-MM-dd"));  //出发日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c1 = Calendar.getInstance();
        Calendar c2= Calendar.getInstance();
        c1.setTime(CurDate);
        c2.setTime(Fdate);
        // 判断日期是否相同
        boolean isSameYear = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
        if(isSameDate){
            tvweek.setText("今日 开");
        }else{
            String week = Util.getWeekOfDate(c1.getTime());
            tvweek.setText(week + " 开");
        }
    }

    /**
     * 初始化乘车人信息
     */
    private void initCCRInfo() {
        adapter = new TrainOrderConfirmCCRAdapter(trainPassengersList, TrainOrderTaskActivity.this, lvccr);
        lvccr.setAdapter(adapter);
        // This has to follow setAdapter, because SetListViewHeight measures the adapter's rows.
        SetListViewHeight();//设置不能滚动，全部显示
    }

    /**
     * 绑定查看审批人信息 *
     */
    private void bindCheckInfo() {
        SysOrderCheckEntity orderCheck = trainOrderDetail.getRET().getSys_Order_Check();
        String checkOrg = "";
        String checkOrgName = "";
        // Without a Sys_Order_Check object, checkOrg stays empty. The list is then left empty, and
        // loadCheckInfo is never reached from here, so ll_sp is not rebuilt.
        if (orderCheck != null) {
            checkOrg = orderCheck.getCHECK_ORG();
            checkOrgName = orderCheck.getCHECK_ORG_NAME();
        }
        checkDataList = new ArrayList<>();
        if (!checkOrg.equals("")) {
            // The department entry gets rank id "0" and is added before any approver, so
            // loadCheckInfo renders it as the first, status-less row.
            checkDataList.add(new ViewCheckInfo("0", "审批部门", checkOrg, checkOrgName));
            LoadCheckUser();
        }
    }

    /**
     * 绑定审批人信息 *
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> checkEx = trainOrderDetail.getRET().getSys_Order_Check_Ex();
        for (int i = 0; i < checkEx.size(); i++) {
            String ranK = "" + checkEx.get(i).getCHECKEX_INDEX();//级别
            // The index is converted to text and cut at the decimal point. For example, 2.0
            // becomes "2", parseInt gives 2, and the label reads "2级审批人".
            if (ranK.indexOf(".") != -1) {
                ranK = ranK.substring(0, ranK.indexOf("."));
            }
            String CHECKEX_STATES = "0";
            // A state of "0" or empty stays pending ("0"). Any other state is treated as answered:
            // HF_CONTENT "1" maps to passed ("1") and anything else maps to rejected ("2").
            if (!checkEx.get(i).getCHECKEX_STATES().equals("0") && !checkEx.get(i).getCHECKEX_STATES().equals("")) {

                if (checkEx.get(i).getCHECKEX_HF_CONTENT().equals("1")) {
                    CHECKEX_STATES = "1";//通过
                } else {
                    CHECKEX_STATES = "2";//拒绝
                }
            }
            // A reply time equal to the literal in replace becomes empty text, so that value is
            // displayed as no time at all.
            checkDataList.add(new ViewCheckInfo("" + Integer.parseInt(ranK), "" + Integer.parseInt(ranK) + "级审批人",
                    checkEx.get(i).getCHECKEX_USER(), checkEx.get(i).getCHECKEX_USER_NAME(),
                    "" + checkEx.get(i).getCHECKEX_HF_PHONE(), CHECKEX_STATES, ("" + checkEx.get(i).getCHECKEX_HF_TIME()).replace("0001-01-01 00:00:00", ""),
                    "" + checkEx.get(i).getCHECKEX_HF_CHECK_CONTENT()));
        }
        // The views are rebuilt once, after every approver row has been appended.
        loadCheckInfo();
    }


    /**
     * 获取确认审批 *
     */
    private void loadCheckInfo() {

        // Clearing the old children first keeps repeated calls from stacking duplicate rows.
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                // The first entry is the department and gets style 1, which hides the status area;
                // later approver rows get style 0 and show status and time.
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            // With no entries, a single blank style-1 row is shown.
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 添加审批信息视图
     **/
    private View addView(LinearLayout li, int style, ViewCheckInfo val) {
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater mInflater = LayoutInflater.from(this);//最常用的使用方式，获得实例
        // Passing the parent with attachToRoot false lets the layout params resolve against it;
        // addView in loadCheckInfo does the actual attaching.
        View vline = mInflater.inflate(R.layout.item_ticket_confirm_check_list, li, false); //此处需要inflate的view
        lay.setMargins(0, 0, 0, 0);// 4个参数按顺序分别是左上右下
        vline.setLayoutParams(lay);
        LinearLayout ll_sp_status = (LinearLayout) vline.findViewById(R.id.ll_sp_status);
        TextView tv_item_name = (TextView) vline.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) vline.findViewById(R.id.tv_item_value);
        TextView htv_item_name = (TextView) vline.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) vline.findViewById(R.id.htv_item_value);
        TextView tv_item_phone = (TextView) vline.findViewById(R.id.tv_item_phone);
        TextView tv_item_status_wsp = (TextView) vline.findViewById(R.id.tv_item_status_wsp);
        TextView tv_item_status_ytg = (TextView) vline.findViewById(R.id.tv_item_status_ytg);
        TextView tv_item_status_wtg = (TextView) vline.findViewById(R.id.tv_item_status_wtg);
        TextView tv_item_time = (TextView) vline.findViewById(R.id.tv_item_time);
        final TextView tv_item_des = (TextView) vline.findViewById(R.id.tv_item_des);
        // Style 1 hides the whole status block, and the style checks below also skip filling in
        // time and status.
        if (style == 1) {
            ll_sp_status.setVisibility(View.GONE);
        }
        if (null != val) {
            tv_item_name.setText(val.getCheckRankName());
            tv_item_value.setText(val.getCheckName());
            // These views hold the rank id and the user or department id alongside the visible
            // name and value.
            htv_item_name.setText(val.getCheckRankId());
            htv_item_value.setText(val.getCheckId());
            tv_item_des.setText(val.getDes());
            tv_item_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "spyj");
                    // The comment text is read when the click happens, not when the row is built,
                    // and it opens the viewer with type "spyj".
                    bundle.putString("des", tv_item_des.getText() + "");
                    // 跳转查看审批意见 *
                    Common.ToPageResult(TrainOrderTaskActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });
            tv_item_phone.setText(val.getPhone());
            if (style != 1) {
                // The time is cut at its last colon to drop the seconds, so "12:30:45" shows
                // "12:30". With no colon, tv_item_time keeps its layout text.
                int index = val.getTime().lastIndexOf(":");
                if (index != -1) {
                    tv_item_time.setText(val.getTime().substring(0, index));
                }
                switch (val.getStatus()) {
                    // 0 未审批1 以审批通过2以审批未通过
                    case "0":
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                    case "1":
                        tv_item_status_ytg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tv_item_status_wtg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    // Any unknown status is displayed like a pending one: the pending tag is shown
                    // and the time is hidden.
                    default:
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                }
            }
        }
        return vline;
    }

    /**
     * 服务说明点击事件
     *
     * @param view
     */
    @Event(R.id.act_train_order_task_fwsly)
    private void fwslyOnClick(View view) {
        // Empty text opens nothing; otherwise the viewer opens with type "fws" and the current
        // text.
        if ("".equals(tvfwsly.getText().toString())) {
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", "fws");
            bundle.putString("des", tvfwsly.getText() + "");
            Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
        }
    }

    /**
     * 申请理由点击事件
     *
     * @param v
     */
    @Event(R.id.act_train_order_task_sprly)
    private void sprlyOnClick(View v) {
        // Same rule as the service note: empty text opens nothing, otherwise the viewer opens with
        // type "sp".
        if ("".equals(tvsprly.getText().toString())) {
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", "sp");
            bundle.putString("des", tvsprly.getText() + "");
            Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
        }
    }

    /**
     * 填写审批意见 *
     */
    @Event(R.id.act_train_order_task_sp_des)
    private void addSpdesOnClick(View view) {
        // The current comment is passed along so the edit screen can start from it; the edited
        // text returns through onActivityResult, which checks for result code 30.
        Bundle bundle = new Bundle();
        bundle.putString("type", "spyj");
        bundle.putString("des", sp_des.getText().toString());
        // 跳转填写审批说明 *
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 30, bundle);
    }

    /**
     * 提交审批接口
     *
     * @param view
     */
    @Event(R.id.btn_cl)
    private void submitOnClick(View view) {
        String type = "1";
        // Only a checked rd_true sends "1"; every other state sends "0", including when neither
        // radio button is checked.
        if (!rd_true.isChecked()) {
            type = "0";
        } else {
            type = "1";
        }
        String des = sp_des.getText().toString();
        // The placeholders are filled in the order UID, order number, decision, comment.
        String url = String.format(getString(R.string.submit_train_check), Common.GetUserUID(this), trainCode, type, des);
        MyLog.I(url);
        dialog = Common.LoadingDialogShow(TrainOrderTaskActivity.this, "");
        actionCommon = new ActionCommonImpl<BeanOutString>(TrainOrderTaskActivity.this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(final BeanOutString beanOut) {
                Common.LoadingDialogClose(dialog);
                // Success is judged by the string form of DATA equalling "1". Both branches close
                // the screen with 11; only the toast differs.
                if (String.valueOf(beanOut.GetRET().getDATA()).equals("1")) {   //审批成功
                    Common.Toast(TrainOrderTaskActivity.this, "审批成功");
                    Common.PageCloseResult(TrainOrderTaskActivity.this, 11);
                } else {  //审批失败
                    System.out.println("调用服务异常-提交审批信息失败----");
                    Common.Toast(TrainOrderTaskActivity.this, "审批失败");
                    Common.PageCloseResult(TrainOrderTaskActivity.this, 11);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-提交审批信息-fag:" + fag + "msg:" + msg);//火车票审批接口
                initError(fag, msg);
            }
        });

    }

    /**
     * 显示车次信息弹窗
     **/
    @Event(2131296912)
    private void OnClickjingimg(View v) {
        // The popup is built from the loaded order's train number, so it relies on the detail
        // request having succeeded.
        menuWindow = new PopupWindowTrainCode(TrainOrderTaskActivity.this, trainOrderinfo.getTR_NUMBER());
        //显示窗口
        menuWindow.showAtLocation(ll_body, //设置layout在PopupWindow中显示的位置
                Gravity.CENTER, 0, 0); //设置显示在屏幕的中间
    }

    /**
     * 点击事件，返回按钮
     *
     * @param view
     */
    @Event(R.id.img1)
    private void backOnClick(View view) {
        Common.PageCloseResult(TrainOrderTaskActivity.this, RESULT_OK);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored. Only result code 30 is handled: it writes the returned
        // "des" into sp_des, which submitOnClick later reads.
        if (data == null) {
            return;
        }
        if (resultCode == 30) {//输入审批意见
            String resultstr = data.getStringExtra("des");
            sp_des.setText(resultstr);
        }
    }

    //初始化刷新控件
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto refresh, pull refresh and load-more are all disabled, so the listener callbacks
        // below only act if these are switched back on.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);//下拉刷新
        xRefreshView.setPullLoadEnable(false);//上拉加载
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is ended after 1000 ms and its time is saved into lastRefreshTime
                // for the next restore.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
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
                // A positive direction is logged as a pull down; zero or negative is logged as a
                // pull up.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }

            }


        });

    }

    /**
     * 动态设置ListView的高度
     */
    public void SetListViewHeight() {
        // Each row is built through the adapter and measured unconstrained with measure(0, 0), and
        // the heights are summed. This lets the list show every row instead of scrolling inside
        // the page.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lvccr);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvccr.getLayoutParams();
        // Dividers are added count minus one times. For example, 3 rows of 120px with a 2px
        // divider give 360 + 2 × 2 = 364px.
        params.height = totalHeight
                + (lvccr.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        lvccr.setLayoutParams(params);

    }
}
