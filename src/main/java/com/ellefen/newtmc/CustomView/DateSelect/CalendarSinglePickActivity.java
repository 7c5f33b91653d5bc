package com.ellefen.newtmc.CustomView.DateSelect;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.CustomView.CalendarView.LunarCalendarUtils;
import com.ellefen.newtmc.CustomView.CalendarView.MNCalendarVertical;
import com.ellefen.newtmc.CustomView.CalendarView.MNCalendarVerticalConfig;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Picks one travel date. In: "date" (yyyy-MM-dd, shown as chosen) and "numtype" ("train" allows 60
 * days from today, otherwise 180). Out: result code 13 with "dateStr" (yyyy-MM-dd); back returns
 * -1 without a date.
 */
@ContentView(R.layout.activity_calendar_view)
public class CalendarSinglePickActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.mnCalendarVertical)
    private MNCalendarVertical mnCalendarVertical;

    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        txtTitle.setText("选择日期");
        ((LinearLayout) findViewById(R.id.ll_top_boot)).getLayoutParams().height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);

        Date selected = null;
        try {
            selected = LunarCalendarUtils.stringToDate(getIntent().getStringExtra("date"), sdf);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int days = "train".equals(getIntent().getStringExtra("numtype")) ? 60 : 180;
        mnCalendarVertical.setConfig(new MNCalendarVerticalConfig.Builder().setSingle(true)
                .setStart_Date(selected).setMax_Days(days).build());
        mnCalendarVertical.setOnCalendarRangeChooseListener((startDate, endDate) -> {
            Bundle bundle = new Bundle();
            bundle.putString("dateStr", sdf.format(startDate));
            Common.PageCloseResult(CalendarSinglePickActivity.this, 13, bundle);
        });
    }

    @Event(value = R.id.imgBack)
    private void backOnClick(View view) {
        Common.PageCloseResult(this, RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Common.PageCloseResult(this, RESULT_OK);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
