/*
 * Fills rows of item_ticket_order_list from SysOrderEntity orders. Each row shows the acceptance
 * time, the amount, the status text and its color from Common, the order number, a booking-type
 * icon, the payment-status area, a passenger summary, and one inflated sub-row for each segment in
 * ORDER_SAIL. Tapping ll_order or ll_order_info opens TicketOrderInfoActivity through
 * Common.ToPageResult, with request code 11 and the order number under "orderNumber". getView uses
 * myContext for strings and colors, so it must be set to an Activity.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TicketOrderSignListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * setData swaps in the caller's list without calling notifyDataSetChanged.
     */
    private List<SysOrderEntity> list= new ArrayList<>();
    private Activity myContext;
    private int index = 0;
    private ListView listView;

    public TicketOrderSignListAdapter(Activity context, List<SysOrderEntity> list, ListView listView){
        this.myContext = context;
        this.listView = listView;
        this.list = list;
        mInflater=LayoutInflater.from(context);
    }
    /**
     * myContext is set here only when context is an Activity. The list starts empty, so getView is
     * not reached until setData supplies items.
     */
    public TicketOrderSignListAdapter(Context context){
        if (context instanceof Activity) {
            myContext = (Activity) context;
        }
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public void setData(List<SysOrderEntity> list){
        this.list = list;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    private ViewHolder mHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view that a branch below may skip has to be reset or it will
        // keep the previous order's content.
        mHolder = null;
        if (convertView==null){
            convertView = mInflater.inflate(R.layout.item_ticket_order_list, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.rootView);

            mHolder.tv_ddsj = (TextView) convertView.findViewById(R.id.tv_ddsj);
            mHolder.tv_zje = (TextView) convertView.findViewById(R.id.tv_zje);
            mHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            mHolder.tv_ddh = (TextView) convertView.findViewById(R.id.tv_ddh);
            mHolder.tv_cjr = (TextView) convertView.findViewById(R.id.tv_cjr);
            mHolder.ll_order = (LinearLayout) convertView.findViewById(R.id.ll_order);
            mHolder.ll_order_info = (LinearLayout) convertView.findViewById(R.id.ll_order_info);
            mHolder.ll_pay = (LinearLayout) convertView.findViewById(R.id.ll_pay);
            mHolder.btn_pay_ok = (TextView) convertView.findViewById(R.id.btn_pay_ok);
            mHolder.ll_pay_states = (LinearLayout) convertView.findViewById(R.id.ll_pay_status);
            mHolder.img_order_type = (ImageView) convertView.findViewById(R.id.img_order_type);
            mHolder.img_pay_type = (ImageView) convertView.findViewById(R.id.img_pay_type);
            mHolder.ll_ticket_order_list_item_body = (LinearLayout) convertView.findViewById(R.id.ll_ticket_order_list_item_body);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder)convertView.getTag();
        }
        SysOrderEntity order = (SysOrderEntity) getItem(position);
        try {
            // Parses ORDER_ACCEPTDATE and formats it again with the same pattern. If a
            // ParseException is thrown, tv_ddsj keeps its old text.
            Date date = Util.stringToDate(order.getORDER_ACCEPTDATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            String s_ddsj = Util.dateToString(date, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            mHolder.tv_ddsj.setText(s_ddsj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The second test asks whether the status is a substring of "无效", so "无", "效" and an empty
        // status also hide ll_pay_states.
        if(order.getORDER_STATES().equals("已取消") || "无效".contains(order.getORDER_STATES())){
            mHolder.ll_pay_states.setVisibility(View.GONE);
        }else{
            // For the online-payment type id, ll_pay_states is shown only when ORDER_PAYSTATIS is
            // "已付款" or "已支付". Any other type always shows it, with the icon_yuejie image.
            if(order.getORDER_SUBPMTYPE().equals(myContext.getString(R.string.zf_zxzf_id))){

                mHolder.ll_pay.setVisibility(View.VISIBLE);
                mHolder.img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
                if(order.getORDER_PAYSTATIS().equals("已付款") ||
                        order.getORDER_PAYSTATIS().equals("已支付")){
                    mHolder.ll_pay.setVisibility(View.GONE);
                    mHolder.ll_pay_states.setVisibility(View.VISIBLE);
                }else{
                    mHolder.ll_pay_states.setVisibility(View.GONE);
                }

            }else {
                mHolder.ll_pay_states.setVisibility(View.VISIBLE);
                mHolder.img_pay_type.setImageResource(R.mipmap.icon_yuejie);
            }
        }
        // Runs after the branch above, so ll_pay ends up hidden on every row even where that
        // branch made it visible.
        mHolder.ll_pay.setVisibility(View.GONE);
        mHolder.tv_zje.setText("￥"+order.getORDER_SHOULD_FEE());
        mHolder.tv_status.setText(Common.GetNewStatus(order.getORDER_STATES()));
        mHolder.tv_status.setTextColor(Common.getTextColorByStatus(myContext,order.getORDER_STATES()));
        mHolder.tv_ddh.setText(""+order.getORDER_NO());
        // If ORDER_ISWEB matches neither resource string, the icon is cleared.
        if(myContext.getString(R.string.yg).equals(order.getORDER_ISWEB())){
            mHolder.img_order_type.setImageResource(R.mipmap.icon_yingong);
        }else if(myContext.getString(R.string.ys).equals(order.getORDER_ISWEB())) {
            mHolder.img_order_type.setImageResource(R.mipmap.icon_yinsi);
        }else {
            mHolder.img_order_type.setImageDrawable(null);
        }
        String ORDER_SAIL = order.getORDER_SAIL();
        // Clears segments left from a recycled row, also when this order has no segment data.
        mHolder.ll_ticket_order_list_item_body.removeAllViews();
        // Segments are separated by "|" and their fields by ",". Field 1 and field 2 make the
        // route "X-Y", field 5 is the date, field 9 is the flight and field 10 is the cabin.
        if(ORDER_SAIL != null && ! ORDER_SAIL.isEmpty()) {

            String[] ORDER_SAILs = null;
            if(ORDER_SAIL.contains("|")) {
                // The pipe is escaped because split takes a regex. Trailing empty pieces are
                // dropped, and empty pieces in the middle are skipped below.
                ORDER_SAILs = ORDER_SAIL.split("\\|");
            }else{
                ORDER_SAILs = new String[1];
                ORDER_SAILs[0] = ORDER_SAIL;
            }
            for(int i = 0; i < ORDER_SAILs.length; i++){
                if(ORDER_SAILs[i].equals("")){
                    continue;
                }
                String[] str = ORDER_SAILs[i].split(",");;
                // fields up to index 10 are read below
                if (str != null && str.length > 10) {
                    String sj = "";
                    Date date = null;
                    try {
                        date = Util.stringToDate(str[5], new SimpleDateFormat("yyyy-MM-dd"));
                        Calendar calendar = Calendar.getInstance() ;
                        calendar.setTime(date) ;
                        int year = calendar.get(Calendar.YEAR) ;
                        int month = calendar.get(Calendar.MONTH) +1 ;
                        int day = calendar.get(Calendar.DAY_OF_MONTH) ;
                        // The month is 1-based after the +1 and is not zero-padded, so month 3,
                        // day 7 shows as "3-7". If parsing fails, sj stays empty.
                        sj = ""+(month)+"-"+day;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String xc = str[1]+"-"+str[2];
                    String hb = str[9];
                    String cw = "("+str[10]+"舱)";
                    // The label uses the raw index i, so a skipped empty or short piece still uses
                    // up a number.
                    String c_ = "第"+(i+1)+"段";
                    // addView inflates without attaching, so this call is what puts the segment
                    // row into the body.
                    mHolder.ll_ticket_order_list_item_body.addView(addView(mHolder.ll_ticket_order_list_item_body, c_, sj, xc, hb, cw));
                }
            }
        }

        // With "|", the text becomes the first name plus the count, so "A|B|C" shows "A等3人".
        // Without "|", the whole string is shown. A null value leaves tv_cjr unchanged.
        String ORDER_PE = order.getORDER_PE();
        if(ORDER_PE != null) {
            String[] PE = null;
            if(ORDER_PE.contains("|")) {
                PE = ORDER_PE.split("\\|");
                // Guards the case "|", which split turns into an empty array because trailing
                // empty strings are removed.
                if(PE.length > 0) {
                    mHolder.tv_cjr.setText(PE[0] + "等" + PE.length + "人");
                }
            }else{
                mHolder.tv_cjr.setText(ORDER_PE);
            }
        }
        // The listener captures this row's order, and request code 11 identifies the detail page
        // when its result comes back.
        mHolder.ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("你点击了查看详情按钮" + position);
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", "" + order.getORDER_NO());
                Common.ToPageResult(myContext, TicketOrderInfoActivity.class, 11, bundle);
            }
        });
        mHolder.ll_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("你点击了查看详情按钮"+position);
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", ""+order.getORDER_NO());
                Common.ToPageResult(myContext, TicketOrderInfoActivity.class, 11, bundle);
            }
        });

        return convertView;
    }

    /**
     * Inflates one segment line, using content only to resolve layout params, and then replaces
     * them with full-width, wrap-height params and zero margins.
     */
    private View addView(LinearLayout content, String c_, String sj, String xc, String hb, String cw) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(myContext).inflate(R.layout.item_ticket_order_list_item,
                content, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        TextView tv_c = (TextView) view.findViewById(R.id.tv_c);
        TextView tv_sj = (TextView) view.findViewById(R.id.tv_sj);
        TextView tv_xc = (TextView) view.findViewById(R.id.tv_xc);
        TextView tv_hb = (TextView) view.findViewById(R.id.tv_hb);
        TextView tv_cw = (TextView) view.findViewById(R.id.tv_cw);

        tv_c.setText(c_);
        tv_sj.setText(sj);
        tv_xc.setText(xc);
        tv_hb.setText(hb);
        tv_cw.setText(cw);

        return view;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_zje;
        public TextView tv_ddh;
        public TextView tv_status;
        public TextView tv_ddsj;
        public TextView tv_cjr;
        public LinearLayout ll_order;
        public LinearLayout ll_order_info,ll_pay, ll_pay_states,ll_ticket_order_list_item_body;
        public TextView btn_pay_ok;
        public int position;
        public ImageView img_order_type, img_pay_type;
    }
}
