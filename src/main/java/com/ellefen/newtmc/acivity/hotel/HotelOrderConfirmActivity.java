/*
 * Shows a hotel order that is held on the server under a cache code, and lets the user submit it.
 * onCreate takes the cache code from MyApp and the booking type and room detail rows from the
 * intent, then bindData fetches the held order from a URL chosen by type. On success,
 * bindHotelInfo fills the views and initRuZhuRen lists the guests; when the order is flagged for
 * approval, bindCheckInfo, LoadCheckUser and loadCheckInfo build the approval rows in that order.
 * confirmOnClick submits with the same type and cache code; guaranteed orders then go through
 * getOrderPay before a result page opens. hotelInfo and orderInfoData are set only by a successful
 * fetch, and the click handlers read hotelInfo.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ellefen.model.Entity.hotel.OHotelRoomPlanPriceListEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignDaysListEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckEntity;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderInfoData;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderConfirmUserAdapter;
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

@ContentView(R.layout.activity_hotel_order_confirm)
public class HotelOrderConfirmActivity extends BaseActivity {

    /**
     * Replaced for each request (fetch, submit, guarantee check), typed to that request's response
     * model.
     */
    private ActionCommonImpl actionCommon;

    /**
     * Key of the held order kept by MyApp; it goes into both the fetch URL and the submit URL, so
     * both calls address the same held order.
     */
    private String cacheCode;

    /**
     * Intent extra: "1" selects the booking URLs, and any other value, null included, selects the
     * signing URLs.
     */
    private String type;

    /**
     * Filled only by a successful fetch; the detail, guarantee, popup and submit handlers all
     * dereference it.
     */
    private SysHotelOrderEntity hotelInfo;

    private List<SysHotelPassengersEntity> rzrInfoData;

    private List<OHotelRoomPlanPriceListEntity> priceMxList;

    private List<SysHotelRoomsSignDaysListEntity> roomlist;

    @ViewInject(R.id.act_hotel_order_confirm_name)
    private TextView tvhotel_name;

    @ViewInject(R.id.act_hotel_order_confirm_room_name)
    private TextView tv_room_name;

    @ViewInject(R.id.act_hotel_order_confirm_plan_name)
    private TextView tv_plan_name;

    @ViewInject(R.id.act_hotel_order_confirm_room_num)
    private TextView tv_plan_num;

    @ViewInject(R.id.act_hotel_order_confirm_number)
    private TextView tv_number;

    @ViewInject(R.id.act_hotel_order_confirm_zje)
    private TextView tv_zje;

    @ViewInject(R.id.act_hotel_order_confirm_zwdd)
    private TextView tv_zwdd;

    @ViewInject(R.id.act_hotel_order_confirm_count)
    private TextView tv_count;

    @ViewInject(R.id.act_hotel_order_confirm_sjh)
    private TextView tv_sjh;

    @ViewInject(R.id.act_hotel_order_confirm_sprly)
    private TextView tv_sprly;

    @ViewInject(R.id.act_hotel_order_confirm_fwsly)
    private TextView tv_fwsly;

    @ViewInject(R.id.act_hotel_order_confirm_sdate)
    private TextView tv_sdate;

    @ViewInject(R.id.act_hotel_order_confirm_edate)
    private TextView tv_edate;

    @ViewInject(R.id.act_hotel_order_confirm_dbxx)
    private TextView tv_dbxx;

    @ViewInject(R.id.act_hotel_order_confirm_cancel)
    private TextView tv_cancel;

    @ViewInject(R.id.act_hotel_order_confirm_clsqh)
    private TextView tv_clsqh;

    //差旅申请
    @ViewInject(R.id.act_hotel_order_confirm_clsqh_ts)
    private TextView tv_clsqh_ts;

    @ViewInject(R.id.act_hotel_order_confirm_clsq_ts)
    private TextView tv_clsq_ts;

    @ViewInject(R.id.act_hotel_order_confirm_clsqh_ll)
    private LinearLayout clsqh_ll;

    @ViewInject(R.id.act_hotel_order_confirm_cancel_ll)
    private LinearLayout ll_cancel;

    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;

    @ViewInject(R.id.act_hotel_order_confirm_fws_lin)
    private LinearLayout ll_clsx;

    @ViewInject(R.id.act_hotel_order_confirm_sply_lin)
    private LinearLayout ll_sprly;

    @ViewInject(R.id.act_hotel_order_confirm_dbxx_ll)
    private LinearLayout ll_dbxx;

    @ViewInject(R.id.act_hotel_order_confirm_lvusers)
    private ListView lv_users;

    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    //非现付先查单信息
    @ViewInject(R.id.act_hotel_order_confirm_no_mark_ll)
    private LinearLayout llNoMark;
    @ViewInject(R.id.act_hotel_order_confirm_no_mark_tv)
    private TextView tvNoMark;

    //列表
    private HotelOrderConfirmUserAdapter adapter;

    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    /**
     * A new popup is built on each tap of the room detail button.
     */
    private PopupWindowHotelOrderMX menuWindow;

    //json
    private ViewHotelOrderInfoData orderInfoData;
    private String zc;

    private String sys_logo;

    /**
     * Approval rows: index 0 is the department entry, and later entries are the approvers in the
     * order the server lists them.
     */
    private List<ViewCheckInfo> checkDataList;

    /**
     * Room detail rows from the intent extra "mxdata"; may be null, in which case mxOnClick passes
     * an empty list instead.
     */
    private List<BeanHotelOrderMXData> mxDataList;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @ViewInject(R.id.img_home)
    private TextView img_home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Read before bindData, because bindData builds its request URL from it.
        cacheCode = MyApp.getInstance().getHotelStrCode();
        type = getIntent().getStringExtra("type");
        mxDataList = (List<BeanHotelOrderMXData>) getIntent().getSerializableExtra("mxdata");

        sys_logo = Common.SPGet(this, Activity.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");

        // bindData only starts an asynchronous request, so resetData runs before any order data
        // has arrived.
        bindTopInfo();

        //初始化信息
        bindData();

        resetData();
    }

    private void bindTopInfo() {
        txtTitle.setText("确认订单");
        LinearLayout top = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams LP = top.getLayoutParams();
        // Header height is 44 dp converted by Util.dip2px plus the extra top height from
        // Util.getTopHeight, set on the existing layout params.
        LP.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        img_home.setVisibility(View.VISIBLE);
    }

    @Event(value = R.id.img_home)
    private void homeOnClick(View v) {
        Common.ToPage(this, MainNewActivity.class);
    }

    private void bindData() {
        // The loading dialog stored here is closed at the start of onSuccess.
        dialog = Common.LoadingDialogShow(this, "");
        String url = "";
        //预订
        if("1".equals(type)) {
            // The template receives the user UID and the cache code, in that order.
            url = String.format(getString(R.string.get_hotel_cache_data), Common.GetUserUID(this), cacheCode);
        }
        // 签单
        else {
            url = String.format(getString(R.string.get_hotel_cache_data_sign), Common.GetUserUID(this), cacheCode);
        }
        MyLog.I(url);
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed into
        // ViewHotelOrderInfoData.
        actionCommon = new ActionCommonImpl<ViewHotelOrderInfoData>(this, new TypeToken<ViewHotelOrderInfoData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelOrderInfoData>() {
            @Override
            public void onSuccess(ViewHotelOrderInfoData data) {
                Common.LoadingDialogClose(dialog);
                //信息获取成功
                if (data != null&& data.getRET() != null&&"1".equals(data.getFAG())) {
                    if ("1".equals(data.getFAG())) {
                        // Stored before bindHotelInfo runs, because that method reads Is_Check and
                        // the approval entities from it.
                        orderInfoData = data;
                        hotelInfo = data.getRET().getHotel_Order();
                        rzrInfoData = data.getRET().getHotel_PassengerList();
                        // Hotel details come before guests; each method shows the empty-data
                        // placeholder by itself when its part of the response is null.
                        bindHotelInfo();
                        initRuZhuRen();
                    }
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String info) {
                //获取失败
                System.out.println("接口失败-获取订单信息-fag:" + code + "msg:" + info);
                fl_data_null.setVisibility(View.VISIBLE);
                // Besides showing the placeholder, the error code and message are handed to
                // initError.
                initError(code, info);
            }
        });
    }

    private void bindHotelInfo() {
        //判断取到已选房型信息得到
        if (hotelInfo == null) {
            fl_data_null.setVisibility(View.VISIBLE);
        } else {
            // The body only becomes visible here, once hotel data exists.
            ll_body.setVisibility(View.VISIBLE);
            tvhotel_name.setText(hotelInfo.getHO_HOTEL_NAME());
            tv_room_name.setText(hotelInfo.getHO_ROOM_NAME());
            tv_plan_name.setText(hotelInfo.getHO_CHUANG_NAME());
            tv_sjh.setText(hotelInfo.getHO_LINK_PHONE());
            tv_fwsly.setText(hotelInfo.getHO_CONTENT());
            // A room count of 2 shows as "2间"; below, 3 nights show as "共3晚".
            tv_plan_num.setText(hotelInfo.getHO_ROOM_COUNT() + "间");
            tv_number.setText("共" + hotelInfo.getHO_RZTS() + "晚");
            // HO_TOTAL_FEE must be a numeric string, because Double.parseDouble throws on null or
            // other text. A whole amount shows without decimals; otherwise the fraction is kept,
            // so "356.80" shows as "356.8". mxOnClick passes this shown text to the popup.
            double fee = Double.parseDouble(hotelInfo.getHO_TOTAL_FEE());
            tv_zje.setText(Util.amount(fee));
            tv_zwdd.setText(hotelInfo.getHO_OUT_DATETIME());
            tv_clsqh.setText(hotelInfo.getHO_TRAVELNO());

            // Both dates are raw server strings; initDate turns them into month, day and a
            // relative or weekday label.
            initDate(hotelInfo.getHO_IN_DATE(), hotelInfo.getHO_OUT_DATE());

            //判断是否担保
            if ("1".equals(hotelInfo.getHO_IS_DB())) {
                ll_cancel.setVisibility(View.VISIBLE);
                ll_dbxx.setVisibility(View.VISIBLE);
                tv_cancel.setText(hotelInfo.getHO_IS_DB_CONTENT());
                tv_dbxx.setText(hotelInfo.getHO_CARD_NAME());
            } else {
                ll_cancel.setVisibility(View.GONE);
                ll_dbxx.setVisibility(View.GONE);
            }

            //超标
            if ("1".equals(orderInfoData.getRET().getIs_Check()) && Common.GetUserType()) {
                ll_spxx.setVisibility(View.VISIBLE);
                ll_sprly.setVisibility(View.VISIBLE);
                bindCheckInfo();
            } else {
                ll_spxx.setVisibility(View.GONE);
                ll_sprly.setVisibility(View.GONE);
            }

            //判断出差申请号是否为空,申请号为空时隐藏
            if (TextUtils.isEmpty(hotelInfo.getHO_TRAVELNO())) {
                // The travel number row is hidden when that number is null or empty.
                clsqh_ll.setVisibility(View.GONE);
            }else {
                clsqh_ll.setVisibility(View.VISIBLE);
            }

            //判断出差事项是否为空,出差事项为空时隐藏
            if (TextUtils.isEmpty(hotelInfo.getHO_CONTENT())) {
                ll_clsx.setVisibility(View.GONE);
            }else {
                ll_clsx.setVisibility(View.VISIBLE);
            }

            //初始化非现付先查单信息
            if(hotelInfo.getHO_WXZFHBZJDYY()==null || "".equals(hotelInfo.getHO_WXZFHBZJDYY())){
                llNoMark.setVisibility(View.GONE);
            }else{
                tvNoMark.setText(hotelInfo.getHO_WXZFHBZJDYY());
                llNoMark.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRuZhuRen() {
        // A null list shows the placeholder; an empty list shows "入住人 : 0人" with no rows.
        if (rzrInfoData == null) {
            fl_data_null.setVisibility(View.VISIBLE);
        } else {
            tv_count.setText("入住人 : " + rzrInfoData.size() + "人");
            adapter = new HotelOrderConfirmUserAdapter(this, rzrInfoData, lv_users);
            lv_users.setAdapter(adapter);
            // Must follow setAdapter, since the height is measured from the adapter's item views.
            SetListViewHeight();
        }
    }

    /**
     * Expects both strings as "yyyy-MM-dd", optionally followed by " 00:00:00", which is removed
     * first; today and tomorrow are formatted in the same pattern so plain string equality can be
     * used.
     */
    private void initDate(String in, String out) {

        String today = "", tomorrow = "";
        today = Util.dateToString(new Date(), new SimpleDateFormat("yyyy-MM-dd"));

        Calendar currentDay = Calendar.getInstance();
        // Adding one day through Calendar handles month and year rollover.
        currentDay.add(Calendar.DATE, 1);
        tomorrow = Util.dateToString(currentDay.getTime(), new SimpleDateFormat("yyyy-MM-dd"));

        in = in.replace(" 00:00:00", "");
        out = out.replace(" 00:00:00", "");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date sdate = formatter.parse(in);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(sdate);
            // Calendar.MONTH is zero-based, so one is added: March gives 2, which becomes 3.
            int month1 = calendar1.get(Calendar.MONTH) + 1;
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
            String date1 = "";
            // Check-in gets "(今天)" for today, "(明天)" for tomorrow, and otherwise the weekday from
            // Util.getWeekOfDate.
            if (in.equals(today)) {
                date1 = "(今天)";
            } else if (in.equals(tomorrow)) {
                date1 = "(明天)";
            } else
                date1 = "(" + Util.getWeekOfDate(sdate) + ")";

            tv_sdate.setText(month1 + "月" + day1 + "日" + date1);

            Date edate = formatter.parse(out);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(edate);
            int month2 = calendar2.get(Calendar.MONTH) + 1;
            int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
            String date2 = "";
            // Check-out is labelled only as tomorrow or by its weekday, never as today.
            if (out.equals(tomorrow)) {
                date2 = "(明天)";
            } else {
                date2 = "(" + Util.getWeekOfDate(edate) + ")";
            }
            tv_edate.setText(month2 + "月" + day2 + "日" + date2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化审批信息
     */
    private void bindCheckInfo() {
        SysOrderCheckEntity checkEntity = this.orderInfoData.getRET().getSys_Order_Check();
        // Without an approval entity nothing is built, and ll_sp keeps whatever the layout holds.
        if (checkEntity == null) return;
        tv_sprly.setText(checkEntity.getCHECK_CONTENT());
        String sprID = checkEntity.getCHECK_ORG();
        String sprName = checkEntity.getCHECK_ORG_NAME();
        checkDataList = new ArrayList<ViewCheckInfo>();
        // Rows are built only when a department id is present: the department first, then the
        // approvers.
        if (!sprID.equals("")) {
            checkDataList.add(new ViewCheckInfo("0", "审批部门", sprID, sprName));
            LoadCheckUser();
        }
    }

    /**
     * 添加项
     */
    private void LoadCheckUser() {
        List<SysOrderCheckExEntity> sys_Order_Check_Ex = this.orderInfoData.getRET().getSys_Order_Check_Ex();
        // With no approvers, only the department row is rendered.
        if (sys_Order_Check_Ex == null || sys_Order_Check_Ex.size() == 0) {
            loadCheckInfo();
            return;
        }
        for (int i = 0; i < sys_Order_Check_Ex.size(); i++) {
            // CHECKEX_INDEX is turned into text and cut at the dot, so a value printing as "2.0"
            // becomes "2" and the label "2级审批人"; text that is not numeric makes Integer.parseInt
            // throw NumberFormatException.
            String idx = sys_Order_Check_Ex.get(i).getCHECKEX_INDEX() + "";
            if (idx.contains(".")) {
                idx = idx.substring(0, idx.indexOf("."));
            }
            // Constructor arguments are rank id, rank label, person id and person name.
            checkDataList.add(new ViewCheckInfo(String.valueOf(Integer.parseInt(idx)), String.valueOf(Integer.parseInt(idx)) + "级审批人", sys_Order_Check_Ex.get(i).getCHECKEX_USER(), sys_Order_Check_Ex.get(i).getCHECKEX_USER_NAME()));
        }
        loadCheckInfo();
    }

    /**
     * 加载view
     */
    private void loadCheckInfo() {
        // Existing rows are removed first, so a repeated call does not add duplicates.
        ll_sp.removeViews(0, ll_sp.getChildCount());
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                if (i == 0) {
                    // The first entry, the department row, is passed 1 and the others 0.
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            // With no entries a single blank row is added, with its check image left as the layout
            // has it.
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    private View addView(LinearLayout myll, int isBm, ViewCheckInfo checkInfo) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated with attachToRoot false, so the caller adds the row to the container.
        View view = LayoutInflater.from(this).inflate(R.layout.item_check, myll, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        LinearLayout ll_spr = view.findViewById(R.id.ll_spr);
        TextView tv_item_name = view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = view.findViewById(R.id.tv_item_value);
        TextView htv_item_name = view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = view.findViewById(R.id.htv_item_value);
        ImageView iv_check = view.findViewById(R.id.item_check_img);
        // For a filled row the check image is hidden, the label and name are shown, and the rank
        // id and person id go into the htv_ views.
        if (checkInfo != null) {
            iv_check.setVisibility(View.GONE);
            tv_item_name.setText(checkInfo.getCheckRankName());
            tv_item_value.setText(checkInfo.getCheckName());
            htv_item_name.setText(checkInfo.getCheckRankId());
            htv_item_value.setText(checkInfo.getCheckId());
        }
        return view;
    }

    @Event(value = R.id.act_hotel_order_confirm_fws)
    private void jdxqOnClick(View v) {
        //跳转网页查看
        Bundle b = new Bundle();
        // Opens the hotel info page with the hotel name and GUID under request code 17.
        b.putString("NAME", hotelInfo.getHO_HOTEL_NAME());
        b.putString("GUID", hotelInfo.getHO_HG_GUID());
        b.putString("type", "info");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, b);
    }

    @Event(value = R.id.act_hotel_order_confirm_dbxx_ll)
    private void dbxxOnClick(View v) {
        //查看担保信息
        Bundle b = new Bundle();
        // Passes the whole order as a Serializable, with type "true", under request code 20.
        b.putSerializable("hotelinfo", hotelInfo);
        b.putString("type", "true");
        Common.ToPageResult(this, HotelConfirmDBXXActivity.class, 20, b);
    }


    /**
     * 审批备注
     */
    @Event(value = R.id.act_hotel_order_confirm_sply_ll)
    private void OnClickShowSprly(View v) {

        // Does nothing when the approval note is empty; the travel-matter handler below follows
        // the same rule.
        if ("".equals(tv_sprly.getText().toString()))
            return;

        Bundle b = new Bundle();
        b.putString("type", "sp");
        b.putString("des", tv_sprly.getText() + "");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, b);
    }

    /**
     * 出差事项
     */
    @Event(value = R.id.act_hotel_order_confirm_clsx_ll)
    private void OnClickShowfwsly(View v) {

        if ("".equals(tv_fwsly.getText().toString()))
            return;

        Bundle b = new Bundle();
        b.putString("type", "clsx");
        b.putString("des", tv_fwsly.getText() + "");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, b);
    }

    //非现付原因
    @Event(value = R.id.act_hotel_order_confirm_no_mark_ll)
    private void onClickNoMark(View v) {

        Bundle b = new Bundle();
        b.putString("type", "noMark");
        b.putString("des", tvNoMark.getText().toString() + "");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, b);
    }

    /**
     * 房型信息列表
     */
    @Event(value = R.id.act_hotel_order_confirm_mx)
    private void mxOnClick(View v) {
        // Makes sure the popup gets a non-null list.
        if (mxDataList == null || mxDataList.size() == 0) {
            mxDataList = new ArrayList<BeanHotelOrderMXData>();
        }
        //实例化PopupWindowHotelOrderMX
        menuWindow = new PopupWindowHotelOrderMX(HotelOrderConfirmActivity.this, mxDataList, hotelInfo.getHO_PAY_TYPE(),tv_zje.getText().toString());
        //显示窗口
        menuWindow.showAtLocation((View) HotelOrderConfirmActivity.this.findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.LEFT, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Event(value = R.id.act_hotel_order_confirm_confirm)
    private void confirmOnClick(View v) {
        //提交订单
        dialog = Common.LoadingDialogShow(this, "");
        String url = "";
        //预订
        if("1".equals(type)) {
            // The same type rule as in bindData picks the booking or signing submit URL.
            url = String.format(getString(R.string.create_order_data), Common.GetUserUID(this), cacheCode);
        }
        // 签单
        else {
            url = String.format(getString(R.string.create_order_data_sign), Common.GetUserUID(this), cacheCode);
        }
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                //信息获取成功
                if (data != null&& data.GetRET() != null&&!"".equals(data.GetRET().getDATA())&&data.GetRET().getDATA() != null) {
                    if ("1".equals(data.getFAG())) {
                        //判断是否担保,
                        if ("1".equals(hotelInfo.getHO_IS_DB())) {
                            // For guaranteed orders the dialog stays open, and getOrderPay closes
                            // it.
                            getOrderPay(data.GetRET().getDATA());
                        } else {
                            Common.LoadingDialogClose(dialog);
                            //查单成功
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", data.GetRET().getDATA());
                            // Non-guaranteed orders go straight to the success page under request
                            // code 16.
                            Common.ToPageResult(HotelOrderConfirmActivity.this, HotelOrderOkActivity.class, 16, bundle);
                        }
                    } else {
                        Common.LoadingDialogClose(dialog);
                        //出错啦
                        Common.Toast(HotelOrderConfirmActivity.this, data.GetRET().getDATA());
                    }
                } else {
                    Common.LoadingDialogClose(dialog);
                    //出错啦
                    Common.Toast(HotelOrderConfirmActivity.this, "保存订单失败");
                }
            }

            @Override
            public void onFailure(String code, String info) {
                //获取失败
                MyLog.I("接口失败-提交酒店订单-fag:" + code + "msg:" + info);
                initError(code, info);
            }
        });
    }

    /**
     * 获取担保订单的处理结果
     *
     * @param order_id
     */
    private void getOrderPay(final String order_id) {
        // This URL uses the new order id, not the cache code.
        String url = String.format(getString(R.string.get_order_credit_card), Common.GetUserUID(this), order_id);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Closes the dialog that confirmOnClick opened.
                Common.LoadingDialogClose(dialog);
                //信息获取成功
                if (data != null&& data.GetRET() != null&&!"".equals(data.GetRET().getDATA())&&data.GetRET().getDATA() != null) {
                    // FAG "1" opens the success page with the order id and DATA as type; any other
                    // flag opens the failure page with DATA under request code 17.
                    if ("1".equals(data.getFAG())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", order_id);
                        bundle.putString("type", data.GetRET().getDATA());
                        Common.ToPageResult(HotelOrderConfirmActivity.this, HotelOrderOkActivity.class, 16, bundle);
                    } else {
                        //跳到失败页面
                        Bundle bundle = new Bundle();
                        bundle.putString("type", data.GetRET().getDATA());
                        Common.ToPageResult(HotelOrderConfirmActivity.this, HotelOrderFailureActivity.class, 17, bundle);
                    }
                } else {
                    // When DATA is missing, only a toast is shown and the user stays on this
                    // screen.
                    Common.Toast(HotelOrderConfirmActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String code, String info) {
                //获取失败
                MyLog.I("接口失败-提交酒店订单-fag:" + code + "msg:" + info);
                initError(code, info);
            }
        });
    }

    /**
     * 动态设置ListView的高度
     */
    public void SetListViewHeight() {
        // Each guest row is measured with zero specs, meaning unspecified, and the heights are
        // summed; count minus one dividers are then added, so 3 rows of 120 px with a 2 px divider
        // give 364 px and the list lays out at full height instead of scrolling inside itself.
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv_users);
            listItem.measure(0, 0);
            height += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        params.height = height + (lv_users.getDividerHeight() * (adapter.getCount() - 1));
        // The list's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(0, 0, 0, 0);
        lv_users.setLayoutParams(params);
    }

    // 刷新相关
    private XRefreshView xRefreshView;
    /**
     * Passed back to restoreLastRefreshTime and updated after each simulated refresh.
     */
    private long lastRefreshTime;

    //设置刷新
    private void resetData() {
        //刷新控件
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // Auto refresh, pull refresh and load more are all turned off, so the view serves as a
        // container.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is reloaded: the refresh stops after one second and the last refresh
                // time is saved.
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
                // Load more likewise just stops after one second.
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
            }

        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When Common.isFastDoubleClick reports a fast repeat, returning false on ACTION_DOWN
        // drops the whole gesture, which blocks double submits and double navigation.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Event(value = R.id.act_public_top_back)
    private void backOnClick(View v) {
        // Closes the screen with RESULT_OK for the calling activity.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }

}
