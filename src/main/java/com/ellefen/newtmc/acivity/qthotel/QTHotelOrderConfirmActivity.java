/*
 * Fetches one hotel order by the code in the "activity_extra" intent extra and shows its first
 * HotelDetails entry read-only: status, hotel name and address, stay dates, room and night counts,
 * and total fee. initView stores the code in hidCode, setData starts the POST, and the success
 * callback fills orderOk before calling bindData, so bindData only runs after a non-empty response
 * arrives. A failed request, a null body or an empty list makes only fl_data_null visible. The two
 * buttons and the back key all pass control towards MainNewActivity through shared helpers.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.model.qthotel.QTHotelOrderDetail;
import com.ellefen.newtmc.model.qthotel.QTHotelOrderOk;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_qthotel_order_confirm)
public class QTHotelOrderConfirmActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_order_confirm)
    private TitleBar titleBar;
    @ViewInject(R.id.act_hotel_order_ok_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tv_order_ok_name)
    private TextView tvName;
    @ViewInject(R.id.tv_order_ok_address)
    private TextView tvAddress;
    @ViewInject(R.id.tv_order_ok_sdate)
    private TextView tvSdate;
    @ViewInject(R.id.tv_order_ok_edate)
    private TextView tvEdate;
    @ViewInject(R.id.tv_order_ok_info)
    private TextView tvDays;
    @ViewInject(R.id.tv_order_ok_zje)
    private TextView tvZje;
    @ViewInject(R.id.tv_state)
    private TextView tvState;
    /**
     * First entry of the last successful response; null until onSuccess sets it.
     */
    private QTHotelOrderOk orderOk;
    /**
     * Order code from the intent; a missing extra leaves it null, and String.format then writes it
     * into the request as "null".
     */
    private String hidCode;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_order_confirm;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Read here because getData formats hidCode into its request body.
        hidCode = getIntent().getStringExtra("activity_extra");
    }

    @Override
    public void setData() {
        super.setData();
        getData();
    }

    private void getData() {
        // The payorder_success resource is used as a format string with two arguments: the user
        // UID first, then hidCode.
        String params = String.format(getString(R.string.payorder_success), Common.GetUserUID(this), hidCode);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(params).execute(
                new ProgressDialogCallBack<QTHotelOrderDetail>(progressDlg()) {
                    @Override
                    public void onError(ApiException e) {
                        // After the base error handler runs, the empty-data frame is shown in
                        // place of the order.
                        initHttpError(e.getCode(), e.getMessage());
                        fl_data_null.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(QTHotelOrderDetail orderDetail) {
                        if (orderDetail != null) {
                            // An empty HotelDetails list shows fl_data_null, as a null response does.
                            if (orderDetail.HotelDetails == null || orderDetail.HotelDetails.isEmpty()) {
                                fl_data_null.setVisibility(View.VISIBLE);
                                return;
                            }
                            ll_body.setVisibility(View.VISIBLE);
                            // Only the first entry is shown; any further entries are ignored.
                            orderOk = orderDetail.HotelDetails.get(0);
                            bindData();
                        } else {
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    private void bindData() {
        // A status of 待确认 is shown as 酒店确认中; any other status is shown unchanged.
        if ("待确认".equals(orderOk.strStates)) tvState.setText("酒店确认中");
        else tvState.setText(orderOk.strStates);
        tvName.setText(orderOk.strHotelName);
        tvAddress.setText(orderOk.strAddress);
        String sdate = orderOk.strIndate;
        String edate = orderOk.strOutdate;
        tvSdate.setText(sdate);
        tvEdate.setText(edate);
        // Two rooms and three nights give "(共2间3晚)"; a null field prints as "null".
        tvDays.setText("(共" + orderOk.strRoomNum + "间" + orderOk.strBookingDays + "晚)");
        // Concatenating with "" turns the fee into text whatever its type, so a fee of 450 shows
        // as "450" with no currency sign.
        tvZje.setText(orderOk.strTotalFee + "");
    }


    @Event(value = {R.id.btn_plane_ticket, R.id.btn_my_order})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_plane_ticket:
                // btn_plane_ticket passes MainNewActivity.class to Common.ToPage with no extras.
                Common.ToPage(QTHotelOrderConfirmActivity.this, MainNewActivity.class);
                break;
            case R.id.btn_my_order:
                // The bundle carries toPageType "toOrder" and ordertype "酒店", the same pair
                // QTHotelOrderOkActivity sends after a successful cancel.
                Bundle bundle = new Bundle();
                bundle.putString("toPageType", "toOrder");
                bundle.putString("ordertype", "酒店");
                Common.ToPage(QTHotelOrderConfirmActivity.this, MainNewActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back calls ActivityStackManager with MainNewActivity.class. Returning false here
            // means the superclass handler is skipped for this key press.
            ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
