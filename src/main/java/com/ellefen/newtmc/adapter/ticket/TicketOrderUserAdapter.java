/*
 * Builds the passenger rows of the flight booking screen. Each row shows the passenger's ID, name,
 * department, ID type, the ID number passed through Util.ReplaceSubString, the outbound and return
 * flights, one insurance spinner per leg, a cost center, an invoice hint and an existing-order
 * hint. Sys_Order_Rule decides whether the insurance block and the invoice hint are visible and
 * which insurance option is selected by default. A value read from shared preferences decides
 * whether the cost center is shown. Row actions call into the hosting TicketOrderAddActivity: a
 * spinner change refreshes the total through SetSumJE, a confirmed delete calls
 * RemoveListViewItem, and a row tap opens the passenger edit screen for a result.
 * SetListViewHeight sets the ListView's height to the combined height of all rows.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.ellefen.common.Util;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderAddActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserUpdateActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 预定常客Adapter
 */
public class TicketOrderUserAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Shared by every getView call and overwritten on each one, so it is only valid during a
     * single bind.
     */
    private ViewHolder mHolder;
    private Context myContext;
    private String states;
    /**
     * 数据列表
     */
    private List<Sys_Passengers_query> listData = new ArrayList<>();

    /**
     * Used as the parent when rows are measured in SetListViewHeight, and also for the confirm
     * dialog.
     */
    private ListView listView;


    public static class ViewHolder {
        public View rootView;
        public TextView htv_userid;//ID
        public TextView tv_username;//乘机人
        public TextView htv_deptid;//ID
        public TextView tv_deptname;//部门
        public TextView tv_zj_name;//证件类型名字
        public TextView tv_zjh;//证件号
        public ImageView iv_user_logo;//Logo
        public TextView htv_q_hbh;//去程航班号
        public TextView tv_q_hb;//去程航班
        public TextView htv_f_hbh;//返程航班号
        public TextView tv_f_hb;//返程航班
        public Spinner sp_q_bx;
        public Spinner sp_f_bx;
        public LinearLayout ll_delete;
        public LinearLayout ll_user_info;
        public LinearLayout ll_fc;
        public int position;
        public LinearLayout ll_cjr_body;
        public LinearLayout ll_bx;
        public LinearLayout ll_cost_center;//成本中心
        public TextView tv_cost_center;//成本中心
        public TextView tv_invoice_ts;//发票提示
        TextView tvNoShowHint;
    }

    private Sys_Order_Rule rule;

    public TicketOrderUserAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Filled once in the constructor from the "NEWTMC_USER_INFO" preferences under key "USER_NO".
     * It is compared with R.string.mzhl to decide whether the cost center is visible.
     */
    private String sys_logo;

    /**
     * The context must be a TicketOrderAddActivity, because the row listeners and the dialog cast
     * it to that class. The adapter keeps a reference to data, so changes the caller makes to that
     * list appear after the next refresh.
     */
    public TicketOrderUserAdapter(final Context context, List<Sys_Passengers_query> data, ListView listView, Sys_Order_Rule rules, String currentTab) {
        myContext = context;
        this.listView = listView;
        listData = data;
        rule = rules;
        states = currentTab;
        mInflater = LayoutInflater.from(myContext);
        sys_logo = Common.SPGet(myContext, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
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
     * Only swaps the list reference. The caller has to call notifyDataSetChanged for the rows to
     * update.
     */
    public void setData(List<Sys_Passengers_query> list) {
        listData = list;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_order_cjr, parent, false);
            mHolder = new ViewHolder();
            //根视图
            mHolder.rootView = convertView.findViewById(R.id.rootView);
            //删除
            mHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            //用户Logo
            mHolder.iv_user_logo = (ImageView) convertView.findViewById(R.id.iv_user_logo);
            //用户ID
            mHolder.htv_userid = (TextView) convertView.findViewById(R.id.htv_userid);
            //姓名
            mHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            //部门ID
            mHolder.htv_deptid = (TextView) convertView.findViewById(R.id.htv_deptid);
            //部门名称
            mHolder.tv_deptname = (TextView) convertView.findViewById(R.id.tv_deptname);
            //证件类型
            mHolder.tv_zj_name = (TextView) convertView.findViewById(R.id.tv_zj_name);
            //证件号
            mHolder.tv_zjh = (TextView) convertView.findViewById(R.id.tv_zjh);
            //去程航班
            mHolder.tv_q_hb = (TextView) convertView.findViewById(R.id.tv_q_hb);
            //去程航班号
            mHolder.htv_q_hbh = (TextView) convertView.findViewById(R.id.htv_q_hbh);
            //返程航班
            mHolder.tv_f_hb = (TextView) convertView.findViewById(R.id.tv_f_hb);
            //返程航班号
            mHolder.htv_f_hbh = (TextView) convertView.findViewById(R.id.htv_f_hbh);
            //去程保险
            mHolder.sp_q_bx = (Spinner) convertView.findViewById(R.id.sp_q_bx);
            //返程保险
            mHolder.sp_f_bx = (Spinner) convertView.findViewById(R.id.sp_f_bx);
            //用户信息
            mHolder.ll_user_info = (LinearLayout) convertView.findViewById(R.id.ll_user_info);
            //返程
            mHolder.ll_fc = (LinearLayout) convertView.findViewById(R.id.ll_fc);
            //点击跳转
            mHolder.ll_cjr_body = (LinearLayout) convertView.findViewById(R.id.ll_cjr_body);
            //保险
            mHolder.ll_bx = (LinearLayout) convertView.findViewById(R.id.ll_bx);
            //成本中心
            mHolder.ll_cost_center = (LinearLayout) convertView.findViewById(R.id.ll_cost_center);
            //成本中心
            mHolder.tv_cost_center = (TextView) convertView.findViewById(R.id.tv_cost_center);
            //发票提示
            mHolder.tv_invoice_ts = (TextView) convertView.findViewById(R.id.tv_invoice_ts);
            mHolder.tvNoShowHint = (TextView) convertView.findViewById(R.id.tv_no_show_hint);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The bind steps below run on every getView call. Visibility, text, spinner adapters and
        // listeners are all set again, so a recycled row keeps nothing from the passenger it
        // showed before.
        final Sys_Passengers_query entity = (Sys_Passengers_query) getItem(position);
        mHolder.htv_userid.setText(String.valueOf(entity.getUSER_UID()));
        mHolder.tv_username.setText(String.valueOf(entity.getUSER_NAME()));
        mHolder.htv_deptid.setText(String.valueOf(entity.getUSER_ORGID()));
        mHolder.tv_deptname.setText(String.valueOf(entity.getUSER_ORGNAME()));
        mHolder.tv_zj_name.setText(String.valueOf(entity.getUSERNO_TYPE()));
        mHolder.tv_zjh.setText(Util.ReplaceSubString(String.valueOf(entity.getUSER_NO()), 4));
        mHolder.tv_q_hb.setText(String.valueOf(entity.getQ_HB()));
        mHolder.htv_q_hbh.setText(String.valueOf(entity.getQ_HBH()));
        mHolder.tv_f_hb.setText(String.valueOf(entity.getF_HB()));
        mHolder.htv_f_hbh.setText(String.valueOf(entity.getF_HBH()));

        //是否显示保险------------
        if ("1".equals(rule.getIs_Show_BX())) {
            //显示保险
            mHolder.ll_bx.setVisibility(View.VISIBLE);
        } else {
            //隐藏保险
            mHolder.ll_bx.setVisibility(View.GONE);
        }
        //是否开启发票-----------------
        if ("1".equals(rule.getISNEED_INVOICE())) {
            //显示
            mHolder.tv_invoice_ts.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            mHolder.tv_invoice_ts.setVisibility(View.GONE);
        }

        //显示成本中心选项
        if (myContext.getString(R.string.mzhl).equals(sys_logo)) {
            mHolder.ll_cost_center.setVisibility(View.VISIBLE);
        } else {
            mHolder.ll_cost_center.setVisibility(View.GONE);
        }
        // An empty or missing name shows the placeholder text.
        if (!TextUtils.isEmpty(entity.getUSER_CONSTCENTERNAME())) {
            mHolder.tv_cost_center.setText("" + entity.getUSER_CONSTCENTERNAME());
        } else {
            mHolder.tv_cost_center.setText("暂无成本中心");
        }

        // The premium from the app singleton and the rule's Is_Write_BXBTX flag are passed to
        // Common.getSpinnerAdapterBx to build the insurance options.
        int p = MyApp.getInstance().getPremium();
        //保险是否必填
        String userType = rule.getIs_Write_BXBTX();
        //去程保险---------------------
        ArrayAdapter<BeanSpinnerData> adapterDlg = Common.getSpinnerAdapterBx(myContext, p, userType);
        // A new adapter is set on every bind, so the default selection below is worked out again
        // each time.
        mHolder.sp_q_bx.setAdapter(adapterDlg);
        //判断是否开启保险并且显示保险的条件
        if (Common.GetUserType() && "1".equals(rule.getIs_Show_BX())) {
            if ("1".equals(userType)) {
                mHolder.sp_q_bx.setSelection(0);
            } else {
                if ("1".equals(rule.getCR_ISOPENBX_TRUE())) {
                    //如果为1则默认开启保险
                    mHolder.sp_q_bx.setSelection(1);
                } else {
                    mHolder.sp_q_bx.setSelection(0);
                }
            }
        }
        // A non-zero stored Q_BX replaces the default, so Q_BX 2 selects index 2 whatever the rule
        // says. A stored 0 counts as "no choice", so it cannot replace a default of 1.
        if (listData.get(position).getQ_BX() != 0) {
            mHolder.sp_q_bx.setSelection(listData.get(position).getQ_BX(), true);
        }
        //返程保险----------------------
        ArrayAdapter<BeanSpinnerData> adapterDlgFc = Common.getSpinnerAdapterBx(myContext, p, userType);
        mHolder.sp_f_bx.setAdapter(adapterDlgFc);
        //判断是否开启保险并且显示保险的条件
        if (Common.GetUserType() && "1".equals(rule.getIs_Show_BX())) {
            if ("1".equals(userType)) {
                mHolder.sp_f_bx.setSelection(0);
            } else {
                if ("1".equals(rule.getCR_ISOPENBX_TRUE())) {
                    //如果为1则默认开启保险
                    mHolder.sp_f_bx.setSelection(1);
                } else {
                    mHolder.sp_f_bx.setSelection(0);
                }
            }
        }
        if (listData.get(position).getF_BX() != 0) {
            mHolder.sp_f_bx.setSelection(listData.get(position).getF_BX(), true);
        }
        mHolder.iv_user_logo.setTag(position);
        //删除常客
        mHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除常客
                dialog(position);
            }
        });
        //去程保险下拉选择
        mHolder.sp_q_bx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //刷新总价
                ((TicketOrderAddActivity) myContext).SetSumJE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //刷新总价
                ((TicketOrderAddActivity) myContext).SetSumJE();
            }
        });
        //返程保险下拉选择
        mHolder.sp_f_bx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //刷新总价
                ((TicketOrderAddActivity) myContext).SetSumJE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //刷新总价
                ((TicketOrderAddActivity) myContext).SetSumJE();
            }
        });

        //点击修改
        mHolder.ll_cjr_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                //已经选择的常客
                bd.putSerializable("listDataSelect", (Serializable) listData);
                //规则
                bd.putSerializable("rule", rule);
                //需要修改的常客
                bd.putString("userId", String.valueOf(((Sys_Passengers_query) TicketOrderUserAdapter.this.getItem(position)).getUSER_UID()));
                Common.ToPageResult((TicketOrderAddActivity) myContext, TicketOrderUserUpdateActivity.class, 1, bd);
            }
        });

        //判断返程是否为空如果为空隐藏整个返程布局
        if (mHolder.htv_f_hbh.getText().equals("")) {
            //如果返程为空隐藏整个返程布局
            mHolder.ll_fc.setVisibility(View.GONE);
        } else {
            mHolder.ll_fc.setVisibility(View.VISIBLE);
        }
        // The hint appears only for passengers that already carry an ORDER_ID. Its click listener
        // is always set, but it only works while the hint is visible, and it opens the order
        // detail screen with that ID as "orderNumber".
        if (!TextUtils.isEmpty(entity.getORDER_ID())) {
            mHolder.tvNoShowHint.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvNoShowHint.setVisibility(View.GONE);
        }
        mHolder.tvNoShowHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", entity.getORDER_ID());
                Common.ToNextPage((TicketOrderAddActivity) myContext, PlaneOrderDetailActivity.class, bundle);
            }
        });
        return convertView;
    }

    /**
     * 手动设置listview高
     */
    public void SetListViewHeight() {
        // Calling getView with a null convertView inflates a new, fully bound row for each item,
        // so the visible rows are not disturbed. measure(0, 0) measures each row without
        // constraints. For example, 3 rows of 200px with a 2px divider give 600 + 2 × 2 = 604px.
        // An empty list gives 0 because of Math.max.
        int totalHeight = 0;
        for (int i = 0, len = getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, getCount() - 1));
        //获取到ListView的MarginLayoutParams
        android.view.ViewGroup.MarginLayoutParams p = (android.view.ViewGroup.MarginLayoutParams) params;
        p.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 移除确定
     */
    protected void dialog(final int position) {
        // The DialogPlus content comes from dialog_message_negative. The OK button dismisses the
        // dialog and passes removal of the row to the activity's RemoveListViewItem. The cancel
        // button only dismisses it.
        DialogPlus dialog = DialogPlus.newDialog(myContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                View view1 = listView.getChildAt(position);
                                ((TicketOrderAddActivity) myContext).RemoveListViewItem(position);
                                dialog.dismiss();
                                break;
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        // The message text is set after create(), through the holder's view, before the dialog is
        // shown.
        TextView tv_content = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        tv_content.setText("确认移除该乘机人吗");

        dialog.show();
    }
}
