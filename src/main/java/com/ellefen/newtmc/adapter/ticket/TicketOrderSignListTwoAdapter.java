/*
 * Binds a list of SysOrderEntity orders to ListView rows, each with a nested area holding one
 * child view per segment. getView reuses a recycled row through a ViewHolder kept in its tag. It
 * sets the amount, status, type icon and pay icon, then rebuilds the segment area from ORDER_SAIL,
 * where "|" separates segments and "," separates fields within one. Each segment with more than
 * ten fields becomes a child built by addView. Two areas of every row open TicketOrderInfoActivity
 * for that order's number.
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

public class TicketOrderSignListTwoAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before data arrives; the three-argument constructor and
     * setData replace it by reference.
     */
    private List<SysOrderEntity> list = new ArrayList<>();
    private Activity myContext;
    private ListView listView;
    private LayoutInflater mInflater;
    /**
     * Holder of the row being bound, shared by all getView calls and reset at the start of each,
     * so it only means something during one call.
     */
    private ViewHolder mHolder;

    /**
     * Keeps the caller's list itself, so later changes to it show once the adapter is redrawn.
     */
    public TicketOrderSignListTwoAdapter(Activity context, List<SysOrderEntity> list, ListView listView) {
        myContext = context;
        this.listView = listView;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only the inflater and, when context is an Activity, myContext are set here. The list stays
     * the empty default until setData is called, and listView stays unset.
     */
    public TicketOrderSignListTwoAdapter(Context context) {
        // getView reads string resources through myContext, so rows can only be bound when an
        // Activity was passed.
        if (context instanceof Activity) {
            myContext = (Activity) context;
        }
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids follow list order rather than the order itself.
        return position;
    }

    /**
     * Only the reference changes; rows redraw after notifyDataSetChanged is called.
     */
    public void setData(List<SysOrderEntity> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        // A new row is inflated without attaching, since the ListView attaches it. Its child views
        // are looked up once and cached in a ViewHolder stored as the tag, and a recycled row
        // reads that holder back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_order_list_two, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.rootView);
            mHolder.tv_zje = (TextView) convertView.findViewById(R.id.tv_zje);
            mHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            mHolder.tv_cjr = (TextView) convertView.findViewById(R.id.tv_cjr);
            mHolder.ll_order = (LinearLayout) convertView.findViewById(R.id.ll_order);
            mHolder.ll_order_info = (LinearLayout) convertView.findViewById(R.id.ll_order_info);
            mHolder.ll_pay = (LinearLayout) convertView.findViewById(R.id.ll_pay);
            mHolder.img_order_type = (ImageView) convertView.findViewById(R.id.img_order_type);
            mHolder.img_pay_type = (ImageView) convertView.findViewById(R.id.img_pay_type);
            mHolder.ll_ticket_order_list_item_body = (LinearLayout) convertView.findViewById(R.id.ll_ticket_order_list_item_body);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }


        final SysOrderEntity item = (SysOrderEntity) getItem(position);

        mHolder.ll_pay.setVisibility(View.GONE);
        // A subtype equal to any of three string resources gets the first icon; every other
        // subtype gets the second.
        if (item.getORDER_SUBPMTYPE().equals(myContext.getString(R.string.zf_zxzf_id)) || item.getORDER_SUBPMTYPE().equals(myContext.getString(R.string.zf_ybzf_id)) || item.getORDER_SUBPMTYPE().equals(myContext.getString(R.string.wxpay))) {
            mHolder.img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
        } else {
            mHolder.img_pay_type.setImageResource(R.mipmap.icon_yuejie);
        }
        mHolder.tv_zje.setText("￥" + item.getORDER_SHOULD_FEE());
        mHolder.tv_status.setText(item.getORDER_STATES());
        mHolder.tv_status.setTextColor(Common.getTextColorByStatus(myContext, item.getORDER_STATES()));
        // Putting the resource first lets a null ORDER_ISWEB reach the last branch, which clears
        // the icon so a recycled row does not keep the previous order's image.
        if (myContext.getString(R.string.yg).equals(item.getORDER_ISWEB())) {
            //	公务出差
            mHolder.img_order_type.setImageResource(R.mipmap.icon_yingong);
        } else if (myContext.getString(R.string.ys).equals(item.getORDER_ISWEB())) {
            //私人订单
            mHolder.img_order_type.setImageResource(R.mipmap.icon_yinsi);
        } else {
            mHolder.img_order_type.setImageDrawable(null);
        }


        String orderSailStr = item.getORDER_SAIL();
        // A recycled row still holds the segment views of the order it showed before, so they are
        // cleared first.
        mHolder.ll_ticket_order_list_item_body.removeAllViews();
        if (orderSailStr != null && !orderSailStr.isEmpty()) {
            String[] orderSails = null;
            // Without "|" the whole string is one segment. "a||b" splits into three entries, and
            // the empty one is skipped below but still counts in orderSails.length.
            if (orderSailStr.indexOf("|") != -1) {
                orderSails = orderSailStr.split("\\|");
            } else {
                orderSails = new String[1];
                orderSails[0] = orderSailStr;
            }
            for (int j = 0; j < orderSails.length; j++) {
                if (!orderSails[j].equals("")) {
                    String[] orderSailsArr = orderSails[j].split(",");
                    // fields up to index 10 are read below
                    if (orderSailsArr != null && orderSailsArr.length > 10) {
                        String xcType, cfsj, ddsj, ddrq, cfrq;
                        try {
                            // Fields 5 and 6 are parsed as yyyy-MM-dd and rewritten as MM-dd. A
                            // ParseException leaves both empty, and cfsj and ddsj are set from
                            // fields 7 and 8 afterwards in either case.
                            Date cfrqDate = Util.stringToDate(orderSailsArr[5], new SimpleDateFormat("yyyy-MM-dd"));
                            Date ddrqDate = Util.stringToDate(orderSailsArr[6], new SimpleDateFormat("yyyy-MM-dd"));
                            Calendar cfrqCalendar = Calendar.getInstance();
                            Calendar ddrqCalendar = Calendar.getInstance();
                            cfrqCalendar.setTime(cfrqDate);
                            ddrqCalendar.setTime(ddrqDate);

                            int cfrqMonth = cfrqCalendar.get(Calendar.MONTH) + 1;
                            int cfrqDay = cfrqCalendar.get(Calendar.DAY_OF_MONTH);
                            int ddrqMonth = ddrqCalendar.get(Calendar.MONTH) + 1;
                            int ddrqDay = ddrqCalendar.get(Calendar.DAY_OF_MONTH);

                            // Calendar months count from 0, hence the +1 above. Values below 10
                            // get a leading "0", so month 3, day 7 gives "03-07".
                            cfrq = (cfrqMonth < 10 ? "0" + cfrqMonth : cfrqMonth) + "-" + (cfrqDay < 10 ? "0" + cfrqDay : cfrqDay);
                            ddrq = (ddrqMonth < 10 ? "0" + ddrqMonth : ddrqMonth) + "-" + (ddrqDay < 10 ? "0" + ddrqDay : ddrqDay);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            cfsj = "";
                            ddrq = "";
                            ddsj = "";
                            cfrq = "";
                        }
                        // Fields are joined in the order 1, 3, 2, 4: with fields 1 to 4 as "A",
                        // "B", "C", "D" this gives "AC-BD".
                        String xc = orderSailsArr[1] + orderSailsArr[3] + "-" + orderSailsArr[2] + orderSailsArr[4];
                        String hbh = orderSailsArr[9];
                        String cw = "(" + orderSailsArr[10] + "舱)";
                        cfsj = orderSailsArr[7];
                        ddsj = orderSailsArr[8];
                        // Type "1" gets no label. Type "2" labels the first entry "去程:" and every
                        // later one "返程:", and type "3" labels entry j as "第(j+1)段:", so j = 2
                        // gives "第3段:". Both need more than one entry; any other case gets no
                        // label.
                        if ("1".equals(item.getORDER_TYPE())) {
                            xcType = "";
                        } else if ("2".equals(item.getORDER_TYPE()) && orderSails.length > 1) {
                            if (j == 0) {
                                xcType = "去程:";
                            } else {
                                xcType = "返程:";
                            }
                        } else if ("3".equals(item.getORDER_TYPE()) && orderSails.length > 1) {
                            xcType = "第" + (j + 1) + "段:";
                        } else {
                            xcType = "";
                        }

                        View orderSailsView = addView(mHolder.ll_ticket_order_list_item_body, xcType, cfrq, cfsj, ddrq, ddsj, xc, hbh, cw);
                        mHolder.ll_ticket_order_list_item_body.addView(orderSailsView);
                    }
                }
            }
        }
        String cjr = item.getORDER_PE();
        // Each "|" in ORDER_PE becomes a space, so "X|Y" shows as "X Y".
        mHolder.tv_cjr.setText(cjr.replace("|", " "));
        // Both listeners are set again on every bind, so a recycled row opens the order now
        // captured in item. They start the detail screen for a result with request code 11,
        // passing the order number as text and the type "orderlist".
        mHolder.ll_order.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                System.out.println("你点击了查看详情按钮" + position);
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", "" + item.getORDER_NO());
                bundle.putString("type", "orderlist");
                Common.ToPageResult(myContext, TicketOrderInfoActivity.class, 11, bundle);
            }
        });
        mHolder.ll_order_info.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                System.out.println("你点击了查看详情按钮" + position);
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", "" + item.getORDER_NO());
                bundle.putString("type", "orderlist");
                Common.ToPageResult(myContext, TicketOrderInfoActivity.class, 11, bundle);
            }
        });
        return convertView;
    }

    /**
     * Inflates one segment view, using parent only for layout parameters without attaching, so the
     * caller adds it. Width matches the parent and height wraps the content.
     */
    private View addView(LinearLayout parent, String xcType, String cfrq, String cfsj, String ddrq, String ddsj, String xc, String hbh, String cw) {
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(myContext);
        View view = inflater.inflate(R.layout.item_ticket_order_list_info, parent, false);
        linearLayoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(linearLayoutParams);
        TextView tv_cfrq = (TextView) view.findViewById(R.id.tv_cfrq);
        TextView tv_cfsj = (TextView) view.findViewById(R.id.tv_cfsj);
        TextView tv_ddrq = (TextView) view.findViewById(R.id.tv_ddrq);
        TextView tv_ddsj = (TextView) view.findViewById(R.id.tv_ddsj);
        TextView tv_xc = (TextView) view.findViewById(R.id.tv_xc);
        TextView tv_hb = (TextView) view.findViewById(R.id.tv_hb);
        TextView tv_cw = (TextView) view.findViewById(R.id.tv_cw);
        TextView tv_xc_type = (TextView) view.findViewById(R.id.tv_xc_type);
        // A null or empty label hides the label view; otherwise it is made visible and set.
        if (xcType == null || "".equals(xcType)) {
            tv_xc_type.setVisibility(View.GONE);
        } else {
            tv_xc_type.setVisibility(View.VISIBLE);
            tv_xc_type.setText(xcType);
        }
        tv_cfrq.setText(cfrq);
        tv_cfsj.setText(cfsj);
        tv_ddrq.setText(ddrq);
        tv_ddsj.setText(ddsj);
        tv_xc.setText(xc);
        tv_hb.setText(hbh);
        tv_cw.setText(cw);
        return view;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_status, tv_cjr, tv_zje;
        public LinearLayout ll_order, ll_pay, ll_order_info, ll_ticket_order_list_item_body;
        public ImageView img_pay_type, img_order_type;
        public int position;
    }
}
