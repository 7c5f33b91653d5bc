/*
 * Works like TicketOrderDesAdapter, but with a ListSelectReasonDialog. It shows the options as
 * radio rows and tracks the chosen text in strInfo. During rendering, a non-empty strInfo that is
 * not in listData is moved into the dialog's edit_des, ll_des is shown, and the choice falls back
 * to the ticket_yy_qt string. The radio and the whole row both react to taps: they read the row's
 * label, clear the other attached radios, and then show ll_des for the ticket_yy_qt text or call
 * dialog.returnData with it. getView depends on the full constructor having supplied strInfo,
 * dialog, listView and myContext.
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
import com.ellefen.newtmc.acivity.ticket.ListSelectReasonDialog;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderReasonDesAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context myContext;
    /**
     * The constructor and setData take over the caller's list as it is. setData triggers no
     * redraw, so notifyDataSetChanged has to follow it.
     */
    private List<String> listData= new ArrayList<>();;
    /**
     * The single selected option, where an empty string means no choice. Every row reads it, and
     * getView plus both handlers can rewrite it.
     */
    private String strInfo;
    private ListView listView;
    private ListSelectReasonDialog dialog;

    /**
     * After this constructor getCount is 0 and the fields getView relies on are still unset.
     */
    public TicketOrderReasonDesAdapter(Context context){
        mInflater=LayoutInflater.from(context);
    }
    public TicketOrderReasonDesAdapter(Context context, ListSelectReasonDialog listSelectDialog, List<String> listData, ListView listView, String strInfo){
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
     * A field that is reset on each call, so its value is only valid inside one getView.
     */
    private ViewHolder mHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mHolder = null;
        // A new row is inflated and its subviews are stored in the tag. A recycled row reuses the
        // stored holder.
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

        // flag stays true for an empty strInfo or one found in listData. If strInfo is "X" and
        // listData is ["A","B"], flag is false, so "X" goes to edit_des and the ticket_yy_qt
        // string becomes the choice. If that string is itself in listData, later calls find it
        // there and do not repeat the fallback.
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
        // Setting checked or unchecked in both cases clears any state left over from a recycled
        // row.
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
                // Unchecks every attached row except the one showing position.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    // A child's adapter position is its index plus the first visible position.
                    // Rows that are not attached are corrected by getView through strInfo when
                    // they scroll in.
                    if ( i + listView.getFirstVisiblePosition() != position) {
                        RadioButton a = (RadioButton) listView.getChildAt(i)
                                .findViewById(R.id.cb_check);
                        a.setChecked(false);
                    }
                }
                // The ticket_yy_qt text opens ll_des for free-text input and leaves the dialog
                // open. Any other choice is returned right away.
                if(strInfo.equals(myContext.getString(R.string.ticket_yy_qt))){
                    dialog.ll_des.setVisibility(View.VISIBLE);
                }else{
                    dialog.returnData(strInfo);
                }

            }
        });

        // Every getView call installs a new listener in place of the previous one. They all behave
        // the same, so replacing them changes nothing.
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
