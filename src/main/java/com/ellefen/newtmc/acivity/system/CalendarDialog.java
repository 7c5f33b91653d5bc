/*
 * A day-of-month picker dialog: a grid of 31 entries named "1" to "31", with the entry matching
 * the given day pre-marked. Tapping an entry writes it back as "<n>号" into the caller's TextView,
 * re-marks the list and closes the dialog. The four-argument constructor supplies the TextView and
 * day that bindData reads; the one-argument constructor leaves them null.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.system.CalendarAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalendarDialog extends Dialog {
    private Context context;
    private GridView gridView;
    private TextView tv_time;
    private String day;
    private List<BeanTicketListScreen> day_list;
    private CalendarAdapter adapter;


    public CalendarDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CalendarDialog(Context context, int themeResId, TextView tv_time, String day) {
        super(context, themeResId);
        this.context = context;
        this.tv_time = tv_time;
        this.day = day;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_calendar_day);
        init();
    }

    private void init() {
        gridView = (GridView) findViewById(R.id.view_calendar_gridview);
        bindData();
    }

    private void bindData() {
        day_list = new ArrayList<>();
        // The grid always has 31 days, whatever the month.
        for (int i = 0; i <31 ; i++) {
            // Names are built as i+1 plus an empty string, so i=0 gives "1" and i=30 gives "31".
            BeanTicketListScreen entity = new BeanTicketListScreen("", i+1+"", "", false);
            day_list.add(entity);
        }

        // The 号 suffix is stripped before matching, so "5号" selects entry "5"; a value such as
        // "05号" matches nothing and leaves every entry unchecked.
        day = day.replace("号", "");
        for (int i = 0; i < day_list.size(); i++) {
            if (day_list.get(i).getName().equals(day)){
                day_list.get(i).setIsCheck(true);
            }else{
                day_list.get(i).setIsCheck(false);
            }
        }

        adapter = new CalendarAdapter(context, day_list,day);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The written text uses the same "<n>号" form the dialog accepts, so position 4
                // writes "5号" and reopening with that text pre-selects day 5.
                tv_time.setText(day_list.get(position).getName()+"号");
                for (int i = 0; i < day_list.size(); i++) {
                    if (position==i){
                        day_list.get(i).setIsCheck(true);
                    }else{
                        day_list.get(i).setIsCheck(false);
                    }
                }
                // The grid is refreshed before dismiss so the list reflects the new choice.
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }
}
