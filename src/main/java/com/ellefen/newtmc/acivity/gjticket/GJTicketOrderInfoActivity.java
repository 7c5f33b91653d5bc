/*
 * Loads one international flight request, identified by the "order_id" intent extra, from the
 * international service and shows its number, cities, dates, status, contact, notes and
 * passengers. onCreate injects the views, sets the header, starts the request in bindData and
 * configures a refresh wrapper with pulling turned off. On a response with FAG "1" and a request
 * record, the body is shown, bindOrderInfo fills the fields and bindUserInfo fills the passenger
 * ListView and stretches it to its full content height. Otherwise the empty view is shown. Tapping
 * the contact, itinerary-note or other-requirement rows opens a detail page.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.os.Bundle;
import android.os.Handler;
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
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.model.ViewModel.gjticket.SysInternationalApplyEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketOrderInfoData;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.adapter.gjticket.GJTicketOrderInfoUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 需求详情
 */
@ContentView(R.layout.activity_gjticket_order_info)
public class GJTicketOrderInfoActivity extends BaseActivity {

    /**
     * Made visible only after a successful response.
     */
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.act_gjticket_order_info_number)
    private TextView tv_number;
    @ViewInject(R.id.act_gjticket_order_info_scity)
    private TextView tv_qscity;
    @ViewInject(R.id.act_gjticket_order_info_ecity)
    private TextView tv_qecity;
    @ViewInject(R.id.act_gjticket_order_info_fscity)
    private TextView tv_fscity;
    @ViewInject(R.id.act_gjticket_order_info_fecity)
    private TextView tv_fecity;
    @ViewInject(R.id.act_gjticket_order_info_sdate)
    private TextView tv_sdate;
    @ViewInject(R.id.act_gjticket_order_info_edate)
    private TextView tv_edate;
    @ViewInject(R.id.act_gjticket_order_info_states)
    private TextView tv_states;
    @ViewInject(R.id.act_gjticket_order_info_fzxc)
    private SettingBar set_fzxc;
    @ViewInject(R.id.act_gjticket_order_info_qtyq)
    private SettingBar set_qtyq;
    @ViewInject(R.id.act_gjticket_order_info_lxr_info)
    private SettingBar setLxrInfo;
    @ViewInject(R.id.act_gjticket_order_info_lvcjr)
    private ListView cjr_lv;
    private GJTicketOrderInfoUserAdapter adapter;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    private List<SysInternationalPassengersEntity> passengersList;
    /**
     * Null until the request succeeds, and filled from the same response as passengersList.
     */
    private SysInternationalApplyEntity orderData;
    private String order_id;
    private ActionCommonImpl actionCommon;
    @ViewInject(R.id.act_gjticket_order_list_fc)
    private LinearLayout ll_fc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        x.view().inject(this);

        order_id = getIntent().getStringExtra("order_id");

        BindTopInfo();

        bindData();

        resetData();
    }

    private void BindTopInfo() {
        txtTitle.setText("需求单详情");

        LinearLayout LLTopBoot = (LinearLayout) findViewById(R.id.ll_top_boot);

        LLTopBoot.getLayoutParams().height = Util.dip2px(this, 44f)
                + Util.getTopHeight(this);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // dialog is inherited from BaseActivity and closed in onSuccess.
        dialog = Common.LoadingDialogShow(this, "");
        // The URL is filled with the current user's UID and then order_id.
        String tempURL = String.format(this.getString(R.string.get_international_order_detail), Common.GetUserUID(this), order_id);
        MyLog.I(tempURL);
        actionCommon = new ActionCommonImpl<ViewGJTicketOrderInfoData>(GJTicketOrderInfoActivity.this,
                new TypeToken<ViewGJTicketOrderInfoData>() {
                }.getType());
        actionCommon.run(this.getString(R.string.methodname_international), tempURL,
                new ActionCallbackListener<ViewGJTicketOrderInfoData>() {
                    @Override
                    public void onSuccess(ViewGJTicketOrderInfoData viewData) {
                        Common.LoadingDialogClose(dialog);
                        // A response counts as data only with FAG "1" and a non-null request
                        // record. The passenger list may still be null, and bindUserInfo checks
                        // for that.
                        if (viewData != null && "1".equals(viewData.getFAG())
                                && viewData.getRET() != null && viewData.getRET().getSys_InternationalApply() != null) {
                            ll_body.setVisibility(View.VISIBLE);
                            orderData = viewData.getRET().getSys_InternationalApply();
                            passengersList = viewData.getRET().getSys_International_Passengers();
                            bindOrderInfo();
                            bindUserInfo();
                        } else {
                            //显示没有数据的样式
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        MyLog.I("接口失败-获取国际需求单详情-fag:" + errorCode + "msg:" + errorMsg);
                        //显示没有数据的样式
                        fl_data_null.setVisibility(View.VISIBLE);
                        initError(errorCode, errorMsg);
                    }
                });
    }

    private void bindUserInfo() {
        // The adapter is created only past this check. Returning early for no passengers also
        // skips SetListViewHeight, which reads the adapter.
        if (passengersList == null || passengersList.size() == 0) {
            return;
        }
        adapter = new GJTicketOrderInfoUserAdapter(this, passengersList, cjr_lv);
        cjr_lv.setAdapter(adapter);
        // Sets the ListView tall enough to lay out every passenger row at once instead of
        // scrolling on its own.
        SetListViewHeight();
    }

    private void bindOrderInfo() {
        if (orderData == null) {
            return;
        }
        // IA_AIRTYPE "2" shows the return-leg section; any other value, including null, hides it.
        if ("2".equals(orderData.getIA_AIRTYPE())) {
            ll_fc.setVisibility(View.VISIBLE);
        } else {
            ll_fc.setVisibility(View.GONE);
        }
        tv_number.setText(orderData.getIA_ID());
        // trim() throws if a city name is null.
        tv_qscity.setText(orderData.getIA_SCITYNAME().trim());
        tv_qecity.setText(orderData.getIA_ECITYNAME().trim());
        // The return leg swaps the outbound cities: it departs from the end city and arrives at
        // the start city.
        tv_fscity.setText(orderData.getIA_ECITYNAME().trim());
        tv_fecity.setText(orderData.getIA_SCITYNAME().trim());
        tv_sdate.setText(dateformat(orderData.getIA_SDATE()));
        tv_edate.setText(dateformat(orderData.getIA_EDATE()));
        tv_states.setText(orderData.getIA_STATES());
        // Only these three status texts change the label colour, to blue, green or gray. Any other
        // status keeps the background from the layout.
        if ("新申请".equals(orderData.getIA_STATES())) {
            tv_states.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_left_rotund_blue_label));
        } else if ("已处理".equals(orderData.getIA_STATES())) {
            tv_states.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_left_rotund_green_label));
        } else if ("无效".equals(orderData.getIA_STATES())) {
            tv_states.setBackgroundDrawable(getResources().getDrawable(R.drawable.xml_left_rotund_gray_label));
        }
        // The contact's name goes on the left and the phone number on the right of the same row.
        setLxrInfo.setLeftText(orderData.getIA_LINKNAME());
        setLxrInfo.setRightText(orderData.getIA_LINKPHONE());
        set_fzxc.setRightText(orderData.getIA_CONTENT());
        set_qtyq.setRightText(orderData.getIA_LINKCONTENT());
    }

    //联系人信息
    @Event(R.id.act_gjticket_order_info_lxr_info)
    private void lxrOnClick(View view) {
        Bundle bundle = new Bundle();
        // Passes the whole request record, which is still null if the row is tapped before the
        // request succeeds.
        bundle.putSerializable("data", orderData);
        Common.ToPageResult(this, GJTicketOrderLxrInfoActivity.class, 11, bundle);
    }

    @Event(R.id.act_gjticket_order_info_fzxc)
    private void fzxcOnClick(View view) {
        // Reads the text back from the displayed row. Empty or whitespace-only text opens nothing.
        String des = set_fzxc.getRightView().getText().toString().trim();
        if ("".equals(des)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "fzxc");
        // The text is passed untrimmed, even though the emptiness check above uses the trimmed
        // value.
        bundle.putString("des", set_fzxc.getRightView().getText() + "");
        // Both note pages use request code 12; the "type" value, "fzxc" or "qtyq", tells the
        // detail page which one it is.
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 12, bundle);
    }

    //其他要求
    @Event(R.id.act_gjticket_order_info_qtyq)
    private void qtyqOnClick(View view) {
        String des = set_qtyq.getRightView().getText().toString().trim();
        if ("".equals(des)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "qtyq");
        bundle.putString("des", set_qtyq.getRightView().getText() + "");
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 12, bundle);
    }

    /**
     * Parses a "yyyy-MM-dd" value with Util.stringToDate and rebuilds it as MM/dd/yyyy.
     * Calendar.MONTH counts from 0, so 2 becomes month 3, and a day of 7 gives "03/07/" followed
     * by the year.
     */
    private String dateformat(String strDate) {
        String sDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = Util.stringToDate(strDate, sdf);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            // Pads only values of 9 or less: month 9 becomes "09", while month 12 stays "12".
            sDate = (month > 9 ? month : "0" + month) + "/" + (day > 9 ? day : "0" + day)
                    + "/" + calendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }

    /**
     * 刷新框架
     */
    private XRefreshView xRefreshView;
    /**
     * Starts at 0. It is handed to the refresh view before the listener is set and updated after
     * each refresh stops.
     */
    private long lastRefreshTime;

    private void resetData() {

        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // Pull refresh and load-more are both turned off, so the view serves here as a scroll
        // container. The 300 ms pinned time and the 1-second stop delays apply only if a refresh
        // is started.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                        // Keeps the time of the refresh that just finished so it can be given back
                        // through restoreLastRefreshTime.
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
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

    @Event(R.id.img_head_back)
    private void backOnClick(View view) {
        // Closes with RESULT_OK, which tells the caller nothing has changed.
        Common.PageCloseResult(this, RESULT_OK);
    }

    //计算LisView的高度方法
    public void SetListViewHeight() {
        // Adds up each row's height after measure(0, 0), an unspecified size in both directions,
        // plus the dividers between rows. For example, 3 rows of 120 px with a 2 px divider give
        // 360 + 2 × 2 = 364 px.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null makes the adapter build a new row view just for measuring.
            View listItem = adapter.getView(i, null, cjr_lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = cjr_lv.getLayoutParams();
        // Uses count − 1 dividers, because dividers sit only between rows. bindUserInfo calls this
        // only when there is at least one passenger, so the count is never negative.
        params.height = totalHeight + (cjr_lv.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        // The params must be MarginLayoutParams for the cast above. Margins are cleared before the
        // new height is applied.
        cjr_lv.setLayoutParams(params);
    }
}
