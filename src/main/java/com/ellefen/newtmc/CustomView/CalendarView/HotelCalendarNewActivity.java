/*
 * Lets the user pick a hotel check-in and check-out range. onCreate injects the views, sizes the
 * top bar, then reads the "dateIn" and "dateOut" intent extras. It parses them as yyyy-MM-dd and
 * hands them to the vertical calendar through a built config. When the calendar reports a chosen
 * range, both dates are formatted back to yyyy-MM-dd and passed with result code 13 to
 * Common.PageCloseResult. The back button and the back key instead pass RESULT_OK with no bundle.
 */
package com.ellefen.newtmc.CustomView.CalendarView;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//酒店日期选择
@ContentView(R.layout.activity_calendar_view)
public class HotelCalendarNewActivity extends BaseActivity {

    private MNCalendarVertical mnCalendarVertical;
    private String sp_inday;
    private String sp_outday;
    private Date startDate;
    private Date endDate;
    /**
     * Used only to format the chosen dates, with the same pattern used for parsing, so the
     * returned strings match the incoming extras.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setTopInfo, which reads the injected txtTitle; it also wires the @Event
        // back handler.
        x.view().inject(this);//绑定注解
        setTopInfo();
        initData();
        bindLisenter();

    }

    //处理TopView
    private void setTopInfo() {
        txtTitle.setText("选择日期");
        ((LinearLayout) findViewById(R.id.ll_top_boot)).getLayoutParams().height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    //初始化数据
    private void initData() {
        sp_inday = getIntent().getStringExtra("dateIn");
        sp_outday = getIntent().getStringExtra("dateOut");

        // If parsing fails, the exception is only printed, and the failing date and any later one
        // stay null before reaching the config.
        try {
            startDate = LunarCalendarUtils.stringToDate(sp_inday, new SimpleDateFormat("yyyy-MM-dd"));
            endDate = LunarCalendarUtils.stringToDate(sp_outday, new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mnCalendarVertical = (MNCalendarVertical) findViewById(R.id.mnCalendarVertical);
        // The incoming range becomes the calendar's start and end selection.
        MNCalendarVerticalConfig mnCalendarVerticalConfig = new MNCalendarVerticalConfig.Builder().setStart_Date(startDate)
                .setEnd_Date(endDate).build();
        mnCalendarVertical.setConfig(mnCalendarVerticalConfig);
    }

    private void bindLisenter() {
        mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                String indateStr = sdf.format(startDate);
                String outDateStr = sdf.format(endDate);

                Bundle bundle = new Bundle();
                bundle.putString("dateIn", indateStr);
                bundle.putString("dateOut", outDateStr);
                // The bundle keys equal the incoming extra names, so a caller can feed the result
                // straight back into this page.
                Common.PageCloseResult(HotelCalendarNewActivity.this, 13, bundle);
            }
        });
    }

    //返回点击
    @Event(value = R.id.imgBack)
    private void backOnClick(View view) {
        Common.PageCloseResult(this, RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Common.PageCloseResult(this, RESULT_OK);
        }
        // Super still runs after the result call, so default back handling also happens.
        return super.onKeyDown(keyCode, event);
    }
}
