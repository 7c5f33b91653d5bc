/*
 * Binds one row per passenger on the order-confirm screen: name and department, ID type and a
 * masked ID number, outbound and return flight fields, and insurance counts with their cost. The
 * insurance price bxdj is read from the hosting TicketOrderConfirmActivity, and the insurance
 * row's visibility comes from the Sys_Order_Rule, so the context must be that activity and rule
 * must be set. The return-flight row is hidden when its text is empty.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.TicketOrderConfirmActivity;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderConfirmUserAdapter extends BaseAdapter {
    private Sys_Order_Rule rule;
    private List<Sys_Passengers_query> listData = new ArrayList<Sys_Passengers_query>();
    private LayoutInflater mInflater;
    /**
     * Holder of the last bound row, reassigned in each getView call.
     */
    private ViewHolder mHolder;
    private Context myContext;
    private ListView listView;

    /**
     * Sets only the inflater; getView reads rule and myContext, which the four-argument
     * constructor supplies.
     */
    public TicketOrderConfirmUserAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
    }

    public TicketOrderConfirmUserAdapter(Context context,
                                         List<Sys_Passengers_query> listData, ListView listView, Sys_Order_Rule rule) {
        this.myContext = context;
        this.listView = listView;
        this.listData = listData;
        this.rule=rule;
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

    /**
     * Replaces the list reference; a redraw needs notifyDataSetChanged.
     */
    public void setData(List<Sys_Passengers_query> list) {
        this.listData = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        // A new row caches all its views in a ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_ticket_order_confirm_cjr, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.rootView);// 根布局
            mHolder.iv_user_logo = (ImageView) convertView.findViewById(R.id.iv_user_logo);//用户图片
            mHolder.htv_userid = (TextView) convertView.findViewById(R.id.htv_userid);//用户代码
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);//用户姓名
            mHolder.htv_deptid = (TextView) convertView.findViewById(R.id.htv_deptid);//部门ID
            mHolder.tv_deptname = (TextView) convertView.findViewById(R.id.tv_deptname);//部门名称

            mHolder.tv_zj_name = (TextView) convertView.findViewById(R.id.tv_zj_name);//证件类型
            mHolder.tv_zjh = (TextView) convertView.findViewById(R.id.tv_zjh);//证件号

            mHolder.tv_q_hb = (TextView) convertView.findViewById(R.id.tv_q_hb);//去程舱位/价格
            mHolder.htv_q_hbh = (TextView) convertView.findViewById(R.id.htv_q_hbh);//去程航班号
            mHolder.tv_f_hb = (TextView) convertView.findViewById(R.id.tv_f_hb);//返程舱位/价格
            mHolder.htv_f_hbh = (TextView) convertView.findViewById(R.id.htv_f_hbh);//返程航班号

            mHolder.tv_q_bx = (TextView) convertView.findViewById(R.id.tv_q_bx);//去程保险
            mHolder.tv_f_bx = (TextView) convertView.findViewById(R.id.tv_f_bx);//返程保险

            mHolder.ll_fc = (LinearLayout) convertView.findViewById(R.id.ll_fc);//返程行
            mHolder.ll_bx = (LinearLayout) convertView.findViewById(R.id.ll_bx);//保险行

            convertView.setTag(mHolder);
        } else {

            mHolder = (ViewHolder) convertView.getTag();

        }
        final Sys_Passengers_query item = (Sys_Passengers_query) getItem(position);

        // Appending "" turns a null field into the text "null" rather than throwing.
        mHolder.htv_userid.setText(item.getUSER_UID() + "");
        mHolder.tv_username.setText(item.getUSER_NAME() + "");

        mHolder.htv_deptid.setText(item.getUSER_ORGID() + "");
        mHolder.tv_deptname.setText(item.getUSER_ORGNAME() + "");

        mHolder.tv_zj_name.setText(item.getUSERNO_TYPE() + "");
        //都4位隐藏
        mHolder.tv_zjh.setText(Util.ReplaceSubString(item.getUSER_NO() + "", 4));

        mHolder.tv_q_hb.setText(item.getQ_HB() + "");
        mHolder.htv_q_hbh.setText(item.getQ_HBH() + "");

        mHolder.tv_f_hb.setText(item.getF_HB() + "");
        mHolder.htv_f_hbh.setText(item.getF_HBH() + "");

        //是否保险
        if("1".equals(rule.getIs_Show_BX()))
        {mHolder.ll_bx.setVisibility(View.VISIBLE);}
        else{mHolder.ll_bx.setVisibility(View.GONE);}
        // The insurance row above is shown only when the rule's flag is "1", and a null flag hides
        // it. Each insurance text is the count, "份/", the count times bxdj, then "元".
        // Multiplication binds before string concatenation, so 2 outbound copies at a bxdj of 30
        // give a cost part of 60.
        mHolder.tv_q_bx.setText(listData.get(position).getQ_BX()+"份/"+((TicketOrderConfirmActivity)myContext).bxdj*listData.get(position).getQ_BX()+ "元");
        // Return insurance uses the same price with F_BX.
        mHolder.tv_f_bx.setText(listData.get(position).getF_BX()+"份/"+((TicketOrderConfirmActivity)myContext).bxdj*listData.get(position).getF_BX() + "元");

        // The return row is hidden only when the bound return text is exactly empty; a null F_HB
        // shows "null" and keeps the row visible.
        if (mHolder.tv_f_hb.getText().equals("")) {
            mHolder.ll_fc.setVisibility(View.GONE);
        } else {
            mHolder.ll_fc.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cached child views of one passenger row, stored as the row's tag.
     */
    public static class ViewHolder {
        public View rootView;//根布局
        public int position;//position
        public ImageView iv_user_logo;//用户图片

        public TextView htv_deptid;//部门ID

        public TextView htv_userid;//用户代码
        public TextView tv_username;//用户姓名
        public TextView tv_deptname;//部门名称

        public TextView tv_zj_name;//证件名字
        public TextView tv_zjh;//号

        public TextView tv_q_hb;//去程舱位/价格
        public TextView htv_q_hbh;//去程航班号
        public TextView tv_f_hb;//返程舱位/价格
        public TextView htv_f_hbh;//返程航班号
        public TextView tv_q_bx;//去程保险
        public TextView tv_f_bx;//返程保险

        public LinearLayout ll_fc;//返程行
        public LinearLayout ll_bx;//保险行
    }
}
