/*
 * Lists district names like the plain search list, but colours the first match of a fixed keyword
 * in each name blue with a foreground span.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.hotel.SysHotelDistrictsEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class HotelkeywordSearchAdatper extends BaseAdapter {
    private List<SysHotelDistrictsEntity> list;
    private LayoutInflater mInflater;

    private Activity myContext;
    private ListView datalv;
    /**
     * Fixed at construction. A null or empty keyword turns highlighting off for every row.
     */
    private String keyword;

    public HotelkeywordSearchAdatper(List<SysHotelDistrictsEntity> list,
                                     Activity myContext, ListView datalv,String keyword) {
        super();
        this.list = list;
        this.myContext = myContext;
        this.datalv = datalv;
        this.keyword=keyword;
        mInflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Row reuse works as in HotelSearchDataAdatper, with the single text view kept in a holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_hotel_search_data, null);
            holder.tvdata = (TextView) convertView.findViewById(R.id.item_hotel_search_data);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //首先创建一个新的SpannableString 对象
        String text=this.list.get(position).getHT_NAME();
        SpannableString spannableString = new SpannableString(text);
        int start=-1;
        int end=-1;
        // The range runs from the start to the last character of the first occurrence of the
        // whole keyword, e.g.
        // keyword "北站" in "上海北站" gives 2..3.
        if (keyword!=null&&!"".equals(keyword)){
            // indexOf is case-sensitive and finds only the first match. A miss leaves both ends at
            // -1.
            start =	text.indexOf(keyword);
            end= start==-1 ? -1 : start+keyword.length()-1;
        }

        //首先判断是否由此文本

        if(start!=-1&&end!=-1&&(start<end||start==end)){

            ForegroundColorSpan foregroundColorSpan =	new
                    //颜色

                    ForegroundColorSpan(myContext.getResources().getColor(R.color.text_color_blue));

            // end + 1 turns the inclusive last index into the exclusive end that setSpan expects,
            // e.g. 2..3 becomes [2, 4).
            spannableString.setSpan(foregroundColorSpan,start,
                    end + 1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.tvdata.setText(spannableString);

        }else{
            // Setting the plain string replaces any span a recycled row showed before.
            holder.tvdata.setText(text);
        }

        return convertView;
    }

    class ViewHolder {

        private TextView tvdata;
    }

}
