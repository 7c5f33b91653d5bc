/*
 * Shows the confirmation screen for a hotel booking identified by a code passed in the launching
 * intent, and lets the user submit it. setData calls getData, which posts the user UID and that
 * code to the hotel endpoint. On success it stores the first order detail, the passenger list and
 * the price standard, then initRuZhuRen fills the guest list and bindData fills the labels and
 * shows or hides each optional row. Until that response arrives, orderDetail and hotelStandard
 * stay null, which is why the click handler checks them before opening the hotel page or the price
 * breakdown. The commit button calls createOrder, which posts the same code again and opens the
 * next step with the code the server returns.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.Util;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelComfirmEntity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.acivity.hotel.HotelOrderOkActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.adapter.qthotel.QTHotelConfirmUserAdapter;
import com.ellefen.newtmc.model.HotelOrderData;
import com.ellefen.newtmc.model.HotelOrderDetail;
import com.ellefen.newtmc.model.qthotel.QTBookResult;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_qthotel_confirm)
public class QTHotelConfirmActivity extends BaseActivityNew {

    @ViewInject(R.id.tb_hotel_confirm)
    private TitleBar titleBar;

    @ViewInject(R.id.act_hotel_order_confirm_name)
    private TextView tvhotelName;

    @ViewInject(R.id.act_hotel_order_confirm_sdate)
    private TextView tv_sdate;

    @ViewInject(R.id.act_hotel_order_confirm_edate)
    private TextView tv_edate;

    @ViewInject(R.id.act_hotel_order_confirm_number)
    private TextView tv_number;

    @ViewInject(R.id.act_hotel_order_confirm_room_name)
    private TextView tv_room_name;

    @ViewInject(R.id.act_hotel_order_confirm_plan_name)
    private TextView tv_plan_name;

    @ViewInject(R.id.act_hotel_order_confirm_room_num)
    private TextView tv_plan_num;

    @ViewInject(R.id.act_hotel_order_confirm_zje)
    private TextView tv_zje;

    @ViewInject(R.id.act_hotel_order_confirm_zwdd)
    private TextView tv_zwdd;

    @ViewInject(R.id.act_hotel_order_confirm_sjh)
    private TextView tv_sjh;

    @ViewInject(R.id.act_hotel_order_confirm_count)
    private TextView tv_count;

    @ViewInject(R.id.act_hotel_order_confirm_sprly)
    private TextView tv_sprly;

    @ViewInject(R.id.act_hotel_order_confirm_recycler)
    private RecyclerView recyclerView;

    @ViewInject(R.id.act_hotel_order_confirm_fwsly)
    private TextView tv_fwsly;

    @ViewInject(R.id.act_hotel_order_confirm_fws_lin)
    private LinearLayout ll_clsx;

    @ViewInject(R.id.act_hotel_order_confirm_clsqh)
    private TextView tv_clsqh;

    @ViewInject(R.id.act_hotel_order_confirm_clsqh_ll)
    private LinearLayout clsqh_ll;

    @ViewInject(R.id.act_hotel_order_confirm_dbxx)
    private TextView tv_dbxx;

    @ViewInject(R.id.act_hotel_order_confirm_dbxx_ll)
    private LinearLayout ll_dbxx;

    @ViewInject(R.id.act_hotel_order_confirm_cancel)
    private TextView tvCancelRule;

    @ViewInject(R.id.act_hotel_order_confirm_cancel_ll)
    private LinearLayout llCancelRule;

    @ViewInject(R.id.act_hotel_order_confirm_sply_lin)
    private LinearLayout ll_sprly;

    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;

    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;

    @ViewInject(R.id.act_hotel_order_confirm_no_mark_ll)
    private LinearLayout llNoMark;

    @ViewInject(R.id.act_hotel_order_confirm_no_mark_tv)
    private TextView tvNoMark;

    @ViewInject(R.id.act_hotel_order_confirm_no_share_ll)
    private LinearLayout llNoShare;

    @ViewInject(R.id.act_hotel_order_confirm_no_share_tv)
    private TextView tvNoShare;

    /**
     * Guests as returned by the server, in full and before grouping; initRuZhuRen reads it and its
     * size is what the guest count label shows.
     */
    public List<SysHotelPassengersEntity> passengerList;

    /**
     * Price standard from the load response; bindData reads the total fee and the not-shared
     * reason from it, and showMXDlg reads the service fee.
     */
    private HotelOrderData.THotelOrderStandardData hotelStandard;
    private HotelOrderDetail orderDetail;

    /**
     * Booking code read from the "activity_extra" extra; both the load request and the submit
     * request send it.
     */
    String hidCode;

    private PopupWindowHotelOrderMX menuWindow;
    /**
     * Breakdown rows from the "activity_extra_1" extra, cast without a check; showMXDlg replaces a
     * null or empty list with a new empty one.
     */
    private List<BeanHotelOrderMXData> mxDataList;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("确认订单");
        titleBar.setRightTitle("首页");
        // The next step after submit receives its code under this same key.
        hidCode = getIntent().getStringExtra("activity_extra");
        mxDataList = (List<BeanHotelOrderMXData>) getIntent().getSerializableExtra("activity_extra_1");
    }

    @Override
    public void setData() {
        super.setData();
        getData();
    }

    private void getData() {
       // The string resource is a format template filled with the user UID and hidCode, and the
       // result is posted as the raw request body.
       String json = String.format(getString(R.string.confirm_hotel_order),Common.GetUserUID(this),hidCode);
       PostRequest request = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(json);
       request.execute(new ProgressDialogCallBack<HotelOrderData>(progressDlg()) {
           @Override
           public void onError(ApiException e) {
               super.onError(e);
               initHttpError(e.getCode(),e.getMessage());
           }

           @Override
           public void onSuccess(HotelOrderData data) {
               // A response with no detail rows or no standard returns without binding anything,
               // so every label keeps its layout text and the null guards in onClick stay in
               // effect.
               if (data.THotelOrderDetailList == null ||
                       data.THotelOrderDetailList.isEmpty() ||
                       data.THotelOrderStandard == null) {
                   return;
               }
               // Only the first detail row is used, even when the response has several.
               orderDetail = data.THotelOrderDetailList.get(0);
               passengerList = data.Hotel_PassengerList;
               hotelStandard = data.THotelOrderStandard;
               // Guests are set up before bindData; bindData does not read passengerList.
               initRuZhuRen();
               bindData();
           }
       });
    }

    private void bindData() {

        tvhotelName.setText(orderDetail.Hotel_Name);

        setHotelDate(orderDetail.RoomInDate,orderDetail.RoomOutDate);

        tv_number.setText("共" + orderDetail.BookDays + "晚");
        tv_room_name.setText(orderDetail.Room_Name);
        tv_plan_num.setText(orderDetail.SelectRoomNum + "间");
        tv_plan_name.setText(Util.getBedType(orderDetail.BedType));
        tv_sjh.setText(orderDetail.LinkUserPhone);
        // The total is the per-booking fee times the room count, using BigDecimal so decimals stay
        // exact. For example, fee "350.5" and SelectRoomNum "2" give 701.0, shown as "701.0".
        // SelectRoomNum must be integer text for parseInt, and the label is left unchanged when
        // the fee is empty.
        if (!TextUtils.isEmpty(hotelStandard.HO_TOTAL_FEE)) {
            BigDecimal price = new BigDecimal(hotelStandard.HO_TOTAL_FEE);
            int chooseNum = Integer.parseInt(orderDetail.SelectRoomNum);
            tv_zje.setText(price.multiply(BigDecimal.valueOf(chooseNum)).toPlainString());
        }
        tv_zwdd.setText(orderDetail.HO_OUT_DATETIME);
        tv_fwsly.setText(orderDetail.HO_CONTENT);
        // The three approval rows share one condition: all are hidden when there is no approval
        // text, and all are shown when there is.
        if (TextUtils.isEmpty(orderDetail.CheckSPText)) {
            ll_sp.setVisibility(View.GONE);
            ll_spxx.setVisibility(View.GONE);
            ll_sprly.setVisibility(View.GONE);
        } else {
            tv_sprly.setText(orderDetail.CheckSPText);
            ll_sprly.setVisibility(View.VISIBLE);
            ll_sp.setVisibility(View.VISIBLE);
            ll_spxx.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderDetail.HO_TRAVELNO)) {
            clsqh_ll.setVisibility(View.GONE);
        } else {
            clsqh_ll.setVisibility(View.VISIBLE);
            tv_clsqh.setText(orderDetail.HO_TRAVELNO);
        }
        // The travel-matter text was already set on tv_fwsly; only the row's visibility depends on
        // it here.
        if (TextUtils.isEmpty(orderDetail.HO_CONTENT)) {
            ll_clsx.setVisibility(View.GONE);
        } else {
            ll_clsx.setVisibility(View.VISIBLE);
        }
        String cancelRule = orderDetail.HO_CancelRules;
        if (TextUtils.isEmpty(cancelRule)) {
            llCancelRule.setVisibility(View.GONE);
        } else {
            llCancelRule.setVisibility(View.VISIBLE);
            tvCancelRule.setVisibility(View.VISIBLE);
            tvCancelRule.setText(cancelRule);
        }
        if (TextUtils.isEmpty(orderDetail.HO_WXZFHBZJDYY)) {
            llNoMark.setVisibility(View.GONE);
        } else {
            tvNoMark.setText(orderDetail.HO_WXZFHBZJDYY);
            llNoMark.setVisibility(View.VISIBLE);
        }
        // The not-shared reason comes from the standard, not the detail row, so this row depends
        // on a different object than the rows above it.
        if (hotelStandard == null || TextUtils.isEmpty(hotelStandard.HO_BHZ_REASON)) {
            llNoShare.setVisibility(View.GONE);
        } else {
            tvNoShare.setText(hotelStandard.HO_BHZ_REASON);
            llNoShare.setVisibility(View.VISIBLE);
        }
    }

    private void initRuZhuRen() {
        // With no guests, the count label and the list are never set up.
        if (passengerList == null || passengerList.isEmpty()) return;
        // Groups guests by HP_HO_ORDERID, keeping the first guest seen for each ID. The list holds
        // the same objects as passengerList, so the setter below changes those entries as well.
        List<SysHotelPassengersEntity> list = new ArrayList<>();
        for (SysHotelPassengersEntity p : passengerList) {
            boolean isexist = false;
            for (SysHotelPassengersEntity added : list) {
                // The IDs in the list are unique, so at most one kept entry matches each later
                // guest.
                if (added.getHP_HO_ORDERID().equals(p.getHP_HO_ORDERID())) {

                    // Each later guest with the same ID overwrites the kept entry's HP_TONG_USER,
                    // so only the last one counts. For example, A, then B (HP_TZR "1", name X, sex
                    // M), then C (HP_TZR "0"), all with one ID: B sets "X,M," and C then resets it
                    // to "", leaving A as the only row with an empty value.
                    String str = "";
                    if ("1".equals(p.getHP_TZR())) {
                        str = p.getHP_USER_NAME() + "," + p.getHP_USER_SEX() + ",";
                    }
                    added.setHP_TONG_USER(str);
                    isexist = true;
                }
            }
            if (!isexist) {
                list.add(p);
            }
        }
        // The count uses the ungrouped list, so it can exceed the number of rows shown; in the
        // example above it reads 3 guests over 1 row.
        tv_count.setText("入住人 : " + passengerList.size() + "人");
        recyclerView.setAdapter(new QTHotelConfirmUserAdapter(list));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Event({R.id.act_hotel_order_confirm_info,
            R.id.btn_commit,
            R.id.act_hotel_order_confirm_clsqh_ll,
            R.id.act_hotel_order_confirm_fws_lin,
            R.id.act_hotel_order_confirm_sply_lin,
            R.id.act_hotel_order_confirm_no_mark_ll,
            R.id.ll_order_confirm_mx
    })
    private void onClick(View view) {
        // Each detail page gets a "type" key naming the field and a "des" key with the text taken
        // from the label that is on screen.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.act_hotel_order_confirm_info: //酒店详情
                // Hotel ID and name exist only after a successful load.
                if (orderDetail == null) return;
                bundle.putString("type", "qtinfo");
                bundle.putString("GUID", orderDetail.Hotel_ID);
                bundle.putString("NAME", orderDetail.Hotel_Name);
                Common.ToNextPage(this, HotelInfoWebActivity.class, bundle);
                break;
            // No empty check is needed here because bindData hides this row when there is no
            // travel number.
            case R.id.act_hotel_order_confirm_clsqh_ll:
                bundle.putString("type", "clsqh");//差旅申请号
                bundle.putString("des", tv_clsqh.getText().toString());
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, bundle);
                break;
            case R.id.act_hotel_order_confirm_fws_lin:
                String strFws = tv_fwsly.getText().toString();
                // The text is empty when the load failed or HO_CONTENT was empty, and then the
                // click does nothing.
                if (TextUtils.isEmpty(strFws)) return;
                bundle.putString("type", "clsx");//差旅事由
                bundle.putString("des", tv_fwsly.getText() + "");
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, bundle);
                break;
            case R.id.act_hotel_order_confirm_sply_lin:
                if (TextUtils.isEmpty(tv_sprly.getText().toString()))
                    return;
                bundle.putString("type", "sp");//审批事由
                bundle.putString("des", tv_sprly.getText() + "");
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, bundle);
                break;
            case R.id.btn_commit: //提交订单
                createOrder();
                break;
            case R.id.act_hotel_order_confirm_no_mark_ll://未标记的原因
                bundle.putString("type", "noMark");
                bundle.putString("des", tvNoMark.getText().toString());
                Common.ToNextPage(this, TicketOrderInfoShowActivity.class, bundle);
                break;
            case R.id.ll_order_confirm_mx:
                // showMXDlg dereferences hotelStandard for the service fee, so the popup waits
                // until the load has succeeded.
                if (hotelStandard == null) return;
                showMXDlg();
                break;
            default:
        }
    }

    private void showMXDlg() {
        if (mxDataList == null || mxDataList.size() == 0){
            mxDataList = new ArrayList<>();
        }
        // The total is taken from the tv_zje label, not recomputed, so it matches whatever
        // bindData showed, or the layout text if bindData never set it.
        menuWindow = new PopupWindowHotelOrderMX(QTHotelConfirmActivity.this, mxDataList,
                "月结",tv_zje.getText().toString(),hotelStandard.HO_BOOKING_SERVICE_FEE);
        // Anchored to the bottom-start corner of the root body view with no offset.
        menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.START, 0, 0);
    }

    private void createOrder() {
        // Uses a different template but the same UID and hidCode as getData, sent to the same
        // endpoint.
        String url = String.format(getString(R.string.submitorder_client),Common.GetUserUID(this),hidCode);
        PostRequest request = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(url);
        request.execute(new ProgressDialogCallBack<QTBookResult>(progressDlg()) {
            @Override
            public void onSuccess(QTBookResult result) {
                // Only Hid_Code from the result is forwarded, under the "activity_extra" key.
                if (result == null) return;
                String hid_code = result.Hid_Code;
                String orderid = result.HO_E_ORDER_ID;
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", hid_code);
                Common.ToNextPage(QTHotelConfirmActivity.this, QTHotelOrderConfirmActivity.class, bundle);
            }

            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(),e.getMessage());
            }
        });

    }

    /**
     * Posts UID, code and order ID to a separate endpoint. Success requires a non-empty
     * Sys_Hotel_OrderTo list and then opens the order result page with "order_id". Otherwise it
     * shows the generic error message.
     */
    private void getOrderRetData(String hid_code, String orderid) {
        String json = String.format(getString(R.string.getchujiaholteorderret_data),Common.GetUserUID(this),hid_code,orderid);

        PostRequest request = HttpManager.post("/App_Security/AppTTYHotel.ashx").upString(json);
        request.execute(new SimpleCallBack<TTYHotelComfirmEntity>() {
            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(),e.getMessage());
            }

            @Override
            public void onSuccess(TTYHotelComfirmEntity result) {
                // Closes the base class's loading dialog before the result is checked, because
                // this callback type opens no progress dialog of its own.
                Common.LoadingDialogClose(dialog);
                if (result == null || result.getSys_Hotel_OrderTo() == null || result.getSys_Hotel_OrderTo().isEmpty()) {
                    Common.Toast(QTHotelConfirmActivity.this, getString(R.string.error_msg));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderid);
                Common.ToNextPage(QTHotelConfirmActivity.this, HotelOrderOkActivity.class, bundle);
            }
        });

    }


    /**
     * Turns two "yyyy-MM-dd" strings into "M月D日(tag)" labels with no zero padding. The start tag
     * is 今天 (today), 明天 (tomorrow) or the weekday. The end tag is 明天 or the weekday, never 今天.
     */
    private void setHotelDate(String S, String E) {
        // Today's and tomorrow's strings are built from the device clock in the same pattern, so
        // the tag checks below are plain string comparisons.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat formatter0 = new SimpleDateFormat("yyyy-MM-dd");
        String strDate0 = Util.dateToString(date, formatter0);
        calendar.add(Calendar.DATE,1);        //设置为后一天
        date = calendar.getTime();
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        String strDate2 = Util.dateToString(date, formatter2);


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads only a leading date, so an input such as "yyyy-MM-dd HH:mm" still
            // parses. It then fails the equals checks and gets a weekday tag instead of 今天 or 明天,
            // as does any input that is not zero-padded.
            Date dp = formatter.parse(S);
            calendar.setTime(dp);
            String month1 = (calendar.get(Calendar.MONTH) + 1) + "";
            String day1 = calendar.get(Calendar.DAY_OF_MONTH) + "";
            String checkintwo = calendar.get(Calendar.YEAR) + "-" + ((calendar.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1)
                    : "" + (calendar.get(Calendar.MONTH) + 1))
                    + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH)
                    : "" + calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DATE, 1);        //设置为后一天
            String outtwo = calendar.get(Calendar.YEAR) + "-" + ((calendar.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1)
                    : "" + (calendar.get(Calendar.MONTH) + 1))
                    + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH)
                    : "" + calendar.get(Calendar.DAY_OF_MONTH));
            String xList = (S.equals(strDate0)) ? "(今天)" : ((S.equals(strDate2)) ? "(明天)" : "(" + Util.getWeekOfDate(dp) + ")");
            tv_sdate.setText(month1 + "月" + day1 + "日" + xList);

            // The start label is already set before this parse, so a bad end date leaves a new
            // start label next to the old end label.
            Date d = formatter.parse(E);
            calendar.setTime(d);
            String month = (calendar.get(Calendar.MONTH) + 1) + "";
            String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            String now = (E.equals(strDate2)) ? "(明天)" : "(" + Util.getWeekOfDate(d) + ")";
            tv_edate.setText(month + "月" + day + "日" + now);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }

    @Override
    protected int getTitleBarId() {
        // Same title bar id that the titleBar field is injected from.
        return R.id.tb_hotel_confirm;
    }
}
