/*
 * Draws the day cells of a trip calendar in a RecyclerView. Each TripDate becomes a cell: days
 * whose month differs from the shown month are blank, the selected day gets a filled shape, and a
 * dot marks days whose count is above zero. Dates for which Util.daysBetween from today returns
 * zero or more use blue styling, others gray. The shown month lives in a Calendar that starts at
 * the current month and moves only through changerMonth, which the fragment calls after the
 * constructor registers this adapter with it.
 */
package com.ellefen.newtmc.adapter.trip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.trip.TripDate;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.fragment.trip.FocusOnTripFragment;
import com.ellefen.newtmc.fragment.trip.MyTripFragment;

import java.util.Calendar;
import java.util.List;

/**
 * 日历适配器
 */

public class CalendarRecycViewAdapter extends BaseQuickAdapter<TripDate, BaseViewHolder>implements ChangerDateOfAdapter{

    /**
     * Fixed at construction and supplies today's date for every cell.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Month on display, cloned from calendar so moving it leaves today's date untouched.
     */
    private Calendar calendars ;
    private int nowYear;
    private int nowMonth;
    private int nowDay;


    public CalendarRecycViewAdapter(int layoutResId, @Nullable List<TripDate> data, MyTripFragment tripFragment) {
        super(layoutResId, data);
        calendars =(Calendar) calendar.clone();
        // Registers this adapter so the fragment can shift the shown month through changerMonth.
        tripFragment.setChangerDatrOfAdapter(this);
    }
    public CalendarRecycViewAdapter(int layoutResId, @Nullable List<TripDate> data, FocusOnTripFragment focusOnTripFragment) {
        super(layoutResId, data);
        calendars =(Calendar) calendar.clone();
        focusOnTripFragment.setChangerDatrOfAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, TripDate item) {
        item.getYear();
        int dateMonth = item.getMonth();
        int dateDay = item.getDay();
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH);
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, hence the +1: for March MONTH is 2 and the string holds 3.
        String nowDate = nowYear+"-"+Util.unitFormat(nowMonth+1)+"-"+Util.unitFormat(nowDay);
        int chooseMonth = calendars.get(Calendar.MONTH);
        // Cells whose month differs from the shown month keep their grid slot but show no number.
        if (dateMonth != chooseMonth){
            holder.setText(R.id.recycler_view_item_tv,"");
        }else {
            holder.setText(R.id.recycler_view_item_tv, String.valueOf(dateDay));
        }
        // Reset first because a recycled cell may still carry the selected shape.
        holder.setBackgroundRes(R.id.recycler_view_item_tv, R.color.transparent);
        // Zero or more days from today per Util.daysBetween gets the blue style and dot; anything
        // else gets gray.
        if (Util.daysBetween(nowDate, item.getDate()) >= 0) {
            // The selected day must also be in the shown month, so a blank cell with the same day
            // number is not highlighted.
            if (item.getSelectDay()==dateDay &&dateMonth == chooseMonth){
                holder.setTextColor(R.id.recycler_view_item_tv, mContext.getResources().getColor(R.color.white));
                holder.setBackgroundRes(R.id.recycler_view_item_tv, R.drawable.calendar_blue_shape);
            }else {
                holder.setTextColor(R.id.recycler_view_item_tv,mContext.getResources().getColor(R.color.c_333333));
            }
            if (item.getCount() > 0) {
                holder.setVisible(R.id.recycler_view_item_img,true);
                holder.setImageDrawable(R.id.recycler_view_item_img,mContext.getResources().getDrawable(R.drawable.icon_bule_spot));
            }else {
                holder.setVisible(R.id.recycler_view_item_img,false);
            }
        }else {
            if (item.getSelectDay()==dateDay &&dateMonth == chooseMonth){
                holder.setTextColor(R.id.recycler_view_item_tv, mContext.getResources().getColor(R.color.white));
                holder.setBackgroundRes(R.id.recycler_view_item_tv, R.drawable.calendar_gray_shape);
            }else {
                holder.setTextColor(R.id.recycler_view_item_tv,mContext.getResources().getColor(R.color.text_color_gray_999999));
            }
            if (item.getCount() > 0) {
                holder.setVisible(R.id.recycler_view_item_img,true);
                holder.setImageDrawable(R.id.recycler_view_item_img,mContext.getResources().getDrawable(R.drawable.icon_gray_spot));
            }else {
                holder.setVisible(R.id.recycler_view_item_img,false);
            }
        }
    }

    /**
     * Moves the shown month by i, backwards when negative, with Calendar.add rolling the year:
     * from December, i = 1 gives January of the next year. Cells only change once the list is
     * redrawn.
     */
    @Override
    public void changerMonth(int i) {
        calendars.add(Calendar.MONTH,i);
    }
}
