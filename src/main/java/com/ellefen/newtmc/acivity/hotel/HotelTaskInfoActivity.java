/*
 * Shows one hotel order to an approver and sends the approve or reject decision back. onCreate
 * injects the views, reads the order id from the intent and starts the order request; its success
 * callback stores the response in orderInfoData, hotelInfo, rzrInfoData and priceMXData, then
 * fills the hotel, date, guarantee, approval-chain and guest sections. The click handlers read
 * those stored fields and open detail pages with a Bundle holding a "type" key and usually a "des"
 * key. The opinion text comes back through onActivityResult with result code 30, and submitOnClick
 * posts it with the radio choice and closes the page with result 11.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderPriceDetailsEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderInfoDataNew;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderInfoMX;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderInfoUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.text.DateFormat;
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
 * 酒店订单详情-审批
 */
@ContentView(R.layout.activity_hotel_task_info)
public class HotelTaskInfoActivity extends BaseActivity {

    /**
     * The view fields are filled by x.view().inject in onCreate, so none of them may be used
     * before that call.
     */
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;

    @ViewInject(R.id.act_hotel_task_info_hotel_name)
    private TextView tvhotel_name;
    @ViewInject(R.id.act_hotel_task_info_address)
    private TextView tv_address;
    @ViewInject(R.id.act_hotel_task_info_sdate)
    private TextView tv_sdate;
    @ViewInject(R.id.act_hotel_task_info_sweek)
    private TextView tv_sweek;
    @ViewInject(R.id.act_hotel_task_info_room_name)
    private TextView tv_room_name;
    @ViewInject(R.id.act_hotel_task_info_plan_name)
    private TextView tv_plan_name;
    @ViewInject(R.id.act_hotel_task_info_gjw)
    private TextView tv_number;
    @ViewInject(R.id.act_hotel_task_info_count)
    private TextView tv_count;
    @ViewInject(R.id.act_hotel_task_info_states)
    private TextView tv_state;
    @ViewInject(R.id.act_hotel_task_info_sjh)
    private TextView tv_sjh;
    @ViewInject(R.id.act_hotel_task_info_fwsly)
    private TextView tv_fwsly;
    @ViewInject(R.id.act_hotel_task_info_fwsly_ts)
    private TextView tv_clsq_ts;
    @ViewInject(R.id.act_hotel_task_info_fjsl)
    private TextView tv_plan_num;
    @ViewInject(R.id.act_hotel_task_info_zje)
    private TextView tv_zje;
    @ViewInject(R.id.act_hotel_task_info_edate)
    private TextView tv_edate;
    @ViewInject(R.id.act_hotel_task_info_eweek)
    private TextView tv_eweek;
    @ViewInject(R.id.act_hotel_task_info_lvusers)
    private ListView lv_users;
    @ViewInject(R.id.act_hotel_task_info_zwdd)
    private TextView tv_zwdd;
    @ViewInject(R.id.act_hotel_task_info_clsqh)
    private TextView tv_clsqh;
    @ViewInject(R.id.act_hotel_task_info_clsqh_ts)
    private TextView tv_clsqh_ts;
    @ViewInject(R.id.act_hotel_task_info_tv_cancel)
    private TextView tv_cancel;
    @ViewInject(R.id.act_hotel_task_info_dbxx)
    private TextView tv_dbxx;
    @ViewInject(R.id.act_hotel_task_info_cancel_ll)
    private LinearLayout ll_cancel;
    @ViewInject(R.id.act_hotel_task_info_clsqh_ll)
    private LinearLayout clsqh_ll;
    @ViewInject(R.id.act_hotel_task_info_dbxx_ll)
    private LinearLayout ll_dbxx;
    @ViewInject(R.id.act_hotel_task_confirm_fws_lin)
    private LinearLayout ll_clsx;
    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;
    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;
    @ViewInject(R.id.act_hotel_task_info_sprly)
    private TextView tv_sprly;
    @ViewInject(R.id.act_hotel_task_info_sply_lin)
    private LinearLayout ll_sprly;
    @ViewInject(R.id.act_hotel_order_task_no_mark_ll)
    private LinearLayout llNoMark;
    @ViewInject(R.id.act_hotel_order_task_no_mark)
    private TextView tvNoMark;

    @ViewInject(R.id.act_hotel_order_task_sp_des)
    private TextView sp_des;

    /**
     * Read from the "order_id" intent extra and formatted into both the load URL and the submit
     * URL.
     */
    private String order_id;
    private HotelOrderInfoUserAdapter adapter;

    private ActionCommonImpl actionCommon;
    /**
     * The whole load response; bindHotelInfo reads Is_Check from its RET, and bindCheckInfo and
     * LoadCheckUser read the check entities from it.
     */
    private ViewHotelOrderInfoDataNew orderInfoData;
    private SysHotelOrderEntity hotelInfo;
    private List<SysHotelPassengersEntity> rzrInfoData;
    private List<SysHotelOrderPriceDetailsEntity> priceMXData;
    /**
     * Rebuilt from priceMXData on every tap of the breakdown row, so it is null until the first
     * tap.
     */
    private List<BeanHotelOrderMXData> mxDataList;
    private PopupWindowHotelOrderInfoMX menuWindow;

    /**
     * Approval rows in display order: element 0 is the department row and later elements are
     * approvers; loadCheckInfo draws element 0 without status or connector. It stays null when
     * Is_Check is not "1".
     */
    private ArrayList<ViewCheckInfo> checkDataList;
    /**
     * Checked means the submitted state is "1", unchecked means "0".
     */
    @ViewInject(R.id.rd_true)
    private RadioButton rd_true;
    private XRefreshView xRefreshView;
    /**
     * Starts at 0, is restored into the refresh view in resetData and is updated only after a
     * refresh finishes.
     */
    private long lastRefreshTime;

    private String sys_logo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any view field is touched; it also applies the @ContentView layout.
        x.view().inject(this);

        order_id = getIntent().getStringExtra("order_id");
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        // bindData only starts the request, and the sections are filled in its callback, not here.
        bindInfoData();
        bindData();
        resetData();
    }

    //绑定界面数据
    private void bindInfoData() {
        txtTitle.setText("订单审批");

        //适配顶部工具条距离
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
        // The params object is changed in place; the bar's new height is Util.dip2px(this, 44)
        // plus Util.getTopHeight(this).
        layoutParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    //获取订单信息
    private void bindData() {
        // The dialog is closed as the first step of onSuccess.
        dialog = Common.LoadingDialogShow(this, "");
        // The format string takes the user UID first and the order id second.
        String url = String.format(getString(R.string.get_order_info), Common.GetUserUID(this), order_id);
        MyLog.I(url);

        // The anonymous TypeToken subclass keeps the generic type, so ActionCommonImpl can turn
        // the reply into ViewHotelOrderInfoDataNew.
        Type type = new TypeToken<ViewHotelOrderInfoDataNew>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelOrderInfoDataNew>() {
            @Override
            public void onSuccess(ViewHotelOrderInfoDataNew model) {
                Common.LoadingDialogClose(dialog);
                // A missing model or RET and any FAG other than "1" all show the empty-state frame
                // and stop here. The constant-first equals also covers a null FAG.
                if (model == null || model.getRET() == null){
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                if (!"1".equals(model.getFAG())) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }

                // Always true at this point, because the checks above already returned for any
                // other FAG.
                if ("1".equals(model.getFAG())) {
                    orderInfoData = model;
                    hotelInfo = model.getRET().getHotel_Order();
                    rzrInfoData = model.getRET().getSys_Hotel_Passengers();
                    priceMXData = model.getRET().getSys_Hotel_Order_Price_Details();
                    // bindHotelInfo runs before initRuZhuRen. Even if bindHotelInfo returns early
                    // for a null hotel entity, the guest list is still bound.
                    bindHotelInfo();
                    initRuZhuRen();
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // The loading dialog is not closed in this branch; the code and message go to
                // initError in BaseActivity.
                System.out.println("接口失败-获取订单信息-fag:" + errCode + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(errCode, msg);
            }
        });

    }

    //绑定数据
    private void bindHotelInfo() {
        // The body is revealed only when the hotel entity exists; otherwise only the empty-state
        // frame shows.
        if (hotelInfo == null) {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }
        ll_body.setVisibility(View.VISIBLE);
        //酒店名称
        tvhotel_name.setText(hotelInfo.getHO_HOTEL_NAME());
        //酒店地址
        tv_address.setText(hotelInfo.getHO_HOTEL_ADDRESS());
        //房间名称
        tv_room_name.setText(hotelInfo.getHO_ROOM_NAME());
        //床的名称
        tv_plan_name.setText(hotelInfo.getHO_CHUANG_NAME());
        //状态
        tv_state.setText(hotelInfo.getHO_STATES());
        // The text color is picked by Common from the same status string that is displayed.
        tv_state.setTextColor(Common.getTextColorByStatus(this, hotelInfo.getHO_STATES()));
        //联系电话
        tv_sjh.setText(hotelInfo.getHO_LINK_PHONE());
        //其他特殊情况说明
        tv_fwsly.setText(hotelInfo.getHO_CONTENT());
        //房间数量
        tv_plan_num.setText(hotelInfo.getHO_ROOM_COUNT() + "间");

        //入住天数数量
        tv_number.setText("("+hotelInfo.getHO_RZTS() + "晚)");
        //总金额
        double zje = Double.parseDouble(hotelInfo.getHO_TOTAL_FEE());
        // A whole fee shows without decimals; otherwise the fraction is kept: "358.8" shows as
        // "￥ 358.8". A non-numeric string throws NumberFormatException.
        tv_zje.setText("￥ " + Util.amount(zje));
        //最晚到达时间
        tv_zwdd.setText(hotelInfo.getHO_OUT_DATETIME());
        //出差申请号
        tv_clsqh.setText(hotelInfo.getHO_TRAVELNO());
        //日期
        initDate(hotelInfo.getHO_IN_DATE(), hotelInfo.getHO_OUT_DATE());
        //是/否 取消担保 1是，0否 否-不加显示担保
        if ("1".equals(hotelInfo.getHO_IS_DB())) {
            ll_cancel.setVisibility(View.VISIBLE);
            ll_dbxx.setVisibility(View.VISIBLE);
            tv_cancel.setText(hotelInfo.getHO_IS_DB_CONTENT().replace("<br />", ""));
            tv_dbxx.setText(hotelInfo.getHO_CARD_NAME());
        } else {
            ll_cancel.setVisibility(View.GONE);
            ll_dbxx.setVisibility(View.GONE);
        }
        //是否需要审批0否，1是
        if ("1".equals(orderInfoData.getRET().getIs_Check())) {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_sprly.setVisibility(View.VISIBLE);
            bindCheckInfo();
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_sprly.setVisibility(View.GONE);
        }
        //出差申请号
        if (TextUtils.isEmpty(hotelInfo.getHO_TRAVELNO())){
            clsqh_ll.setVisibility(View.GONE);
        }else {
            clsqh_ll.setVisibility(View.VISIBLE);
        }
        //其他特殊情况说明
        if (TextUtils.isEmpty(hotelInfo.getHO_CONTENT())){
            ll_clsx.setVisibility(View.GONE);
        }else {
            ll_clsx.setVisibility(View.VISIBLE);
        }
        //免费的未执行担保原因
        if (hotelInfo.getHO_WXZFHBZJDYY()==null||"".equals(hotelInfo.getHO_WXZFHBZJDYY())){
            llNoMark.setVisibility(View.GONE);
        }else{
            tvNoMark.setText(hotelInfo.getHO_WXZFHBZJDYY());
            llNoMark.setVisibility(View.VISIBLE);
        }
    }

    //入住人信息
    private void initRuZhuRen() {
        // Shows the guest count as, for example, "X2" for two guests. rzrInfoData must be non-null
        // here.
        tv_count.setText("X" + rzrInfoData.size());
        // The "task" argument is passed through to the adapter together with the list view.
        adapter = new HotelOrderInfoUserAdapter(this, rzrInfoData, lv_users, "task");
        lv_users.setAdapter(adapter);
        // Must run after setAdapter, because the height is measured from the adapter's rows.
        SetListViewHeight();
    }

    /**
     * Both dates have " 00:00:00" removed and are parsed as yyyy-MM-dd. The start date is labeled
     * today, tomorrow or its weekday; the end date is labeled only tomorrow or its weekday. If
     * parsing fails, the exception is printed; a failure on the end date leaves the start date
     * already shown.
     */
    private void initDate(String sdate, String edate) {
        // Today and tomorrow use the same pattern as the stripped input, so plain string equality
        // compares calendar days.
        String toWeek = Util.dateToString(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into the next month or year as needed.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        sdate = sdate.replace(" 00:00:00", "");
        edate = edate.replace(" 00:00:00", "");
        Date date = null;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = fmt.parse(sdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.MONTH is zero-based, so 1 is added; January reads 0 and is shown as 1月.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            String temp = "";
            if (sdate.equals(toWeek)) temp = "(今天)";
            else if (sdate.equals(tomorrow)) temp = "(明天)";
            else temp = "(" + Util.getWeekOfDate(date) + ")";
            tv_sdate.setText(month + "月" + day + "日");
            tv_sweek.setText(temp);

            date = fmt.parse(edate);
            cal = Calendar.getInstance();
            cal.setTime(date);
            month = cal.get(Calendar.MONTH) + 1;
            day = cal.get(Calendar.DAY_OF_MONTH);

            temp = "";
            // The end date is never labeled "(今天)"; only tomorrow gets a special label.
            if (edate.equals(tomorrow)) temp = "(明天)";
            else temp = "(" + Util.getWeekOfDate(date) + ")";
            tv_edate.setText(month + "月" + day + "日");
            tv_eweek.setText(temp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //审批信息
    private void bindCheckInfo() {
        // A null check entity leaves the reason blank and the department code empty, so no
        // approval rows are built.
        SysOrderCheckEntity check = orderInfoData.getRET().getSys_Order_Check();
        String bmCode = "";
        String bmName = "";
        if (check != null) {
            bmCode = check.getCHECK_ORG();
            bmName = check.getCHECK_ORG_NAME();
        }
        //审批理由
        tv_sprly.setText(check != null ? check.getCHECK_CONTENT() : "");

        // A new list is created on each call, so rows never pile up across calls.
        checkDataList = new ArrayList<>();
        //有审批部门时才加载审批人
        if (!bmCode.equals("")) {
            //审核部门
            checkDataList.add(new ViewCheckInfo("0", "审批部门", bmCode, bmName));
            LoadCheckUser();
        }
    }

    //初始化审批人员列表
    private void LoadCheckUser() {
        // Each approver entry becomes one row after the department row, in the order the server
        // returned them.
        List<SysOrderCheckExEntity> loadCheckUserData = orderInfoData.getRET().getSys_Order_Check_Ex();
        for (int i = 0; i < loadCheckUserData.size(); i++) {
            //获取审批级数
            String checkIndex = loadCheckUserData.get(i).getCHECKEX_INDEX() + "";
            // A level that arrives as "2.0" is cut to "2", so the parseInt below succeeds, and the
            // label reads "2级审批人".
            if (checkIndex.contains(".")) {
                checkIndex = checkIndex.substring(0, checkIndex.indexOf("."));
            }
            //获取审批状态
            String checkStates = "";
            // A STATES value of "0" or empty means pending ("0"). Otherwise an HF_CONTENT of "1"
            // means passed ("1"), and any other value means rejected ("2").
            if (loadCheckUserData.get(i).getCHECKEX_STATES().equals("0") || loadCheckUserData.get(i).getCHECKEX_STATES().equals(""))
                checkStates = "0";
            else if (loadCheckUserData.get(i).getCHECKEX_HF_CONTENT().equals("1"))
                checkStates = "1";
            else checkStates = "2";

            checkDataList.add(new ViewCheckInfo(String.valueOf(Integer.parseInt(checkIndex)), String.valueOf(Integer.parseInt(checkIndex)) + "级审批人",
                    loadCheckUserData.get(i).getCHECKEX_USER(), loadCheckUserData.get(i).getCHECKEX_USER_NAME(),
                    loadCheckUserData.get(i).getCHECKEX_HF_PHONE() + "", checkStates,
                    (loadCheckUserData.get(i).getCHECKEX_HF_TIME() + "").replace("0001-01-01 00:00:00", ""),
                    loadCheckUserData.get(i).getCHECKEX_HF_CHECK_CONTENT() + ""));
        }
        // The rows are drawn only after the whole list is built.
        loadCheckInfo();
    }

    private void loadCheckInfo() {
        //清空原有数据
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                // The first row is drawn as type 1, with no status block and no connector line;
                // every later row is type 0.
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            // When the list is empty, one blank header-style row is still drawn.
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * Builds one approval row. Type 1 hides the status block and connector, and a null spInfo
     * leaves every text at its layout default.
     */
    private View addView(LinearLayout ll_sp_grant, int type, final ViewCheckInfo spInfo) {
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //加载审批列表每一项视图
        View view = LayoutInflater.from(this).inflate(R.layout.item_hotel_info_check_list, ll_sp_grant, false);
        lparams.setMargins(0,0,0,0);
        // The row's params are replaced by full-width, wrap-height params with zero margins.
        view.setLayoutParams(lparams);
        //审批状态
        LinearLayout ll_sp_status = (LinearLayout) view.findViewById(R.id.ll_sp_status);
        //显示级数
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        //显示姓名
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);

        TextView htv_item_name = (TextView) view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) view.findViewById(R.id.htv_item_value);
        //连接线
        View item_check_view = view.findViewById(R.id.item_check_view);
        //待审批
        TextView tv_item_status_wsp = (TextView) view.findViewById(R.id.tv_item_status_wsp);
        //已通过
        TextView tv_item_status_ytg = (TextView) view.findViewById(R.id.tv_item_status_ytg);
        //未通过
        TextView tv_item_status_wtg = (TextView) view.findViewById(R.id.tv_item_status_wtg);
        //时间
        TextView tv_item_time = (TextView) view.findViewById(R.id.tv_item_time);
        //描述
        final TextView tv_item_des = (TextView) view.findViewById(R.id.tv_item_des);
        //审批描述栏
        LinearLayout ll_item_des = (LinearLayout) view.findViewById(R.id.ll_item_des);


        if (type == 1) {
            ll_sp_status.setVisibility(View.GONE);
            item_check_view.setVisibility(View.GONE);
        }

        if (spInfo != null) {
            //显示级数
            tv_item_name.setText(spInfo.getCheckRankName());
            //显示姓名
            tv_item_value.setText(spInfo.getCheckName());

            // The hidden text views keep the level id and the approver id beside the visible
            // labels.
            htv_item_name.setText(spInfo.getCheckRankId());
            htv_item_value.setText(spInfo.getCheckId());
            //显示审批描述
            tv_item_des.setText(spInfo.getDes());

            // A tap opens the read-only page only when the description is non-empty; the field is
            // final so this listener can read it.
            ll_item_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if("".equals(tv_item_des.getText().toString()))return;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "spyj");
                    bundle.putString("des", tv_item_des.getText()+"");
                    Common.ToPageResult(HotelTaskInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });

            if (type != 1) {
                //显示时间
                int index = spInfo.getTime().lastIndexOf(":");
                if (index != -1) {
                    String newTime = spInfo.getTime().substring(0, index);
                    tv_item_time.setText(newTime.substring(5, newTime.length()));
                }

                //显示状态
                switch (spInfo.getStatus()) {
                    case "0":// 待审批
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                    case "1":// 已通过
                        tv_item_status_ytg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":// 未通过
                        tv_item_status_wtg.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.VISIBLE);
                        break;
                    default:// 待审批
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                }
            }
        }

        return view;
    }

    //酒店简介
    @Event(R.id.act_hotel_task_info_jdxx)
    private void jdxqOnClick(View view) {
        // The request code is 17; onActivityResult does not react to what this page returns.
        Bundle bundle = new Bundle();
        bundle.putString("NAME", hotelInfo.getHO_HOTEL_NAME());
        bundle.putString("GUID", hotelInfo.getHO_HG_GUID());
        bundle.putString("type", "info");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
    }

    //出差申请号详情
    @Event(R.id.act_hotel_task_info_clsqh_ll)
    private void OnClickClSqh(View view) {
        // An empty travel number opens nothing; otherwise the number is shown on the read-only
        // page with the type "clsqh".
        if("".equals(tv_clsqh.getText().toString()))return;
        Bundle bundle = new Bundle();
        bundle.putString("type", "clsqh");
        bundle.putString("des", tv_clsqh.getText()+"");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    //按天展示住房信息
    @Event(R.id.act_hotel_task_info_mx)
    private void mxOnClick(View view) {
        // A null or empty price list only shows a toast, and no popup opens.
        if (priceMXData == null || priceMXData.size() == 0) {
            Common.Toast(this, "暂无费用明细信息！");
            return;
        }
        // The breakdown is rebuilt from priceMXData first, because the popup takes the freshly
        // built list together with the pay type and total fee.
        getHotelOrderMxData();
        menuWindow = new PopupWindowHotelOrderInfoMX(this, mxDataList,hotelInfo.getHO_PAY_TYPE(),hotelInfo.getHO_TOTAL_FEE());
        // The popup is anchored to the bottom-left of the body layout.
        menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    //审批理由详情
    @Event(R.id.act_hotel_task_info_sply_lin)
    private void OnClickShowSprly(View view) {
        // Opens only when the approval reason is non-empty.
        if("".equals(tv_sprly.getText().toString()))return;
        Bundle bundle = new Bundle();
        bundle.putString("type", "sp");
        bundle.putString("des", tv_sprly.getText()+"");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    //其他特殊情况说明详情
    @Event(R.id.act_hotel_task_info_sqh_tv)
    private void OnClickShowfwsly(View view) {
        // Opens only when the special-case note is non-empty.
        if("".equals(tv_fwsly.getText().toString()))return;
        Bundle bundle = new Bundle();
        bundle.putString("type", "clsx");
        bundle.putString("des", tv_fwsly.getText()+"");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    //添加意见
    @Event(R.id.act_order_task_sp_txt_add)
    private void addSpdesOnClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "spyj");
        // The current opinion text is passed along for editing; onActivityResult writes the edited
        // text back when the result code is 30.
        bundle.putString("des", sp_des.getText().toString());
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 30, bundle);
    }

    //免费未执行的原因
    @Event(R.id.act_hotel_order_task_no_mark_ll)
    private void onClickNoMark(View view){
        Bundle bundle = new Bundle();
        bundle.putString("type", "noMark");
        // The reason is passed as shown, with the type "noMark".
        bundle.putString("des", tvNoMark.getText().toString());
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    //担保详情
    @Event(R.id.act_hotel_task_info_dbxx_ll)
    private void onClickDb(View view) {
        Bundle bundle = new Bundle();
        // The whole hotel entity is passed as Serializable; the type value "false" is a string,
        // not a boolean.
        bundle.putSerializable("hotelinfo", hotelInfo);
        bundle.putString("type", "false");
        Common.ToPageResult(this, HotelConfirmDBXXActivity.class, 0, bundle);
    }

    //提交审批信息
    @Event(R.id.act_hotel_task_info_submit)
    private void submitOnClick(View view) {
        String states = "";
        // Unchecked sends "0" and checked sends "1".
        if (!rd_true.isChecked()) {
            states = "0";
        } else {
            states = "1";
        }
        String ops = sp_des.getText().toString();
        // The format arguments are the user UID, order id, state and opinion text, in that order,
        // and the opinion is used exactly as typed.
        String url = String.format(getString(R.string.hotel_check_ops), Common.GetUserUID(this), order_id, states, ops);
        MyLog.I(url);

        dialog = Common.LoadingDialogShow(this, "");
        Type type = new TypeToken<BeanOutString>() {
        }.getType();
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString model) {
                Common.LoadingDialogClose(dialog);
                // DATA is turned into text with String.valueOf, so a null value becomes "null" and
                // counts as failure. Both branches close the page with result 11, so the caller
                // gets 11 whatever the outcome.
                String fag = String.valueOf(model.GetRET().getDATA());
                if (fag.equals("1")) {
                    Common.Toast(HotelTaskInfoActivity.this, "审批成功");
                    Common.PageCloseResult(HotelTaskInfoActivity.this, 11);
                } else {
                    System.out.println("调用服务异常-提交审批信息失败----");
                    Common.Toast(HotelTaskInfoActivity.this, "审批失败");
                    Common.PageCloseResult(HotelTaskInfoActivity.this, 11);
                }

            }

            @Override
            public void onFailure(String errCode, String msg) {
                System.out.println("接口失败-提交审批信息-fag:" + errCode + "msg:" + msg);

                // On transport failure the page stays open, and the dialog is left for initError
                // to handle.
                initError(errCode, msg);
            }
        });
    }

    //获取费用明细数据
    private void getHotelOrderMxData() {
        // Each price row gives one breakdown entry with its date stripped of " 00:00:00"; the same
        // HO_ZC value is copied into every entry.
        mxDataList = new ArrayList<>();
        for (int i = 0; i < priceMXData.size(); i++) {
            BeanHotelOrderMXData mXData = new BeanHotelOrderMXData();
            mXData.setDate(priceMXData.get(i).getHOPD_DATE().replace(" 00:00:00", ""));
            mXData.setPrice(priceMXData.get(i).getHOPD_PRICE());
            mXData.setNum(priceMXData.get(i).getHOPD_ROOM_NUM());
            mXData.setZc(hotelInfo.getHO_ZC());
            mxDataList.add(mXData);
        }
    }

    //处理返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored, even when the result code is 30.
        if (data == null) return;
        // Matches on the result code, not the request code; 30 is also the request code used by
        // addSpdesOnClick.
        if (resultCode == 30) {
            sp_des.setText(data.getStringExtra("des"));
        }

    }

    //设置入住人列表高度
    public void SetListViewHeight() {
        // Measures each row with no size limit and adds the dividers between rows; for example, 3
        // rows of 60px with a 1px divider give 180 + 2 = 182px. The list is then exactly as tall
        // as its rows and does not scroll on its own.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv_users);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }


        //整个listview的参数
        ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        params.height = totalHeight + (lv_users.getDividerHeight() * (adapter.getCount() - 1));

        // This cast requires the parent to give the list margin-capable layout params.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        marginParams.setMargins(0, 0, 0, 0);
        //将高度传进去
        lv_users.setLayoutParams(params);
    }

    //重置页面布局
    private void resetData(){
        // Every pull action and the view itself are turned off. The listener only ends any refresh
        // or load after 1000ms and saves the refresh time.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setEnabled(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A new Handler on the calling thread's looper delays stopRefresh by one second
                // before the refresh time is read back.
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
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }

    //返回
    @Event(R.id.act_back)
    private void backOnClick(View view) {
        // Back closes the page with RESULT_OK, unlike submit, which uses 11.
        Common.PageCloseResult(this, RESULT_OK);
    }
}
