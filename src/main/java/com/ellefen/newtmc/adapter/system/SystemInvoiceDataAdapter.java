/*
 * Shows a list of strings as single-choice rows, each with a RadioButton, and reports the chosen
 * string to an InvoiceInfoDialog. The strInfo field holds the current choice and is shared between
 * getView and both click listeners. When getView binds a row, the row is checked if its text
 * equals strInfo. A click stores the tapped row's text in strInfo, unchecks the other visible rows
 * and calls dialog.returnData.
 */
package com.ellefen.newtmc.adapter.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.ticket.InvoiceInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class SystemInvoiceDataAdapter extends BaseAdapter {

    private List<String> listData = new ArrayList<>();//这里泛型是每个item的实体类
    private ViewHolder mHolder;

    private String strInfo;
    private ListView listView;
    private Context myContext;
    private InvoiceInfoDialog dialog;
    private LayoutInflater mInflater;

    /**
     * This constructor leaves strInfo, listView, myContext and dialog null. getView uses all four,
     * so only the five-argument constructor prepares the adapter for display.
     */
    public SystemInvoiceDataAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }


    public SystemInvoiceDataAdapter(Context myContext, InvoiceInfoDialog dialog, List<String> listData, ListView listView, String strInfo) {
        this.myContext = myContext;
        this.listView = listView;
        this.listData = listData;
        this.strInfo=strInfo;
        this.dialog=dialog;
        mInflater = LayoutInflater.from(myContext);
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
     * Only the reference is replaced; no notify call is made, so the caller has to refresh the
     * list.
     */
    public void setData(List<String> listData) {
        this.listData = listData;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is a field that is overwritten on every call, taken either from a new
        // inflation or from the recycled view's tag.
        mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_order_add_des_yy,parent,false);

            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.rootView);
            mHolder.tv_yy =  convertView.findViewById(R.id.tv_yy);
            mHolder.ll_check =  convertView.findViewById(R.id.ll_check);
            mHolder.cb_check =  convertView.findViewById(R.id.cb_check);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        String name= String.valueOf(getItem(position));
        mHolder.tv_yy.setText(name);

        //如果信息不在列表中，就用用户名中的抬头
        boolean isRight=true;
        // A non-empty strInfo that matches no list entry is replaced by the ticket_user_name
        // string. For example, with ["A","B"] and strInfo "C", a row is checked only if that
        // resource string is in the list. An empty strInfo stays empty.
        if(!strInfo.equals("")) {
            isRight=false;
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).equals(strInfo)) {
                    isRight = true;
                    break;
                }
            }
        }
        if(!isRight){
            strInfo=myContext.getString(R.string.ticket_user_name);
        }

        if (strInfo.equals(name)) {
            mHolder.cb_check.setChecked(true);
        } else {
            mHolder.cb_check.setChecked(false);
        }

        mHolder.cb_check.setTag(position);
        mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RadioButton cb=(RadioButton) v;
                // A fresh row is built for this position and its label is read back, which gives
                // the same text as getItem(position).
                View view = listView.getAdapter().getView(position, null, listView);
                final TextView tv_yy = (TextView)view.findViewById(R.id.tv_yy);
                String name=tv_yy.getText().toString();

                strInfo = name;
                //取消其他项的选中状态
                for(int i=0;i<listView.getChildCount();i++) {
                    if(i+listView.getFirstVisiblePosition()!=position) {
                        RadioButton cb2 = (RadioButton) listView.getChildAt(i).findViewById(R.id.cb_check);
                        cb2.setChecked(false);
                    }
                }


                dialog.returnData(name);
            }

        });

        // The listener is set on the whole ListView on every getView call, so the latest one
        // replaces the earlier ones. Its position parameter is the tapped row, not the row being
        // bound.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取选中的listView中的Item项的值
                View view2 = listView.getAdapter().getView(position, null, listView);
                final TextView tv_yy = (TextView)view2.findViewById(R.id.tv_yy);
                String name=""+tv_yy.getText();

                strInfo = name;
                //取消其他项的选中状态
                for(int i=0;i<listView.getChildCount();i++) {
                    if(i+listView.getFirstVisiblePosition()!=position) {
                        RadioButton cb2 = (RadioButton) listView.getChildAt(i).findViewById(R.id.cb_check);
                        cb2.setChecked(false);
                    }
                }
                ((RadioButton) view.findViewById(R.id.cb_check)).setChecked(true);

                dialog.returnData(name);
            }
        });

        return convertView;
    }

    /**
     * Holds the views found once per inflated row and is kept as the row's tag.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_yy;
        public LinearLayout ll_check;
        public RadioButton cb_check;
        public int position;
    }
}
