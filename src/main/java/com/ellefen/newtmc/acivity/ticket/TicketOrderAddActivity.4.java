package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TicketOrderAddActivity extends BaseTicketActivity {

    private LinearLayout ll_delivery_address; //选择收货地址布局
    private TextView tv_del_id;//收货地址ID
    private TextView tv_delivery_name; //收货人
    private TextView tv_delivery_phone;//收货电话
    private TextView tv_delivery_add;//收货地址
    private TextView tv_delivery_type; //配送方式
    private LinearLayout ll_del_time; //配送时间布局
    private TextView tv_delivery_time; //配送时间
    private TextView tv_delivery_time_value; //配送时间value

    private List<SysCustomerDeliveryEntity> deliveryData;
    BeanTicketQueryParams params;
    ActionCommon actionCommon;
    /**
     * mMonth is 1-based. hour and min start at 0 until a time is picked.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int hour;//时
    private int min;//分
    private final Handler mHandler = new Handler();
    private String isPat = "";
    // 滚动到页面底部
    private Runnable mScrollToBottom = new Runnable() {
        @Override
        public void run() {
            // Content height minus viewport height. It is zero or negative when everything already
            // fits, and then no scroll happens.
            int off = ll_body.getMeasuredHeight() - scrollView.getHeight();
            if (off > 0) {
                scrollView.scrollTo(0, off);
            }
        }
    };

    private void initDelivery() {
        if (deliveryData != null && deliveryData.size() > 0) {
            // Every entry is checked, so if several are marked default, the last one is shown. A
            // null or empty list leaves the address block untouched.
            for (int i = 0; i < deliveryData.size(); i++) {
                String isDe = deliveryData.get(i).getCD_ISDEFAULT();
                if ("1".equals(isDe)) { //1为默认收货地址
                    setTextView(deliveryData.get(i));
                }
            }
        }
    }

    private void setTextView(SysCustomerDeliveryEntity deliveryEntity) {
        ll_delivery_address.setVisibility(View.VISIBLE);
        tv_del_id.setText(deliveryEntity.getCD_ID());
        tv_delivery_name.setText(deliveryEntity.getCD_SIGNINUSER());
        tv_delivery_phone.setText(deliveryEntity.getCD_TEL());
        tv_delivery_add.setText(deliveryEntity.getCD_ADDR());
        tv_delivery_type.setText(deliveryEntity.getCD_TIME_MSG());
        tv_delivery_time.setText(deliveryEntity.getCD_TIMEVALUE_MSG());
        // Posted to the handler instead of run directly, so the scroll happens after this call
        // returns and the address block has been made visible.
        mHandler.post(mScrollToBottom);
        // The delivery-time row is shown only for these three delivery types, matched by their
        // display text.
        if (getString(R.string.delivery_type_js).equals(deliveryEntity.getCD_TIME_MSG())
                || getString(R.string.delivery_type_my).equals(deliveryEntity.getCD_TIME_MSG())
                || getString(R.string.delivery_type_mz).equals(deliveryEntity.getCD_TIME_MSG())) {
            ll_del_time.setVisibility(View.VISIBLE);
        } else {
            ll_del_time.setVisibility(View.GONE);
        }
    }

    private void updateAirCode(List<Obj_H_Seat> seats, int position, String isNext) {
        dialog = Common.LoadingDialogShow(TicketOrderAddActivity.this, "");
        // Null or empty keys become "", so the formatted request never holds "null" for them.
        // position must be a valid index into seats.
        String priceKey = TextUtils.isEmpty(seats.get(position).getPriceKey()) ? "" : seats.get(position).getPriceKey();
        String seatKey = TextUtils.isEmpty(seats.get(position).getSeatKey()) ? "" : seats.get(position).getSeatKey();
        String flightKey = TextUtils.isEmpty(seats.get(position).getFlightKey()) ? "" : seats.get(position).getFlightKey();
        String parms = String.format(getString(R.string.get_ticket_is_next_gw)
                , Common.GetUserUID(TicketOrderAddActivity.this)
                , Common.GetTicketCode(TicketOrderAddActivity.this, params.getDS())
                , isNext
                , seats.get(position).getKEY()
                , seats.get(position).getH7()
                , "2"
                , seats.get(position).getCA()
                , priceKey
                , seatKey
                , flightKey);
        MyLog.I(parms);
        actionCommon = new ActionCommonImpl<BeanOutString>(TicketOrderAddActivity.this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), parms, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // A FAG of "404" sends the user back to the main page. "1" clears isPat and
                // reloads the order. Anything else, including null data, shows the generic error.
                if (data != null && "404".equals(data.getFAG())) {
                    Common.Toast(TicketOrderAddActivity.this, "操作超时，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                } else if (data != null && "1".equals(data.getFAG())) {
                    isPat = "";//代表重新刷新订单
                    getOrderInfo();
                } else {
                    Common.Toast(TicketOrderAddActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                initError(errorEvent, message);
            }
        });
    }

    private void selectTimeZj() {
        String[] strings = getResources().getStringArray(R.array.time_zj);
        List<BeanSpinnerData> beanSpinnerData = new ArrayList<>();
        for (String s : strings) {
            beanSpinnerData.add(new BeanSpinnerData("", s, ""));
        }
        // The current time text is passed in so the dialog can show it as the present choice. The
        // result goes to both the time and the time-value views.
        new CustomSelectDialog(TicketOrderAddActivity.this,
                R.style.ThemeShouInfoDialog, beanSpinnerData, tv_delivery_time.getText().toString(),
                tv_delivery_time, tv_delivery_time_value, "选择时间").show();
    }

    private void selectDate() {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mYear = year;
                // The picker reports a 0-based month; it is stored 1-based so it matches the
                // now-month in selectTime and the text output.
                mMonth = monthOfYear + 1;
                mDay = dayOfMonth;
                selectTime();
            }
        };
        // mMonth holds a 1-based month, so it is shifted back to the picker's 0-based month.
        DatePickerDialog dpd = new DatePickerDialog(TicketOrderAddActivity.this, listener, mYear, mMonth - 1, mDay);
        // Days before today cannot be picked, so only the time on the current day needs the check
        // in selectTime.
        dpd.getDatePicker().setMinDate(new Date().getTime());
        dpd.show();
    }

    private void selectTime() {
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                hour = hourOfDay;
                min = minute;
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                int nowMin = calendar.get(Calendar.MINUTE);
                int nowMonth = calendar.get(Calendar.MONTH) + 1;
                int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Only month and day are compared with now. When the chosen date is today, a time
                // earlier than the current hour and minute reopens the time picker. For example,
                // at 14:30 picking 14:20 is rejected and 14:45 is accepted.
                if (nowMonth == mMonth && nowDay == mDay) {
                    if (nowHour > hour) {
                        Common.ToastCenter(TicketOrderAddActivity.this, "您选择的时间已过，请重新选择！");
                        selectTime();
                        return;
                    } else if (nowHour == hour) {
                        if (nowMin > min) {
                            Common.ToastCenter(TicketOrderAddActivity.this, "您选择的时间已过，请重新选择！");
                            selectTime();
                            return;
                        }
                    }
                }
                // Month, day, hour and minute are padded to two digits. For example, month 3, day
                // 7 and 9:05 give "-03-07 09:05" after the year.
                tv_delivery_time.setText(mYear + "-" +
                        (mMonth < 10 ? "0" + mMonth : mMonth) + "-" +
                        (mDay < 10 ? "0" + mDay : mDay) + " " +
                        (hour < 10 ? "0" + hour : hour) + ":" +
                        (min < 10 ? "0" + min : min));
            }
        };
        new TimePickerDialog(TicketOrderAddActivity.this, listener, hour, min, true).show();
    }
}
