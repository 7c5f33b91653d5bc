/*
 * Shows the details of one hotel order and lets the user cancel it. onCreate reads the order id
 * and a type flag from the intent. bindData then fetches the order asynchronously, and on success
 * bindHotelInfo fills the header, the dates, the guarantee and approval sections and the cancel
 * button, while initRuZhuRen fills the guest list. The approval chain is built in a fixed order:
 * bindCheckInfo, then LoadCheckUser, then loadCheckInfo, which calls addView once per row. A
 * successful cancelOrder re-runs bindData and sets states to "1", and both back handlers read that
 * flag to choose between the main order list and a plain close.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.hotel.ORetObjEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderPriceDetailsEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderInfoDataNew;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderInfoMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderInfoUserAdapter;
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

/*
 *
 * 酒店订单明细
 *
 * */
@ContentView(R.layout.activity_hotel_order_info)
public class HotelOrderInfoActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    /**
     * Reassigned on every request, so it always holds the request most recently started, whether
     * that is the detail fetch or the cancel.
     */
    private ActionCommonImpl actionCommon;
    private String order_id;
    /**
     * Intent extra that steers behaviour: "yb" always hides the cancel button, and "orderlist",
     * combined with a successful cancel, changes where back navigation goes.
     */
    private String type;
    /**
     * Kept whole after the entities below are pulled out, because bindHotelInfo, bindCheckInfo and
     * LoadCheckUser still read the approval flag, cancel permission and check records from its
     * RET.
     */
    private ViewHotelOrderInfoDataNew orderInfoData;
    private SysHotelOrderEntity hotelInfo;
    private List<SysHotelPassengersEntity> rzrInfoData;
    /**
     * Price rows per date; a null or empty list makes the fee-detail click show a toast instead of
     * the popup.
     */
    private List<SysHotelOrderPriceDetailsEntity> priceMXData;
    private HotelOrderInfoUserAdapter adapter;
    private PopupWindowHotelOrderInfoMX menuWindow; //费用明细弹出框
    /**
     * Rebuilt from priceMXData by getHotelOrderMxData each time the fee popup is opened.
     */
    private List<BeanHotelOrderMXData> mxDataList;
    /**
     * "0" until a cancel request succeeds, then "1"; only the two back handlers read it.
     */
    private String states = "0";

    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_hotel_order_info_no_mark)
    private TextView tvNoMark;
    @ViewInject(R.id.act_hotel_order_info_no_mark_ll)
    private LinearLayout llNoMark;

    @ViewInject(R.id.act_hotel_order_info_hotel_name)
    private TextView tvhotel_name;//酒店名称
    @ViewInject(R.id.act_hotel_order_info_address)
    private TextView tv_address;//酒店地址
    @ViewInject(R.id.act_hotel_order_info_room_name)
    private TextView tv_room_name;//房型名称
    @ViewInject(R.id.act_hotel_order_info_plan_name)
    private TextView tv_plan_name;//房间类型
    @ViewInject(R.id.act_hotel_order_info_states)
    private TextView tv_state;
    @ViewInject(R.id.act_hotel_order_info_fjsl)
    private TextView tv_plan_num;//房间数量
    @ViewInject(R.id.act_hotel_order_info_gjw)
    private TextView tv_number;//房间入住天数
    @ViewInject(R.id.act_hotel_order_info_zje)
    private TextView tv_zje;//总金额
    @ViewInject(R.id.act_hotel_order_info_zwdd)
    private TextView tv_zwdd;//最晚到店
    @ViewInject(R.id.act_hotel_order_info_clsqh)
    private TextView tv_clsqh;//出差申请号
    @ViewInject(R.id.act_hotel_order_info_sdate)
    private TextView tv_sdate;//开始日期
    @ViewInject(R.id.act_hotel_order_info_sweek)
    private TextView tv_sweek;//开始日期周几
    @ViewInject(R.id.act_hotel_order_info_edate)
    private TextView tv_edate;//结束日期
    @ViewInject(R.id.act_hotel_order_info_eweek)
    private TextView tv_eweek;//结束日期周几
    @ViewInject(R.id.act_hotel_order_info_sjh)
    private TextView tv_sjh;//手机号
    @ViewInject(R.id.act_hotel_order_info_fwsly)
    private TextView tv_fwsly;//服务说明
    @ViewInject(R.id.act_hotel_order_info_dbxx)
    private TextView tv_dbxx;//担保信息
    @ViewInject(R.id.act_hotel_order_info_tv_cancel)
    private TextView tv_cancel;//取消订单说明
    @ViewInject(R.id.act_hotel_order_info_sprly)
    private TextView tv_sprly;//审批理由
    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;
    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;
    @ViewInject(R.id.act_hotel_order_info_sply_lin)
    private LinearLayout ll_sprly;
    @ViewInject(R.id.act_hotel_order_info_cancel_ll)
    private LinearLayout ll_cancel;
    @ViewInject(R.id.act_hotel_order_info_dbxx_ll)
    private LinearLayout ll_dbxx;
    @ViewInject(R.id.act_hotel_order_info_lvusers)
    private ListView lv_users;
    @ViewInject(R.id.act_hotel_order_info_count)
    private TextView tv_count;
    @ViewInject(R.id.act_hotel_order_info_ts)
    private TextView tv_ts;
    @ViewInject(R.id.act_hotel_order_info_clsqh_ll)
    private LinearLayout clsqh_ll;
    @ViewInject(R.id.ll_btn_cancel)
    private LinearLayout ll_btn_cancel;
    @ViewInject(R.id.act_hotel_order_info_clsqh_ts)
    private TextView tv_clsqh_ts;

    @ViewInject(R.id.act_hotel_order_info_fwsly_ts)
    private TextView tv_clsq_ts;
    @ViewInject(R.id.act_hotel_order_info_fws_lin)
    private LinearLayout ll_clsx;

    private String sys_logo;

    // 审批数据
    private ArrayList<ViewCheckInfo> checkDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入控件
        x.view().inject(this);

        // order_id is formatted into both the detail request and the cancel request.
        order_id = getIntent().getStringExtra("order_id");
        type = getIntent().getStringExtra("type");
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        //绑定标题
        bindTopInfo();
        bindData();
        resetData();
    }

    private void bindTopInfo() {
        txtTitle.setText("订单详情");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top_boot.getLayoutParams();
        // The bar height becomes 44dp converted to pixels plus whatever Util.getTopHeight returns
        // for this activity.
        layoutParams.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    private void bindData() {
        // The loading dialog assigned here is closed at the start of onSuccess, before the reply
        // is checked.
        dialog = Common.LoadingDialogShow(HotelOrderInfoActivity.this, "");
        // The request argument is the get_order_info string resource formatted with the user UID
        // and then the order id, in that order.
        String httpArg = String.format(HotelOrderInfoActivity.this.getString(R.string.get_order_info), Common.GetUserUID(HotelOrderInfoActivity.this), order_id);
        MyLog.I(httpArg);
        // The anonymous TypeToken subclass captures the full generic type, so the reply is parsed
        // into ViewHotelOrderInfoDataNew rather than a raw map.
        actionCommon = new ActionCommonImpl<ViewHotelOrderInfoDataNew>(this, new TypeToken<ViewHotelOrderInfoDataNew>() {
        }.getType());
        actionCommon.run(
                HotelOrderInfoActivity.this.getString(R.string.methodname_hotel), httpArg, new ActionCallbackListener<ViewHotelOrderInfoDataNew>() {
                    @Override
                    public void onSuccess(ViewHotelOrderInfoDataNew data) {
                        Common.LoadingDialogClose(dialog);
                        // A null reply, a missing RET or any FAG other than "1" shows the
                        // empty-state frame and stops, so no view below is bound.
                        if (data == null || data.getRET() == null || !"1".equals(data.getFAG())) {
                            fl_data_null.setVisibility(View.VISIBLE);
                            return;
                        }
                        if ("1".equals(data.getFAG())) {
                            orderInfoData = data;
                            // All three values come from the same RET; bindHotelInfo needs
                            // hotelInfo and orderInfoData, and initRuZhuRen needs rzrInfoData.
                            hotelInfo = data.getRET().getHotel_Order();
                            rzrInfoData = data.getRET().getSys_Hotel_Passengers();
                            priceMXData = data.getRET().getSys_Hotel_Order_Price_Details();
                            bindHotelInfo();
                            // 展示入住人列表
                            initRuZhuRen();
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        System.out.println("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                        fl_data_null.setVisibility(View.VISIBLE);
                        HotelOrderInfoActivity.this.initError(fag, msg);
                    }
                });
    }

    /**
     * Must run after orderInfoData and hotelInfo are set, since it reads both; a null order shows
     * the empty state and leaves ll_body as it was.
     */
    private void bindHotelInfo() {
        if (hotelInfo == null) {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }

        ll_body.setVisibility(View.VISIBLE);
        tvhotel_name.setText(hotelInfo.getHO_HOTEL_NAME());
        tv_address.setText(hotelInfo.getHO_HOTEL_ADDRESS());
        tv_room_name.setText(hotelInfo.getHO_ROOM_NAME());
        tv_plan_name.setText(hotelInfo.getHO_CHUANG_NAME());
        // The same status string sets both the text and its colour, so any status that
        // Common.getTextColorByStatus knows is coloured consistently.
        tv_state.setText(hotelInfo.getHO_STATES());
        tv_state.setTextColor(Common.getTextColorByStatus(this, hotelInfo.getHO_STATES()));
        tv_sjh.setText(hotelInfo.getHO_LINK_PHONE());
        tv_fwsly.setText(hotelInfo.getHO_CONTENT());
        // Room count and nights are suffixed as shown; for example, 2 rooms and 3 nights display
        // as "2间" and "(3晚)".
        tv_plan_num.setText(hotelInfo.getHO_ROOM_COUNT() + "间");
        tv_number.setText("(" + hotelInfo.getHO_RZTS() + "晚)");
        // A whole total shows without decimals; otherwise the fraction is kept, so "358.60" shows
        // as "￥ 358.6". parseDouble throws on a null or non-numeric fee.
        double zje = Double.parseDouble(hotelInfo.getHO_TOTAL_FEE());
        tv_zje.setText("￥ " + Util.amount(zje));
        tv_zwdd.setText(hotelInfo.getHO_OUT_DATETIME());
        tv_clsqh.setText(hotelInfo.getHO_TRAVELNO());
        // 入住和离店日期
        initDate(hotelInfo.getHO_IN_DATE(), hotelInfo.getHO_OUT_DATE());

        // 担保订单
        if ("1".equals(hotelInfo.getHO_IS_DB())) {
            // Guarantee flag "1" shows both the cancellation rule and the guarantee card rows; any
            // other value, null included, hides them.
            ll_cancel.setVisibility(View.VISIBLE);
            ll_dbxx.setVisibility(View.VISIBLE);
            // The rule text has its "<br />" markers removed so it shows as a single run of text
            // in the TextView.
            tv_cancel.setText(hotelInfo.getHO_IS_DB_CONTENT().replace("<br />", ""));
            tv_dbxx.setText(hotelInfo.getHO_CARD_NAME());
        } else {
            ll_cancel.setVisibility(View.GONE);
            ll_dbxx.setVisibility(View.GONE);
        }

        // 开启审批情况下展示审批情况
        if ("1".equals(orderInfoData.getRET().getIs_Check())) {
            // Approval sections are shown, and the chain is built, only when the order's Is_Check
            // is "1".
            ll_spxx.setVisibility(View.VISIBLE);
            ll_sprly.setVisibility(View.VISIBLE);

            //绑定审批信息
            bindCheckInfo();
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_sprly.setVisibility(View.GONE);
        }

        // The hint tv_ts is shown only when the status text equals one of two status strings from
        // resources, compared exactly.
        if (getString(R.string.states_xd).equals(hotelInfo.getHO_STATES()) || getString(R.string.states_wqr).equals(hotelInfo.getHO_STATES())) {
            tv_ts.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setVisibility(View.GONE);
        }

        // These rows are hidden when their text is empty; their click handlers also do nothing on
        // empty text.
        if (TextUtils.isEmpty(hotelInfo.getHO_TRAVELNO())) {
            clsqh_ll.setVisibility(View.GONE);
        } else {
            clsqh_ll.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(hotelInfo.getHO_CONTENT())) {
            ll_clsx.setVisibility(View.GONE);
        } else {
            ll_clsx.setVisibility(View.VISIBLE);
        }

        //未支付企业无余额支付订单原因描述
        if (hotelInfo.getHO_WXZFHBZJDYY() == null || "".equals(hotelInfo.getHO_WXZFHBZJDYY())) {
            llNoMark.setVisibility(View.GONE);
        } else {
            tvNoMark.setText(hotelInfo.getHO_WXZFHBZJDYY());
            llNoMark.setVisibility(View.VISIBLE);
        }

        // For "yb" the cancel button is always hidden; otherwise it shows only when the server
        // sent an oRetObj whose Fag is "1".
        if (type != null && "yb".equals(type)) {
            ll_btn_cancel.setVisibility(View.GONE);
        } else {
            ORetObjEntity oRetObj = orderInfoData.getRET().getoRetObj();
            if (oRetObj == null || !"1".equals(oRetObj.getFag())) {
                ll_btn_cancel.setVisibility(View.GONE);
            } else {
                ll_btn_cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRuZhuRen() {
        // The count reads "X" plus the list size, e.g. "X2" for two guests.
        tv_count.setText("X" + rzrInfoData.size());
        // The adapter gets the ListView and the "info" mode string; SetListViewHeight must come
        // after setAdapter because it measures through this adapter.
        adapter = new HotelOrderInfoUserAdapter(this, rzrInfoData, lv_users, "info");
        lv_users.setAdapter(adapter);
        SetListViewHeight();
    }


    private void initDate(String Sdate, String Edate) {
        // Today and tomorrow are formatted as yyyy-MM-dd strings so they can be compared as text
        // with the order dates below.
        String today = Util.dateToString(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        Calendar calendar = Calendar.getInstance();//日历对象
        calendar.add(Calendar.DATE, 1);
        String tomorrow = Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd"));

        // Stripping " 00:00:00" makes a midnight timestamp equal to the today or tomorrow string;
        // any other time part remains, so it matches neither label, although parse still reads the
        // leading date.
        String arriveDate = Sdate.replace(" " + "00:00:00", "");
        String leaveDate = Edate.replace(" " + "00:00:00", "");
        SimpleDateFormat fmat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date arriveDay = fmat.parse(arriveDate);
            Calendar calendar1 = Calendar.getInstance();//日历对象
            calendar1.setTime(arriveDay);//设置日历时间
            // Calendar.MONTH is zero-based, hence the +1.
            int arriveMonth = calendar1.get(Calendar.MONTH) + 1;//获取月份
            int arriveDayOfMonth = calendar1.get(Calendar.DATE);//获取日
            String arriveWeek = "";
            // The arrival label is chosen in order: today, then tomorrow, otherwise the weekday
            // from Util.getWeekOfDate.
            if (arriveDate.equals(today)) {
                arriveWeek = "(今天)";
            } else if (arriveDate.equals(tomorrow)) {
                arriveWeek = "(明天)";
            } else {
                arriveWeek = "(" + Util.getWeekOfDate(arriveDay) + ")";
            }
            tv_sdate.setText(arriveMonth + "月" + arriveDayOfMonth + "日");
            tv_sweek.setText(arriveWeek);

            Date leaveDay = fmat.parse(leaveDate);
            Calendar calendar2 = Calendar.getInstance();//日历对象
            calendar2.setTime(leaveDay);//设置日历时间
            int leaveMonth = calendar2.get(Calendar.MONTH) + 1;//获取月份
            int leaveDayOfMonth = calendar2.get(Calendar.DATE);//获取日
            String leaveWeek = "";
            // The leave date checks only tomorrow; any other date, today included, gets the
            // weekday.
            if (leaveDate.equals(tomorrow)) {
                leaveWeek = "(明天)";
            } else {
                leaveWeek = "(" + Util.getWeekOfDate(leaveDay) + ")";
            }
            tv_edate.setText(leaveMonth + "月" + leaveDayOfMonth + "日");
            tv_eweek.setText(leaveWeek);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定审批信息后调用初始化列表
     */
    private void bindCheckInfo() {
        // CHECK_ORG and CHECK_ORG_NAME feed the department row, and CHECK_CONTENT fills the
        // approval reason line.
        SysOrderCheckEntity sysOrderCheck = orderInfoData.getRET().getSys_Order_Check();

        String checkUserId = "";
        String checkUserName = "";
        if (sysOrderCheck != null) {
            checkUserId = sysOrderCheck.getCHECK_ORG();
            checkUserName = sysOrderCheck.getCHECK_ORG_NAME();
        }

        if (sysOrderCheck != null) {
            tv_sprly.setText(sysOrderCheck.getCHECK_CONTENT());
        }

        // A fresh list on each call, so a rebind after a cancel does not append to the old chain.
        checkDataList = new ArrayList<>();
        //第一个添加部门审批人信息
        if (!checkUserId.equals("")) {
            checkDataList.add(new ViewCheckInfo("0", "审批部门", checkUserId, checkUserName));
            LoadCheckUser();
        }
    }

    /**
     * 加载审批节点人员信息
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> sysOrderCheckEx = orderInfoData.getRET().getSys_Order_Check_Ex();

        // Builds one row per check-ex record in list order, after the department row added by
        // bindCheckInfo.
        for (int i = 0; i < sysOrderCheckEx.size(); i++) {
            //审批等级可能带小数部分，只取整数部分
            String indexStr = sysOrderCheckEx.get(i).getCHECKEX_INDEX() + "";
            if (indexStr.contains(".")) {
                indexStr = indexStr.substring(0, indexStr.indexOf("."));
            }
            String status = "";
            // A state of "0" or empty means pending ("0"); any other state means a reply has been
            // given, and a reply content of "1" maps to "1", anything else to "2". addView turns
            // these three codes into its status badges.
            if (sysOrderCheckEx.get(i).getCHECKEX_STATES().equals("0") ||
                    sysOrderCheckEx.get(i).getCHECKEX_STATES().equals("")) {
                status = "0";
            } else {
                if (sysOrderCheckEx.get(i).getCHECKEX_HF_CONTENT().equals("1")) {
                    status = "1";
                } else {
                    status = "2";
                }
            }

            // Each nullable text is prefixed with "" so that a null becomes "null" instead of
            // failing; the placeholder timestamp used for no reply is blanked to an empty string.
            checkDataList.add(new ViewCheckInfo(
                    String.valueOf(Integer.parseInt(indexStr)),
                    String.valueOf(Integer.parseInt(indexStr)) + "级审批人",
                    sysOrderCheckEx.get(i).getCHECKEX_USER(),
                    sysOrderCheckEx.get(i).getCHECKEX_USER_NAME(),
                    "" + sysOrderCheckEx.get(i).getCHECKEX_HF_PHONE(),
                    status,
                    ("" + sysOrderCheckEx.get(i).getCHECKEX_HF_TIME()).replace("0001-01-01 00:00:00", ""),
                    "" + sysOrderCheckEx.get(i).getCHECKEX_HF_CHECK_CONTENT()
            ));
        }

        loadCheckInfo();
    }

    private void loadCheckInfo() {
        // Removes every existing row so repeated binds rebuild the chain from scratch.
        ll_sp.removeViews(0, ll_sp.getChildCount());

        // An empty list still gets one first-style row with no data, so the section is never left
        // blank.
        if (checkDataList == null || checkDataList.size() <= 0) {
            ll_sp.addView(addView(ll_sp, 1, null));
        } else {
            for (int i = 0; i < checkDataList.size(); i++) {
                // Only the first row uses style 1, which has no status badge and no connector
                // view; every later row uses style 0.
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        }
    }

    /**
     * Inflates one approval row. Passing ll with attachToRoot false lets the layout params resolve
     * against the parent, while the caller adds the view itself.
     */
    private View addView(LinearLayout ll, int type, ViewCheckInfo viewCheckInfo) {
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_hotel_info_check_list, ll, false);
        params2.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params2);

        LinearLayout ll_sp_status = (LinearLayout) view.findViewById(R.id.ll_sp_status);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);

        TextView htv_item_name = (TextView) view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) view.findViewById(R.id.htv_item_value);

        View item_check_view = view.findViewById(R.id.item_check_view);

        TextView tv_item_status_wsp = (TextView) view.findViewById(R.id.tv_item_status_wsp);
        TextView tv_item_status_ytg = (TextView) view.findViewById(R.id.tv_item_status_ytg);
        TextView tv_item_status_wtg = (TextView) view.findViewById(R.id.tv_item_status_wtg);

        TextView tv_item_time = (TextView) view.findViewById(R.id.tv_item_time);
        //备注查看功能
        TextView tv_item_des = (TextView) view.findViewById(R.id.tv_item_des);
        LinearLayout ll_item_des = (LinearLayout) view.findViewById(R.id.ll_item_des);
        // Style 1 hides the status block and the connector view; the null-data placeholder row
        // also uses this style.
        if (type == 1) {
            ll_sp_status.setVisibility(View.GONE);
            item_check_view.setVisibility(View.GONE);
        }

        if (viewCheckInfo != null) {
            tv_item_name.setText(viewCheckInfo.getCheckRankName());
            tv_item_value.setText(viewCheckInfo.getCheckName());

            //工号和审批意见用于给查看功能使用
            htv_item_name.setText(viewCheckInfo.getCheckRankId());
            htv_item_value.setText(viewCheckInfo.getCheckId());
            tv_item_des.setText(viewCheckInfo.getDes());
            ll_item_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty opinion means a click does nothing; otherwise the text opens the
                    // shared detail page with type "spyj".
                    if ("".equals(tv_item_des.getText().toString())) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "spyj");
                    bundle.putString("des", tv_item_des.getText() + "");
                    Common.ToPageResult(HotelOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
                }
            });

            if (type != 1) {
                //处理截取时间
                int location = viewCheckInfo.getTime().lastIndexOf(":");
                if (location != -1) {
                    String viewTime = viewCheckInfo.getTime().substring(0, location);
                    tv_item_time.setText(viewTime.substring(5, viewTime.length()));
                }

                // Codes "1" and "2" show the approved or rejected badge with its time; "0" and any
                // other value show the pending badge and hide the time.
                switch (viewCheckInfo.getStatus()) {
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
                    default:
                        tv_item_status_wsp.setVisibility(View.VISIBLE);
                        tv_item_time.setVisibility(View.GONE);
                        break;
                }
            }
        }

        return view;
    }

    /**
     * xUtils binds both ids to this handler; the hotel-detail branch reads hotelInfo, so it relies
     * on the order having loaded.
     */
    @Event({R.id.act_hotel_order_info_jdxq, R.id.act_hotel_order_info_dbxx_ll})
    private void jdxqOnClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.act_hotel_order_info_jdxq:
                //详情
                bundle.putString("NAME", hotelInfo.getHO_HOTEL_NAME());
                bundle.putString("GUID", hotelInfo.getHO_HG_GUID());
                bundle.putString("type", "info");
                // The hotel page opens with request code 17, and the guarantee page below with
                // request code 0.
                Common.ToPageResult(HotelOrderInfoActivity.this, HotelInfoWebActivity.class, 17, bundle);
                break;
            case R.id.act_hotel_order_info_dbxx_ll:
                //担保信息
                bundle.putSerializable("hotelinfo", hotelInfo);
                bundle.putString("type", "false");
                Common.ToPageResult(HotelOrderInfoActivity.this, HotelConfirmDBXXActivity.class, 0, bundle);
                break;

        }
    }

    //弹出明细的popupwindow
    @Event({R.id.act_hotel_order_info_mx})
    private void mxOnClick(View view) {
        // Null or empty price details only show a toast; no popup is built.
        if (priceMXData == null || priceMXData.size() == 0) {
            Common.Toast(this, "暂无费用明细信息！");
            return;
        }
        getHotelOrderMxData();
        // Each opening creates a new popup from a freshly rebuilt list, the pay type and the raw
        // total fee string.
        menuWindow = new PopupWindowHotelOrderInfoMX(this, mxDataList, hotelInfo.getHO_PAY_TYPE(), hotelInfo.getHO_TOTAL_FEE());
        // Anchored to the window through ll_body at its bottom-left with no offset.
        menuWindow.showAtLocation((View) HotelOrderInfoActivity.this.findViewById(R.id.ll_body),
                Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Event({R.id.act_hotel_order_info_sply_lin})
    private void OnClickShowSprly(View view) {
        //跳转审批理由分页
        if ("".equals(tv_sprly.getText().toString())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "sp");
        bundle.putString("des", tv_sprly.getText() + "");
        Common.ToPageResult(HotelOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    @Event({R.id.act_hotel_order_info_fws_lin})
    private void OnClickShowfwsly(View view) {
        //跳转出差事宜分页
        if ("".equals(tv_fwsly.getText().toString())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "clsx");
        bundle.putString("des", tv_fwsly.getText() + "");
        Common.ToPageResult(HotelOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    @Event({R.id.act_hotel_order_info_clsqh_ll})
    private void OnClickClSqh(View view) {
        //跳转出差申请号分页
        if ("".equals(tv_clsqh.getText().toString())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "clsqh");
        bundle.putString("des", tv_clsqh.getText() + "");
        Common.ToPageResult(HotelOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    @Event({R.id.act_hotel_order_info_no_mark_ll})
    private void onClickNoMark(View view) {
        //点击跳转查看未支付企业无余额描述详情
        Bundle bundle = new Bundle();
        bundle.putString("type", "noMark");
        bundle.putString("des", tvNoMark.getText().toString());
        Common.ToPageResult(HotelOrderInfoActivity.this, TicketOrderInfoShowActivity.class, 1, bundle);
    }

    @Event({R.id.act_hotel_order_info_btn_cancel})
    private void cancelOnClick(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        AlertDialog dlg = alertDialog.create();
        dlg.setTitle("系统提示");
        dlg.setIcon(R.mipmap.icon_warnning);
        dlg.setMessage("确定要取消订单吗");
        // Both buttons share one listener, which acts only on BUTTON_POSITIVE, so "取消" just
        // dismisses the dialog.
        dlg.setButton("确定", listener);
        dlg.setButton2("取消", listener);
        dlg.show();
    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    cancelOrder();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the cancel request for order_id, using the delete_order_info string formatted with the
     * user UID and order id, the same way as the detail fetch.
     */
    private void cancelOrder() {
        dialog = Common.LoadingDialogShow(HotelOrderInfoActivity.this, "");
        String httpArg = String.format(HotelOrderInfoActivity.this.getString(R.string.delete_order_info), Common.GetUserUID(HotelOrderInfoActivity.this), order_id);
        MyLog.I(httpArg);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(
                HotelOrderInfoActivity.this.getString(R.string.methodname_hotel), httpArg, new ActionCallbackListener<BeanOutString>() {
                    @Override
                    public void onSuccess(BeanOutString data) {
                        Common.LoadingDialogClose(dialog);
                        // A missing reply, RET or DATA is treated as failure before FAG is looked
                        // at; "".equals(null) is false, so a null DATA falls through to the null
                        // check.
                        if (data == null || data.GetRET() == null || "".equals(data.GetRET().getDATA()) || data.GetRET().getDATA() == null) {
                            Common.Toast(HotelOrderInfoActivity.this, "取消订单失败，请稍后重试");
                            return;
                        } else if ("1".equals(data.getFAG())) {
                            // On success the server's DATA text is shown as the toast message.
                            Common.Toast(HotelOrderInfoActivity.this, data.GetRET().getDATA());
                            // 取消成功 刷新页面
                            bindData();

                            // Hides the button straight away, so it is already gone while the
                            // re-fetch is still pending.
                            ll_btn_cancel.setVisibility(View.GONE);
                            // Marks the cancel as done so that back navigation from an "orderlist"
                            // entry returns to the main order list.
                            states = "1";
                        } else {
                            Common.Toast(HotelOrderInfoActivity.this, data.GetRET().getDATA());
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        System.out.println("接口失败-提交酒店订单-fag:" + fag + "msg:" + msg);
                        HotelOrderInfoActivity.this.initError(fag, msg);
                    }
                });
    }

    /**
     * Builds one popup row per price detail: the date loses its " 00:00:00" suffix, and the
     * order-level HO_ZC is copied onto every row.
     */
    private void getHotelOrderMxData() {
        mxDataList = new ArrayList<>();
        for (int i = 0; i < priceMXData.size(); i++) {
            BeanHotelOrderMXData bean = new BeanHotelOrderMXData();
            bean.setDate(priceMXData.get(i).getHOPD_DATE().replace(" " + "00:00:00", ""));
            bean.setPrice(priceMXData.get(i).getHOPD_PRICE());
            bean.setNum(priceMXData.get(i).getHOPD_ROOM_NUM());
            bean.setZc(hotelInfo.getHO_ZC());
            mxDataList.add(bean);
        }
    }

    //处理嵌套工具ScrollView只能显示一条的情况
    public void SetListViewHeight() {
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, lv_users);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        // Dividers sit only between rows, hence count − 1 divider heights.
        params.height = totalHeight + lv_users.getDividerHeight() * (adapter.getCount() - 1);
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);  //1.去除ListView 上下的空白
        lv_users.setLayoutParams(params);
    }

    private XRefreshView xRefreshView;
    /**
     * Starts at 0 and is updated only when a refresh is stopped, so the first restore in resetData
     * uses 0.
     */
    private long lastRefreshTime;

    /**
     * Turns pull-to-refresh and load-more off and disables the view; the listener's callbacks
     * would only stop the refresh or load-more after a 1000ms delay.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // 下拉关闭
        xRefreshView.setPullRefreshEnable(false);
        // 上拉关闭
        xRefreshView.setPullLoadEnable(false);
        // 300ms is how long XRefreshView keeps its header pinned after a refresh completes.
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setEnabled(false);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        // Saves the time from this refresh so that a later restoreLastRefreshTime
                        // call can show it.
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
                // A positive direction is logged as a pull down, anything else as a pull up;
                // nothing else happens on release.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });

    }


    @Event({R.id.imgTitleLeft})
    private void backOnClick(View view) {
        // Only an "orderlist" entry with a successful cancel sets the app-wide order list marker
        // and opens MainNewActivity on its order tab; every other case closes this page with
        // RESULT_OK.
        if (type != null && "orderlist".equals(type) && states.equals("1")) {
            MyApp.getInstance().setOrderList("hotelorderlist");
            Bundle bundle = new Bundle();
            bundle.putString("toPageType", "toOrder");
            Common.ToListPage(this, MainNewActivity.class, bundle);
        } else {
            Common.PageCloseResult(this, RESULT_OK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's ACTION_DOWN, with the same branching as backOnClick; all
        // other key events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (type != null && "orderlist".equals(type) && states.equals("1")) {
                MyApp.getInstance().setOrderList("hotelorderlist");
                Bundle bundle = new Bundle();
                bundle.putString("toPageType", "toOrder");
                Common.ToListPage(this, MainNewActivity.class, bundle);
            } else {
                Common.PageCloseResult(this, RESULT_OK);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
