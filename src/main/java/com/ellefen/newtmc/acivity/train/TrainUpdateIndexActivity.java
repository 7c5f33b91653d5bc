/*
 * Lets a user prepare a change to a train ticket. The screen shows the departure date, start city,
 * destination and passenger passed in through the intent, opens a calendar or city picker for new
 * values, and forwards the edited values to TrainUpdateListActivity. initView reads the extras and
 * then decides, from orderType and from the value Util.isUpdateStation returns for the start date,
 * whether the destination controls are locked. The query step relies on that decision in two
 * places: timeNum sizes the calendar request, and the city label's text becomes the locked flag
 * sent onward. Picker results come back through onActivityResult and only overwrite labels.
 */
package com.ellefen.newtmc.acivity.train;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.City.TrainCityListActivity;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tctrain_update_index)
public class TrainUpdateIndexActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_update)
    private TitleBar tbTitle; //title bar
    @ViewInject(R.id.tv_update_start_date)
    private TextView tvStartDate;//起始时间
    @ViewInject(R.id.tv_update_start_city)
    private TextView tvStartCity;//起始城市
    @ViewInject(R.id.tv_update_end_city)
    private TextView tvEndCity;//目的地值
    @ViewInject(R.id.tv_update_date)
    private TextView tvUpdateDate;//选择时间
    @ViewInject(R.id.tv_update_city)
    private TextView tvUpdateCity;//选择目的地
    @ViewInject(R.id.tv_update_passengers)
    private TextView tvUpdateName;//选择乘车人
    /**
     * Both ids are passed on unchanged but under different keys: trId arrives as activity_extra_4
     * and leaves as activity_extra_3, and tpId arrives as activity_extra_6 and leaves as
     * activity_extra_4.
     */
    private String tpId;//ID
    private String trId;//ID编号
    private int orderType;  // 为 1 时不可变更目的地
    /**
     * Stays 0 when orderType is 1, because only the else branch of initStationOrDataSelect assigns
     * it; the date picker then receives num 1.
     */
    private int timeNum;//动态计算时间差



    @Override
    public void initView() {
        super.initView();
        tbTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        /**
         * 获得传递过来的数据
         */
        String startDate = getIntent().getStringExtra("activity_extra_2");
        String startCity = getIntent().getStringExtra("activity_extra");
        String endCity = getIntent().getStringExtra("activity_extra_1");
        String pName = getIntent().getStringExtra("activity_extra_3");
        trId = getIntent().getStringExtra("activity_extra_4");
        tpId = getIntent().getStringExtra("activity_extra_6");
        // A missing extra defaults to 1, which locks destination changes.
        orderType = getIntent().getIntExtra("activity_extra_7", 1);
        /**
         * 设置显示的值
         */
        if (!TextUtils.isEmpty(startDate)) {
            // Only the text before the first space is shown, so a value such as "d t" displays as
            // "d". The query later sends this shortened label, not the full extra.
            String[] dateArray = startDate.split(" ");
            tvStartDate.setText(dateArray[0]);
        }
        tvStartCity.setText(startCity);
        tvEndCity.setText(endCity);
        tvUpdateName.setText(pName);
        /**
         * 动态设置目的地或者时间选择是否可用
         */
        initStationOrDataSelect(startDate);
    }

    /**
     * 动态设置目的地或者时间选择是否可用
     *
     * @param startDate 开车时间
     */
    private void initStationOrDataSelect(String startDate) {
        if (orderType == 1) {
            tvEndCity.setClickable(false);
            tvUpdateCity.setClickable(false);
            tvEndCity.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
            tvUpdateCity.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
            // This hint text also marks the lock: the query branch compares the label against the
            // same string to set activity_extra_7.
            tvUpdateCity.setText(getString(R.string.train_update_no_hint));
        } else {
            // Any value of 48 or less locks the destination in the same way as orderType 1. Above
            // 48 the controls keep their layout state.
            timeNum = Util.isUpdateStation(startDate);
            if (timeNum <= 48) {
                tvEndCity.setClickable(false);
                tvUpdateCity.setClickable(false);
                tvEndCity.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
                tvUpdateCity.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
                tvUpdateCity.setText(getString(R.string.train_update_no_hint));
            }
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_update;
    }

    @Event({R.id.tv_update_date, R.id.tv_update_city, R.id.tv_query})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_date:
                //点击时间
                Bundle dateBundle = new Bundle();
                dateBundle.putString("numtype", "train");
                dateBundle.putString("date", tvStartDate.getText().toString());
                // One more than timeNum is sent, for example 49 when timeNum is 48, or 1 when
                // orderType 1 left timeNum at 0.
                dateBundle.putInt("num", timeNum + 1);
                /**
                 * 修改选择时间
                 */
                Common.ToPageResult(this, CalendarSinglePickActivity.class, 3, dateBundle);
                break;
            case R.id.tv_update_city:
                //跳转到选择城市
                Common.ToPageResult(this, TrainCityListActivity.class, 10);
                break;
            case R.id.tv_query:
                //跳转到变更列表
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", tvStartCity.getText().toString());
                bundle.putString("activity_extra_1", tvEndCity.getText().toString());
                bundle.putString("activity_extra_2", tvStartDate.getText().toString());
                bundle.putString("activity_extra_3", trId);
                bundle.putString("activity_extra_4", tpId);
                bundle.putInt("activity_extra_6", orderType);
                // This is true only when the city label's text equals the train_update_no_hint
                // string.
                bundle.putBoolean("activity_extra_7", tvUpdateCity.getText()
                        .toString().equals(getString(R.string.train_update_no_hint)));
                // Request code 10 is shared with the city picker, so a result from the change list
                // that carries cityName and cityCode is also applied to the destination label.
                Common.ToPageResult(this, TrainUpdateListActivity.class, 10, bundle);
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 3) {
            String dateStr = data.getStringExtra("dateStr");
            // An empty or missing dateStr keeps the current date.
            if (dateStr != null && dateStr.length() > 0) {
                tvStartDate.setText(dateStr);
            }
        }
        if (requestCode == 10) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            // Both name and code must be non-empty; only the name is displayed and the code is not
            // kept.
            if (cityName != null && cityName.length() > 0 && cityCode != null && cityCode.length() > 0) {
                tvEndCity.setText(cityName);
            }
        }
    }
}
