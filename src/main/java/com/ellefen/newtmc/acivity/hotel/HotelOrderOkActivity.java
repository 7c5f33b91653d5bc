/*
 * Shows the result of a hotel booking: it loads the order named by the order_id extra through
 * ActionCommonImpl and fills in the summary. The status wording depends on the guarantee flag, the
 * order type and the order status. The cancel button opens a confirm dialog; orders of type "4"
 * are cancelled by an HTTP post, and all others go through the same ActionCommonImpl call used for
 * loading. A successful cancel reloads the order through bindData, and returning from the detail
 * screen with request code 10 also reloads it. The back button, the hardware back key and the
 * navigation buttons all open MainNewActivity with different bundles.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.hotel.ORetObjEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderInfoData;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelOrderCancelEntity;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.order.HotelOrderDetailActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类 名 称： HotelOrderOkActivity
 * 类 描 述： 酒店订单 预订成功
 */
@ContentView(R.layout.activity_hotel_order_ok)
public class HotelOrderOkActivity extends BaseActivity {

    @ViewInject(R.id.act_hotel_order_ok_order_cancel)
    private Button but_cancel;
    @ViewInject(R.id.ll_home)
    private LinearLayout llHome;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.act_hotel_order_ok_body)
    private LinearLayout ll_body;


    /**
     * Starts at 0 and lives only in memory; it is restored into the refresh view during setup and
     * updated after a refresh finishes.
     */
    private long lastRefreshTime;

    //XML
    private XRefreshView xRefreshView;
    /**
     * Replaced on every request, and shared by bindData and cancelOrder.
     */
    private ActionCommonImpl actionCommon;

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_hotel_order_ok_ts)
    private TextView tv_ok;
    @ViewInject(R.id.act_hotel_order_ok_states)
    private TextView tv_states;
    @ViewInject(R.id.act_hotel_order_ok_name)
    private TextView tv_name;
    @ViewInject(R.id.act_hotel_order_ok_address)
    private TextView tv_address;
    @ViewInject(R.id.act_hotel_order_ok_pay_type)
    private TextView tv_pay_type;
    @ViewInject(R.id.act_hotel_order_ok_zje)
    private TextView tv_zje;
    @ViewInject(R.id.act_hotel_order_ok_info)
    private TextView tv_info;
    @ViewInject(R.id.act_hotel_order_ok_sdate)
    private TextView tv_sdate;
    @ViewInject(R.id.act_hotel_order_ok_edate)
    private TextView tv_edate;
    @ViewInject(R.id.act_hotel_order_cancel_ts)
    private TextView tv_cancel;
    @ViewInject(R.id.act_hotel_order_ok_img)
    private ImageView img_error;
    /**
     * Stays null until bindData succeeds; the cancel dialog and cancelTTYOrder both read it, so
     * they depend on a completed load.
     */
    private SysHotelOrderEntity orderInfo;
    private ORetObjEntity objEntity;
    /**
     * Taken from the intent; used for loading, for both kinds of cancel, and passed on to the
     * detail screen.
     */
    private String order_id;
    /**
     * The caller's "type" extra; bindHotelData shows it only when the order is guaranteed.
     */
    private String toastStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before bindTopInfo and bindData touch any view.
        x.view().inject(this);
        order_id = getIntent().getStringExtra("order_id");
        toastStr = getIntent().getStringExtra("type");
        bindTopInfo();
        bindData();
        resetData();
    }

    private void bindTopInfo() {
        txtTitle.setText("预订成功");
        llHome.setVisibility(View.VISIBLE);

        //适配虚拟键和刘海
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = linearLayout.getLayoutParams();
        linearParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void bindData() {
        dialog = Common.LoadingDialogShow(this, "");
        // Fills the get_order_info format resource with the user UID and the order id; the result
        // is sent under the methodname_hotel method name.
        String param = String.format(getString(R.string.get_order_info), Common.GetUserUID(this), order_id);
        MyLog.I(param);

        // The TypeToken captures the generic type so the response can be parsed into
        // ViewHotelOrderInfoData.
        Type type = new TypeToken<ViewHotelOrderInfoData>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewHotelOrderInfoData>(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), param, new ActionCallbackListener<ViewHotelOrderInfoData>() {
            @Override
            public void onSuccess(ViewHotelOrderInfoData data) {
                Common.LoadingDialogClose(dialog);
                // A null response, a missing RET or Hotel_Order, or a FAG other than "1" all show
                // the empty-state view and a toast, and the body stays hidden.
                if (data == null || data.getRET() == null || !"1".equals(data.getFAG()) || data.getRET().getHotel_Order() == null) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    Common.Toast(HotelOrderOkActivity.this, "网络异常，请去订单详情查看！");
                    return;
                }
                if ("1".equals(data.getFAG())) {
                    ll_body.setVisibility(View.VISIBLE);
                    orderInfo = data.getRET().getHotel_Order();
                    objEntity = data.getRET().getoRetObj();
                    bindHotelData();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                // On failure the empty-state view is shown, and the code and message are passed to
                // the inherited initError.
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    private void bindHotelData() {
        tv_name.setText(orderInfo.getHO_HOTEL_NAME());
        tv_address.setText(orderInfo.getHO_HOTEL_ADDRESS());
        tv_pay_type.setText(orderInfo.getHO_PAY_TYPE());
        // HO_TOTAL_FEE must be numeric text: null makes parseDouble throw NullPointerException,
        // and non-numeric text makes it throw NumberFormatException.
        double zje = Double.parseDouble(orderInfo.getHO_TOTAL_FEE());
        // A whole amount shows without decimals; otherwise the fraction is kept, so "358.90" shows as " ￥358.9".
        tv_zje.setText(" ￥" + Util.amount(zje));
        // For example, HO_RZTS "2" and HO_ROOM_COUNT "1" display as "(共2晚1间)".
        tv_info.setText("(共" + orderInfo.getHO_RZTS() + "晚" + orderInfo.getHO_ROOM_COUNT() + "间)");
        initDate(orderInfo.getHO_IN_DATE(), orderInfo.getHO_OUT_DATE());

        /**
         * 设置预订成功
         */
        if ("1".equals(orderInfo.getHO_IS_DB())) {
            tv_states.setText(toastStr);
            tv_ok.setText("担保处理中");
            txtTitle.setText("");
        } else {
            if ("4".equals(orderInfo.getHO_TYPE())) {
                tv_states.setText(getString(R.string.tty_hotel_order_ts));
            } else {
                tv_states.setText(getString(R.string.hotel_order_ts));
            }
            tv_ok.setText("订单提交成功");
            txtTitle.setText("预订成功");
        }
        // When the status equals the status_yqx resource, the cancel button and the success texts
        // are hidden and the cancel notice and error image are shown, overriding whatever the
        // branch above set.
        if (orderInfo.getHO_STATES().equals(getString(R.string.status_yqx))) {
            but_cancel.setVisibility(View.GONE);
            tv_states.setVisibility(View.GONE);
            tv_ok.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            img_error.setImageResource(R.mipmap.icon_pay_wrong);
        }
    }

    /**
     * Parses both dates with the yyyy-MM-dd pattern and shows each one as month and day only.
     */
    private void initDate(String S, String E) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date startDate = null;
        // If the start date fails to parse, both text views are left as they were; if only the end
        // date fails, the start date is already shown.
        try {
            startDate = sdf.parse(S);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);

            // Calendar.MONTH counts from zero, so a month part of "03" gives 2, and adding 1 shows
            // 3月; with day "05" the label reads 3月5日.
            int month = calendar.get(Calendar.MONTH) + 1;
            int days = calendar.get(Calendar.DAY_OF_MONTH);
            tv_sdate.setText(month + "月" + days + "日");

            java.util.Date myDate = null;
            myDate = sdf.parse(E);
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTime(myDate);

            int myMonthS = myCalendar.get(Calendar.MONTH) + 1;
            int myDayS = myCalendar.get(Calendar.DAY_OF_MONTH);
            tv_edate.setText(myMonthS + "月" + myDayS + "日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.btn_back)
    private void OnClickToHome(View v) {
        //首页
        Common.ToPage(this, MainNewActivity.class);
    }

    @Event(R.id.act_hotel_order_ok_index)
    private void OnClickIndex(View v) {
        //继续预订
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        Common.ToPage(this, MainNewActivity.class, bundle);
    }


    /**
     * 取消订单确认弹出框
     */
    @Event(R.id.act_hotel_order_ok_order_info)
    private void InfoOnClick(View v) {
        // This local dialog hides the inherited loading-dialog field, so closing one never touches
        // the other.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_message_show_ok:
                                // Type "4" orders use the HTTP cancel, all others use the action
                                // call. The confirm dialog is dismissed right away while the
                                // request runs in the background.
                                if ("4".equals(orderInfo.getHO_TYPE())) {
                                    cancelTTYOrder();
                                } else {
                                    cancelOrder();
                                }
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        TextView view = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        view.setText("确定要取消订单吗");
        dialog.show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        dialog = Common.LoadingDialogShow(this, "");
        // Fills the delete_order_info format resource with the user UID and the order id, and
        // sends it under the same method name as the load.
        String param = String.format(getString(R.string.delete_order_info), Common.GetUserUID(this), order_id);
        MyLog.I(param);
        Type type = new TypeToken<BeanOutString>() {
        }.getType();
        actionCommon = new ActionCommonImpl<BeanOutString>(this, type);
        actionCommon.run(getString(R.string.methodname_hotel), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString result) {
                Common.LoadingDialogClose(dialog);
                // Empty or missing DATA counts as failure before FAG is checked. With FAG "1" the
                // order is reloaded, so bindHotelData's status check can switch the view to its
                // cancelled state; otherwise DATA is shown as the message.
                if (result == null || result.GetRET() == null || "".equals(result.GetRET().getDATA()) || result.GetRET().getDATA() == null) {
                    Common.Toast(HotelOrderOkActivity.this, "取消订单失败，请稍后重试");
                    return;
                }
                if ("1".equals(result.getFAG())) {
                    bindData();
                } else {
                    Common.Toast(HotelOrderOkActivity.this, result.GetRET().getDATA());
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-提交酒店订单-fag:" + fag + "msg:" + msg);
                // The failure code and message go to the inherited initError.
                initError(fag, msg);
            }
        });
    }

    /**
     * 取消TTY订单
     */
    private void cancelTTYOrder() {
        dialog = Common.LoadingDialogShow(this, "");
        // The tty cancel also needs HO_E_ORDER_ID, which is why it reads orderInfo in addition to
        // the UID and the order id.
        String param = String.format(getString(R.string.exitholteorderret_tty), Common.GetUserUID(this), order_id, orderInfo.getHO_E_ORDER_ID());
        // upString sends the formatted param as the raw request body, and the response is parsed
        // into TTYHotelOrderCancelEntity.
        HttpManager.post("/App_Security/AppTTYHotel.ashx")
                .upString(param)
                .execute(new SimpleCallBack<TTYHotelOrderCancelEntity>() {
                    @Override
                    public void onSuccess(TTYHotelOrderCancelEntity data) {
                        Common.LoadingDialogClose(dialog);
                        // An empty CancelResult counts as failure. "1" reloads the order, and any
                        // other value shows the server's message.
                        if (data == null || TextUtils.isEmpty(data.getCancelResult())) {
                            Common.Toast(HotelOrderOkActivity.this, "取消订单失败，请稍后重试");
                            return;
                        }
                        if ("1".equals(data.getCancelResult())) {
                            bindData();
                        } else {
                            Common.Toast(HotelOrderOkActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error's code and message are passed to the inherited initHttpError.
                        initHttpError(e.getCode(), e.getMessage());
                    }
                });
    }

    /**
     * 查看订单详情
     */
    @Event(R.id.act_hotel_order_ok_body)
    private void InfoLinOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        // Request code 10 is matched in onActivityResult, which reloads the order when the detail
        // screen returns, whatever its result code.
        Common.ToPageResult(HotelOrderOkActivity.this, HotelOrderDetailActivity.class, 10, bundle);
    }

    @Event(R.id.act_hotel_order_ok_order_list)
    private void listOnClick(View v) {
        MyApp.getInstance().setOrderList("hotelorderlist");
        Bundle bundle = new Bundle();
        bundle.putString("toPageType", "toOrder");
        // Unlike the failure screen's order-list button, this one also passes ordertype 酒店 along
        // with toPageType.
        bundle.putString("ordertype", "酒店");
        Common.ToPage(this, MainNewActivity.class, bundle);
    }

    @Event(R.id.act_hotel_order_ok_ticket_index)
    private void ticketIndex(View v) {
        Bundle bundle = new Bundle();
        // Passes type 0, while the continue-booking button passes type 2, so the two buttons open
        // MainNewActivity with different values.
        bundle.putInt("type", 0);
        Common.ToPage(this, MainNewActivity.class, bundle);
    }

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto refresh, pull refresh and pull load are all turned off here, so the listener below
        // only runs if something enables them again.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Each callback stops its own animation after 1000 ms, and onRefresh also saves
                // the last refresh time into lastRefreshTime.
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
                // A positive direction counts as a pull down, and anything else as a pull up; both
                // are only printed.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On key down, back opens MainNewActivity and returns without calling super, so
                // the base class's back handling on key down is skipped.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Common.ToPage(this, MainNewActivity.class);
                    return false;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 10 comes from InfoLinOnClick, so leaving the detail screen always refreshes the
            // order shown here.
            case 10:
                bindData();
                break;
        }
    }
}
