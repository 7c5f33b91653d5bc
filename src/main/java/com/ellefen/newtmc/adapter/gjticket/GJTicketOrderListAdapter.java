/*
 * Lists international ticket applications. Each SysInternationalApplyEntity becomes a row with its
 * ID, its time as MM-dd HH:mm, outbound and return dates as MM/dd/yyyy, the cities, a coloured
 * status and the joined passenger names. The return block is shown only for air type "2" and
 * reuses the outbound cities in reverse. dateformat and timeformat parse the strings with
 * SimpleDateFormat patterns through Util.stringToDate and rebuild them with zero padding,
 * returning an empty string when parsing throws ParseException.
 */
package com.ellefen.newtmc.adapter.gjticket;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.gjticket.OSysInternationalPassengersListEntity;
import com.ellefen.model.ViewModel.gjticket.SysInternationalApplyEntity;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GJTicketOrderListAdapter extends BaseAdapter {

    private Context myContext;

    /**
     * Held by reference; getCount and getView read it directly on each call.
     */
    private List<SysInternationalApplyEntity> listData;


    private LayoutInflater mInflater;
    private ListView listView;

    public GJTicketOrderListAdapter(List<SysInternationalApplyEntity> listData, Context context, ListView listView) {
        this.listData = listData;
        this.myContext = context;
        this.listView = listView;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One per inflated row, stored in the view tag so recycled rows reuse the lookups.
     */
    class ViewHolder {
        TextView tv_ddh;
        TextView tv_ddsj;
        TextView tv_qdate;
        TextView tv_fdate;
        TextView tv_qscity;
        TextView tv_qecity;
        TextView tv_fscity;
        TextView tv_fecity;
        TextView tv_cjr;
        TextView tv_states;
        /**
         * Captured at inflation, before any status colour is applied, so a recycled row can
         * restore the layout's own colour.
         */
        ColorStateList statesDefaultColors;
        LinearLayout ll_fc;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root's layout_ attributes from the XML are not
            // applied against the list.
            convertView = mInflater.inflate(R.layout.item_gjticket_order_list, null);
            holder.tv_ddh = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_ddh);//单号
            holder.tv_ddsj = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_ddsj);//单据时间
            holder.tv_qdate = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_sdate);//去日期
            holder.tv_fdate = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_edate);//返日期
            holder.tv_qscity = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_scity);//去起始地
            holder.tv_qecity = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_ecity);//去目的地
            holder.tv_fscity = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_fscity);//返起始地
            holder.tv_fecity = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_fecity);//返目的地
            holder.tv_cjr = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_cjr);//出行人
            holder.tv_states = (TextView) convertView.findViewById(R.id.item_gjticket_order_list_states);//状态
            holder.statesDefaultColors = holder.tv_states.getTextColors();
            holder.ll_fc = (LinearLayout) convertView.findViewById(R.id.item_gjticket_order_list_fc);//返程
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SysInternationalApplyEntity SysInternationalApply = listData.get(position);
        //判断是否是往返

        if("2".equals(SysInternationalApply.getIA_AIRTYPE())){
            // Any other air type, including null, hides the block; both branches must set
            // visibility because rows are recycled.
            holder.ll_fc.setVisibility(View.VISIBLE);
        }else{
            holder.ll_fc.setVisibility(View.GONE);
        }
        holder.tv_ddh.setText(SysInternationalApply.getIA_ID().trim());
        holder.tv_ddsj.setText(timeformat(SysInternationalApply.getIA_OPSTIME()));
        holder.tv_qdate.setText(dateformat(SysInternationalApply.getIA_SDATE()));
        holder.tv_fdate.setText(dateformat(SysInternationalApply.getIA_EDATE()));
        holder.tv_qscity.setText(SysInternationalApply.getIA_SCITYNAME());
        holder.tv_qecity.setText(SysInternationalApply.getIA_ECITYNAME().trim());
        // The return leg runs from the outbound destination back to the outbound origin, so the
        // two city names are swapped rather than read from separate fields.
        holder.tv_fscity.setText(SysInternationalApply.getIA_ECITYNAME().trim());
        holder.tv_fecity.setText(SysInternationalApply.getIA_SCITYNAME());
        String s = SysInternationalApply.getIA_STATES();
        holder.tv_states.setText(s);
        // Only these three states set a colour. Any other state gets the layout's default colour
        // back.
        if ("新申请".equals(s)) {
            holder.tv_states.setTextColor(myContext.getResources().getColor(R.color.text_color_blue));
        } else if ("已处理".equals(s)) {
            holder.tv_states.setTextColor(myContext.getResources().getColor(R.color.text_color_green));
        } else if ("无效".equals(s)) {
            holder.tv_states.setTextColor(myContext.getResources().getColor(R.color.text_color_one));
        } else {
            // Needed because a recycled row may still carry a colour set for an earlier status.
            holder.tv_states.setTextColor(holder.statesDefaultColors);
        }
        //计算乘机人
        String cjr = "";
        // Names are joined with three spaces and no leading separator; for passengers A and B the
        // text is "A   B", and a null or empty list leaves it empty.
        List<OSysInternationalPassengersListEntity> list = listData.get(position).getOSys_International_PassengersList();
        if(list!= null && list.size()>0) {
            for ( int i=0;i< list.size(); i++){
                if (i == 0){
                    cjr = list.get(0).getIP_PENAME();
                }else{
                    cjr += "   " + list.get(i).getIP_PENAME();
                }
            }
        }
        holder.tv_cjr.setText(cjr);
        return convertView;
    }

    /**
     * 数据转换  YYYY-MM-DD-->MM/DD/YYYY
     */
    private String dateformat(String date) {
        // Stays empty if parsing throws ParseException, so a malformed date shows as blank.
        String time = "";
        try {
            Date date1 = Util.stringToDate(date, new SimpleDateFormat("yyyy-MM-dd"));
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // Calendar months run from 0, so adding 1 gives 1 to 12.
            int month = c.get(Calendar.MONTH)+1;//获取月份，0表示1月份
            int day  = c.get(Calendar.DATE);    //获取日
            // Values below 10 get a leading zero through the ternary: month 3 and day 7 give
            // "03/07/" followed by the year, month 9 gives "09", and month 12 stays "12".
            time = (""+(month>9?month:"0"+month) + "/" +(day>9?day:"0"+day) + "/" +c.get(Calendar.YEAR));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 数据转换  YYYY-MM-DD HH:MM:SS-->MM-DD HH:MM
     */
    private String timeformat(String date) {
        // Same fallback as dateformat: an unparseable timestamp renders as an empty string.
        String time = "";
        try {
            Date date1 = Util.stringToDate(date,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            int month = c.get(Calendar.MONTH)+1;//获取月份，0表示1月份
            int day  = c.get(Calendar.DATE);    //获取日
            // HOUR_OF_DAY gives 0 to 23, so the output uses the 24-hour clock.
            int hour  = c.get(Calendar.HOUR_OF_DAY);    //获取小时
            int mins  = c.get(Calendar.MINUTE);         //获取分钟
            // Seconds and year are dropped; hour 9 and minute 5 become "09:05" after the MM-dd
            // part.
            time = (""+(month>9?month:"0"+month) + "-" +(day>9?day:"0"+day) + " " +(hour>9?hour:"0"+hour) + ":" +(mins>9?mins:"0"+mins));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
