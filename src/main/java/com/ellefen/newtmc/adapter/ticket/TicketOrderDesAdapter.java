/*
 * Shows a list of text options as single-choice radio rows inside a ListSelectDialog and keeps the
 * current choice in strInfo. getView draws each row and checks the radio whose text equals
 * strInfo. If strInfo is not empty and not in listData, it opens the dialog's ll_des, puts strInfo
 * into edit_des and switches the choice to the ticket_yy_qt string. A radio click and a row click
 * do the same work: they read the row text, uncheck the other visible rows, and then either open
 * ll_des for the ticket_yy_qt text or pass the text to dialog.returnData. getView needs the
 * five-argument constructor, because it reads strInfo, dialog, listView and myContext.
 */
package com.ellefen.newtmc.adapter.ticket;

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
import com.ellefen.newtmc.acivity.ticket.ListSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderDesAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context myContext;
    /**
     * The constructor and setData replace this reference rather than copying the list. setData
     * does not notify, so the caller must call notifyDataSetChanged afterwards.
     */
    private List<String> listData= new ArrayList<>();;
    /**
     * Holds the selected text, and an empty string means nothing is chosen. getView and both click
     * handlers write to it, so all rows share this one value.
     */
    private String strInfo;
    private ListView listView;
    private ListSelectDialog dialog;

    /**
     * Leaves listData empty and strInfo, dialog, listView and myContext unset.
     */
    public TicketOrderDesAdapter(Context context){
        mInflater=LayoutInflater.from(context);
    }
    public TicketOrderDesAdapter(Context context, ListSelectDialog listSelectDialog, List<String> listData, ListView listView, String strInfo){
        this.myContext = context;
        this.listView = listView;
        this.listData = listData;
        this.strInfo = strInfo;
        this.dialog = listSelectDialog;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    public void setData(List<String> listData) {
        this.listData = listData;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Kept as a field but cleared at the start of each getView, so it only means something during
     * one call.
     */
    private ViewHolder mHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        // The first inflation caches the looked-up views in the row's tag. Recycled rows take them
        // back from the tag instead of calling findViewById again.
        if (convertView==null){
            convertView=mInflater.inflate(R.layout.item_ticket_order_add_des_yy, parent, false);
            mHolder=new ViewHolder();
            mHolder.rootView=convertView.findViewById(R.id.rootView);
            mHolder.tv_yy= (TextView) convertView.findViewById(R.id.tv_yy);
            mHolder.ll_check = (LinearLayout) convertView.findViewById(R.id.ll_check);
            mHolder.cb_check = (RadioButton) convertView.findViewById(R.id.cb_check);
            convertView.setTag(mHolder);
        }else{
            mHolder=(ViewHolder)convertView.getTag();
        }

        String yy = String.valueOf(getItem(position));
        mHolder.tv_yy.setText(yy);

        // flag ends up true when strInfo is empty or equals some entry. For example, with listData
        // ["A","B"] and strInfo "C", flag is false, edit_des gets "C" and strInfo becomes the
        // ticket_yy_qt string.
        boolean flag = true;
        if(!strInfo.equals("")){
            flag = false;
            for(int i = 0; i < listData.size(); i++){
                if(listData.get(i).equals(strInfo)){
                    flag = true;
                    break;
                }
            }
        }
        if(flag == false){
            // 退票原因不在列表中展示默认展示退票其他
            dialog.ll_des.setVisibility(View.VISIBLE);
            dialog.edit_des.setText(strInfo);
            strInfo = myContext.getString(R.string.ticket_yy_qt);
        }
        // Both branches set the check state, because a recycled row would otherwise keep the state
        // of the position it showed before.
        if(strInfo.equals(yy)){
            mHolder.cb_check.setChecked(true);
        }else{
            mHolder.cb_check.setChecked(false);
        }
        mHolder.cb_check.setTag(position);

        mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioButton b = (RadioButton) view;
                @SuppressWarnings("static-access")
                View menuView = listView.getAdapter().getView(position, null, listView);
                TextView tv_yy = menuView.findViewById(R.id.tv_yy);
                strInfo = ""+tv_yy.getText();
                // getChildAt(i) shows adapter position i + getFirstVisiblePosition(). Rows off
                // screen get the right state later, when getView compares them with strInfo.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    if ( i + listView.getFirstVisiblePosition() != position) {
                        RadioButton a = (RadioButton) listView.getChildAt(i)
                                .findViewById(R.id.cb_check);
                        a.setChecked(false);
                    }
                }
                // Choosing the ticket_yy_qt text keeps the dialog open so the user can type in
                // ll_des. Any other text is handed back at once through returnData.
                if(strInfo.equals(myContext.getString(R.string.ticket_yy_qt))){
                    dialog.ll_des.setVisibility(View.VISIBLE);
                }else{
                    dialog.returnData(strInfo);
                }

            }
        });

        // This is registered again on every getView call and each one replaces the last. Every
        // copy does the same thing, so the newest one is the one that runs.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                @SuppressWarnings("static-access")
                View menuView = listView.getAdapter().getView(position, null, listView);
                TextView tv_yy = menuView.findViewById(R.id.tv_yy);
                strInfo = ""+tv_yy.getText();
                for (int i = 0; i < listView.getChildCount(); i++) {
                    if ( i + listView.getFirstVisiblePosition() != position) {
                        RadioButton a = (RadioButton) listView.getChildAt(i)
                                .findViewById(R.id.cb_check);
                        a.setChecked(false);
                    }
                }
                if(strInfo.equals(myContext.getString(R.string.ticket_yy_qt))){
                    dialog.ll_des.setVisibility(View.VISIBLE);
                }else{
                    dialog.returnData(strInfo);
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_yy;

        public LinearLayout ll_check;
        public RadioButton cb_check;
        public int position;
    }
}
