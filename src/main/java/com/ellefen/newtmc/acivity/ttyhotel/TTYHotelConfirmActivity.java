/*
 * Loads one hotel order by its code, shows it for confirmation, and submits it. initView reads the
 * order code and the price-detail list from the intent. setData then starts getData, whose
 * response fills the passenger list and the detail fields. Taps on detail rows open a text page or
 * the hotel page, and the commit button runs two requests in turn: creatOrder, then
 * getOrderRetData, which opens the success page. The fields hidCode, orderDetail, mxDataList and
 * the shared loading dialog carry state between these steps.
 */
package com.ellefen.newtmc.acivity.ttyhotel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.Util;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelComfirmEntity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.acivity.hotel.HotelOrderOkActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderConfirmUserAdapter;
import com.ellefen.newtmc.model.HotelOrderData;
import com.ellefen.newtmc.model.HotelOrderDetail;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 确认订单
 */
@ContentView(R.layout.activity_ttyhotel_confirm)
public class TTYHotelConfirmActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_hotel_confirm)
    private TitleBar titleBar;
    @ViewInject(R.id.act_hotel_order_confirm_name)
    private TextView tvhotel_name;
    /**
     * 入住日期
     */
    @ViewInject(R.id.act_hotel_order_confirm_sdate)
    private TextView tv_sdate;
    /**
     * 离店日期
     */
    @ViewInject(R.id.act_hotel_order_confirm_edate)
    private TextView tv_edate;
    /**
     * 晚数
     */
    @ViewInject(R.id.act_hotel_order_confirm_number)
    private TextView tv_number;
    /**
     * 房间名称
     */
    @ViewInject(R.id.act_hotel_order_confirm_room_name)
    private TextView tv_room_name;
    /**
     * 房间数
     */
    @ViewInject(R.id.act_hotel_order_confirm_room_num)
    private TextView tv_plan_num;
    /**
     * 床型
     */
    @ViewInject(R.id.act_hotel_order_confirm_plan_name)
    private TextView tv_plan_name;
    @ViewInject(R.id.act_hotel_order_confirm_lvusers)
    private ListView lv_users;
    @ViewInject(R.id.act_hotel_order_confirm_zje)
    private TextView tv_zje;

    @ViewInject(R.id.act_hotel_order_confirm_sjh)
    private TextView tv_sjh;

    @ViewInject(R.id.act_hotel_order_confirm_zwdd)
    private TextView tv_zwdd;

    @ViewInject(R.id.act_hotel_order_confirm_fws_lin)
    private LinearLayout ll_clsx;


    @ViewInject(R.id.act_hotel_order_confirm_fwsly)
    private TextView tv_fwsly;

    @ViewInject(R.id.act_hotel_order_confirm_sply_lin)
    private LinearLayout ll_sprly;

    @ViewInject(R.id.act_hotel_order_confirm_sprly)
    private TextView tv_sprly;


    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;

    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;

    @ViewInject(R.id.act_hotel_order_confirm_clsqh_ll)
    private LinearLayout clsqh_ll;

    @ViewInject(R.id.act_hotel_order_confirm_clsqh)
    private TextView tv_clsqh;
    @ViewInject(R.id.act_hotel_order_confirm_dbxx_ll)
    private LinearLayout ll_dbxx;

    @ViewInject(R.id.act_hotel_order_confirm_dbxx)
    private TextView tv_dbxx;

    @ViewInject(R.id.act_hotel_order_confirm_cancel_ll)
    private LinearLayout llCancelRule;

    @ViewInject(R.id.act_hotel_order_confirm_cancel)
    private TextView tvCancelRule;
    @ViewInject(R.id.act_hotel_order_confirm_no_mark_ll)
    private LinearLayout llNoMark;
    @ViewInject(R.id.act_hotel_order_confirm_no_mark_tv)
    private TextView tvNoMark;


    @ViewInject(R.id.act_hotel_order_confirm_count)
    private TextView tv_count;

    /**
     * Built in initRuZhuRen; SetListViewHeight reads it, so it is usable only after a response
     * with passengers has arrived.
     */
    private HotelOrderConfirmUserAdapter adapter;

    /**
     * Taken from the intent extra "activity_extra_1" and stays null if that extra is absent; only
     * showMXDlg reads it.
     */
    private List<BeanHotelOrderMXData> mxDataList;

    //详情
    private HotelOrderDetail orderDetail;
    /**
     * Set from the order response and left null until getData succeeds; initRuZhuRen skips binding
     * when it is null or empty.
     */
    public List<SysHotelPassengersEntity> passengerList;

    /**
     * Order code from the intent extra "activity_extra"; getData and creatOrder both format it
     * into their request body.
     */
    String hidCode;


    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("确认订单");
        titleBar.setRightTitle("首页");
        // Both requests depend on this value, so it is read here, before setData triggers the
        // first request.
        hidCode = getIntent().getStringExtra("activity_extra");
        mxDataList = (List<BeanHotelOrderMXData>) getIntent().getSerializableExtra("activity_extra_1");


    }

    @Override
    public void setData() {
        super.setData();

        getData();


    }

    private void getData() {
        // The request body is a string resource filled with the user id and the order code, then
        // posted as a raw string to the shared handler.
        String Url = String.format(getString(R.string.getchujiaholteorderdate_que), Common.GetUserUID(this), hidCode);
        HttpManager.post("/App_Security/AppTTYHotel.ashx")
                .upString(Url)
                .execute(new ProgressDialogCallBack<HotelOrderData>(progressDlg()) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        initHttpError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(HotelOrderData response) {
                        // Only the first detail entry is used; if the list is null or empty,
                        // nothing is bound and the screen keeps its layout defaults.
                        if (response.THotelOrderDetailList != null && !response.THotelOrderDetailList.isEmpty()) {
                            orderDetail = response.THotelOrderDetailList.get(0);
                            passengerList = response.Hotel_PassengerList;
                            // Passengers are bound before the detail fields. A missing passenger
                            // list does not stop bindData from running.
                            initRuZhuRen();
                            bindData();
                        }
                    }
                });
    }

    /**
     * Expects orderDetail to be non-null; its only caller assigns it just before the call.
     */
    private void bindData() {
        tvhotel_name.setText(orderDetail.Hotel_Name);
        // Both dates are parsed as yyyy-MM-dd; a failure only leaves the date labels unset and
        // does not stop the rest of the binding.
        setHotelDate(orderDetail.RoomInDate, orderDetail.RoomOutDate);
        tv_number.setText("共" + (orderDetail.BookDays) + "晚");
        //房间
        tv_room_name.setText(orderDetail.Room_Name);
        tv_plan_num.setText(orderDetail.SelectRoomNum + "间");
        // The raw bed-type value is turned into display text by Util.getBedType.
        tv_plan_name.setText(Util.getBedType(orderDetail.BedType));

        tv_sjh.setText(orderDetail.LinkUserPhone);
        // The full total is shown, fraction included. showMXDlg passes this shown
        // text to the popup.
        tv_zje.setText(Util.amount(orderDetail.salePriceSum));
        tv_zwdd.setText(orderDetail.HO_OUT_DATETIME);
        tv_fwsly.setText(orderDetail.HO_CONTENT);

        //审批
        if (TextUtils.isEmpty(orderDetail.CheckSPText)) {
            // Empty approval text hides the approval header, info block and reason row together.
            // Otherwise all three are shown, so they never appear partly.
            ll_sp.setVisibility(View.GONE);
            ll_spxx.setVisibility(View.GONE);
            ll_sprly.setVisibility(View.GONE);
        } else {
            tv_sprly.setText(orderDetail.CheckSPText);
            ll_sprly.setVisibility(View.VISIBLE);
            ll_sp.setVisibility(View.VISIBLE);
            ll_spxx.setVisibility(View.VISIBLE);
        }

        // The travel number row is visible only with a value; its click passes the shown text on
        // without checking it, so hiding the row here prevents an empty detail page.
        if (TextUtils.isEmpty(orderDetail.HO_TRAVELNO)) {
            clsqh_ll.setVisibility(View.GONE);
        } else {
            clsqh_ll.setVisibility(View.VISIBLE);
            tv_clsqh.setText(orderDetail.HO_TRAVELNO);
        }
        if (TextUtils.isEmpty(orderDetail.HO_CONTENT)) {
            ll_clsx.setVisibility(View.GONE);
        } else {
            ll_clsx.setVisibility(View.VISIBLE);
        }




        //取消规定
        String cancelRule = orderDetail.HO_CancelRules;
        // An empty rule string leaves the row at its layout visibility. Otherwise the string is
        // split on commas: the first field is a code, and the second and third are a begin and end
        // value.
        if (!TextUtils.isEmpty(cancelRule)) {
            String[] cancelRuleSp = cancelRule.split(",");
            String day = "", dayBegin = "", dayEnd = "";
            if (cancelRuleSp.length > 0) {
                day = cancelRuleSp[0];
            }
            // Both bounds are taken only when at least three fields exist. For "2,3,5" day is "2",
            // dayBegin "3" and dayEnd "5"; for "2,3" both bounds stay empty.
            if (cancelRuleSp.length > 2) {
                dayBegin = cancelRuleSp[1];
                dayEnd = cancelRuleSp[2];
            }
            // Only the codes "1", "2" and "3" show the row; any other first field, including an
            // empty one, hides it.
            if (!"1".equals(day) && !"2".equals(day) && !"3".equals(day)) {
                // 不可取消
                llCancelRule.setVisibility(View.GONE);
            } else {
                llCancelRule.setVisibility(View.VISIBLE);
                tvCancelRule.setVisibility(View.VISIBLE);
                tvCancelRule.setText(Util.getCancelRule(day, dayBegin, dayEnd));
            }
        }

        //无担保预订原因
        if (TextUtils.isEmpty(orderDetail.HO_WXZFHBZJDYY)) {
            // The row is shown only when the reason text exists; its click forwards the shown text
            // without its own empty check.
            llNoMark.setVisibility(View.GONE);
        } else {
            tvNoMark.setText(orderDetail.HO_WXZFHBZJDYY);
            llNoMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 入住人信息
     */
    private void initRuZhuRen() {
        // Returns before building the adapter when there are no passengers, so adapter stays null
        // and SetListViewHeight is not reached.
        if (passengerList == null || passengerList.isEmpty()) return;
        tv_count.setText("入住人 : " + passengerList.size() + "人");
        adapter = new HotelOrderConfirmUserAdapter(this, passengerList, lv_users);
        lv_users.setAdapter(adapter);
        SetListViewHeight();
    }

    /**
     * ListView 动态设置高度
     */
    public void SetListViewHeight() {
        // Sizes the list to hold every row at once, so it does not scroll inside its own bounds.
        // Each row is built fresh through getView and measured with unspecified width and height.
        // Dividers are added once between rows: three 120px rows with a 2px divider give 360 + 2*2
        // = 364.
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, lv_users);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        params.height = totalHeight + (lv_users.getDividerHeight() * (adapter.getCount() - 1));
        // The cast requires the list's parent to supply margin-capable layout params; zeroing the
        // margins keeps the computed height from being offset.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
        p.setMargins(0, 0, 0, 0);
        lv_users.setLayoutParams(params);
    }


    /**
     * A new popup is created on every tap of the price-detail row.
     */
    PopupWindowHotelOrderMX menuWindow;

    /**
     * xUtils wires each listed view id to this handler; a fresh Bundle is built per click, and
     * every detail page reads its "type" and "des" keys.
     */
    @Event({R.id.ll_order_confirm_mx, R.id.btn_commit, R.id.act_hotel_order_confirm_fws_lin, R.id.act_hotel_order_confirm_sply_lin, R.id.act_hotel_order_confirm_info, R.id.act_hotel_order_confirm_clsqh_ll,R.id.act_hotel_order_confirm_no_mark_ll})
    private void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.ll_order_confirm_mx:
                showMXDlg();
                break;
            case R.id.act_hotel_order_confirm_clsqh_ll:
                b.putString("type", "clsqh");
                b.putString("des", tv_clsqh.getText().toString());
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, b);
                break;
            case R.id.act_hotel_order_confirm_fws_lin:
                // The detail page is not opened when there is no text to show.
                if (TextUtils.isEmpty(tv_fwsly.getText().toString())) return;
                b.putString("type", "clsx");
                b.putString("des", tv_fwsly.getText() + "");
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, b);
                break;
            case R.id.act_hotel_order_confirm_sply_lin:

                if (TextUtils.isEmpty(tv_sprly.getText().toString())) return;
                b.putString("type", "sp");
                b.putString("des", tv_sprly.getText() + "");
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, b);
                break;
            //无担保状态原因
            case R.id.act_hotel_order_confirm_no_mark_ll:
                b.putString("type", "noMark");
                b.putString("des", tvNoMark.getText().toString());
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, b);
                break;
            case R.id.act_hotel_order_confirm_info:
                // Before the order response arrives there is no hotel id or name to pass, so the
                // tap is ignored.
                if (orderDetail == null) return;
                b.putString("type", "ttyinfo");
                b.putString("GUID", orderDetail.Hotel_ID);
                b.putString("NAME", orderDetail.Hotel_Name);
                Common.ToNextPage(TTYHotelConfirmActivity.this, HotelInfoWebActivity.class, b);
                break;
            case R.id.btn_commit:
                creatOrder();
                break;

        }
    }

    private void showMXDlg() {
        // A missing or empty detail list is replaced with a fresh empty list, so the popup always
        // receives a non-null list.
        if (mxDataList == null || mxDataList.size() == 0)
            mxDataList = new ArrayList<>();
        menuWindow = new PopupWindowHotelOrderMX(this, mxDataList, "月结", tv_zje.getText().toString());
        // The popup is anchored to the bottom-left of the ll_body view with no offset.
        menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }


    /**
     * 创建订单
     */
    private void creatOrder() {
        // The loading dialog stays open across both the submit request and the result request. It
        // is closed when either request fails or when getOrderRetData succeeds.
        dialog = Common.LoadingDialogShow(this, "");
        // The submit request body holds the user id and the same order code that getData used.
        String params = String.format(getString(R.string.holtesubmitorder_client), Common.GetUserUID(TTYHotelConfirmActivity.this), hidCode);
        HttpManager.post("/App_Security/AppTTYHotel.ashx")
                .upString(params)
                .execute(new SimpleCallBack<BeanOutStringRET>() {
                    @Override
                    public void onSuccess(BeanOutStringRET response) {
                        // Success requires a non-empty RetValue. It is passed on as the order id,
                        // together with the returned Hid_Code, to the follow-up request.
                        if (response != null && !TextUtils.isEmpty(response.getRetValue())) {
                            getOrderRetData(response.getHid_Code(), response.getRetValue());
                        } else {
                            Common.LoadingDialogClose(dialog);
                            Common.Toast(TTYHotelConfirmActivity.this, getString(R.string.error_msg));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        initHttpError(e.getCode(), e.getMessage());
                    }
                });
    }

    private void getOrderRetData(final String hid_code, final String orderId) {
        // The follow-up request sends the user id, the code returned by the submit call and the
        // new order id.
        String params = String.format(getString(R.string.getchujiaholteorderret_data), Common.GetUserUID(TTYHotelConfirmActivity.this), hid_code, orderId);
        HttpManager.post("/App_Security/AppTTYHotel.ashx")
                .upString(params)
                .execute(new SimpleCallBack<TTYHotelComfirmEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        initHttpError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(TTYHotelComfirmEntity response) {
                        // The dialog is closed first, so it is dismissed whether or not the result
                        // holds order rows.
                        Common.LoadingDialogClose(dialog);
                        // The order counts as placed only when the result carries at least one
                        // Sys_Hotel_OrderTo entry; only then does the success page receive
                        // order_id.
                        if (response != null && response.getSys_Hotel_OrderTo() != null && !response.getSys_Hotel_OrderTo().isEmpty()) {
                            Bundle b = new Bundle();
                            b.putString("order_id", orderId);
                            Common.ToNextPage(TTYHotelConfirmActivity.this, HotelOrderOkActivity.class, b);
                        } else {
                            Common.Toast(TTYHotelConfirmActivity.this, getString(R.string.error_msg));
                        }
                    }
                });
    }

    /**
     * 显示日期
     *
     * @param textStart_date 入住日期
     * @param textEnd_date   离店日期
     */
    private void setHotelDate(String textStart_date, String textEnd_date) {
        // The today and tomorrow labels come from comparing the raw input strings with today's and
        // tomorrow's dates in yyyy-MM-dd form. A value with a trailing time still parses, because
        // parse stops after the pattern, but it never matches, so the weekday is shown instead.
        Calendar instance = Calendar.getInstance();
        String today = Util.dateToString(instance.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        instance.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = Util.dateToString(instance.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        String inDayStr, outDayStr;
        SimpleDateFormat dateFormatYmd = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date inDate = dateFormatYmd.parse(textStart_date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(inDate);
            int inDay, inMonth;
            inDay = cal.get(Calendar.DATE);
            // Calendar months start at zero, so a MONTH value of 0 is shown as 1月.
            inMonth = cal.get(Calendar.MONTH) + 1;
            inDayStr = String.valueOf(cal.get(Calendar.YEAR))
                    + "-"
                    + (inMonth < 10 ? "0" + inMonth : inMonth)
                    + "-"
                    + (inDay < 10 ? "0" + inDay : inDay);

            cal.add(Calendar.DATE, 1);
            int outDay, outMonth;
            outDay = cal.get(Calendar.DATE);
            outMonth = cal.get(Calendar.MONTH) + 1;
            outDayStr = String.valueOf(cal.get(Calendar.YEAR))
                    + "-"
                    + (outMonth < 10 ? "0" + outMonth : outMonth)
                    + "-"
                    + (outDay < 10 ? "0" + outDay : outDay);
            String item1 = null, item2 = null;
            // Check-in may be labelled today or tomorrow; any other day shows its weekday from
            // Util.getWeekOfDate.
            if (textStart_date.equals(today)) {
                item1 = "(今天)";
            } else if (textStart_date.equals(tomorrow)) {
                item1 = "(明天)";
            } else {
                String week = Util.getWeekOfDate(inDate);
                item1 = "(" + week + ")";
            }
            tv_sdate.setText(inMonth + "月" + inDay + "日" + item1);
            // inDate, cal, inMonth and inDay are reused for check-out. Check-out can only get the
            // tomorrow label, never today.
            inDate = dateFormatYmd.parse(textEnd_date);
            cal.setTime(inDate);
            inMonth = cal.get(Calendar.MONTH) + 1;
            inDay = cal.get(Calendar.DATE);
            if (textEnd_date.equals(tomorrow)) {
                item2 = "(明天)";
            } else {
                item2 = "(" + Util.getWeekOfDate(inDate) + ")";
            }
            tv_edate.setText(inMonth + "月" + inDay + "日" + item2);
        } catch (Exception e) {
            // A null or unparseable date ends up here. Text already set stays, and a failed
            // check-in parse leaves the check-out label unchanged too.
            e.printStackTrace();
        }

    }


    /**
     * 点击事件
     */
    @Override
    public void onRightClick(View view) {
        // The right title set in initView ("首页") leads here; the stack manager is handed
        // MainNewActivity.class when finishing activities.
        super.onRightClick(view);
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }


    @Override
    protected int getTitleBarId() {
        // Returns the same id that is injected into titleBar, so the base class and this screen
        // refer to one title bar.
        return R.id.tb_hotel_confirm;
    }
}
