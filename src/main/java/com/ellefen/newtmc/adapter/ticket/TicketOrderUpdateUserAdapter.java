/*
 * Shows one row per passenger with the passenger's name and a switch, inside an Android list.
 * Turning a row's switch reports that row's position and the new on/off state to the listener
 * given through setMyOnCheckedChangeListener. The two-argument constructor supplies the list that
 * getCount, getItem and getView read.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.newtmc.CustomView.SwitchButton;
import com.ellefen.newtmc.R;

import java.util.List;

/**
 * 客票修改人员选择
 */
public class TicketOrderUpdateUserAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ViewHolder mHolder;
    private Context myContext;
    private TicketOrderUpdateUserAdapter.MyOnCheckedChangeListener changeListener;

    private List<Sys_Passengers_Info> listData;

    /**
     * Keeps the name view and the switch of one inflated row, so a recycled row does not have to
     * look up its child views again.
     */
    public static class ViewHolder {
        public TextView tv_name;
        public SwitchButton switch_But;
    }

    public TicketOrderUpdateUserAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public TicketOrderUpdateUserAdapter(final Context context, List<Sys_Passengers_Info> data) {
        this.myContext = context;
        this.listData = data;
        mInflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(final int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in, and its holder is stored
        // in the view's tag. Otherwise the holder is read back from the tag. The switch listener
        // is replaced on every bind, so a recycled row reports its current position and not the
        // position it first showed.
        mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_update_cjr_choice, parent, false);
            mHolder = new ViewHolder();
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.item_ticket_update_cjr_choice_name);
            mHolder.switch_But = (SwitchButton) convertView.findViewById(R.id.item_ticket_update_cjr_choice_check);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.tv_name.setText(listData.get(position).getPE_NAME());
        mHolder.switch_But.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                changeListener.myOnCheckedChangeListener(position, isChecked);
            }
        });
        return convertView;
    }

    /**
     * Callback that receives the row index in listData and the switch's new state.
     */
    public interface MyOnCheckedChangeListener {
        void myOnCheckedChangeListener(int position, boolean isChecked);
    }

    /**
     * Set this before any switch can be toggled, because onCheckedChanged calls changeListener
     * without checking it.
     */
    public void setMyOnCheckedChangeListener(MyOnCheckedChangeListener listener) {
        changeListener = listener;
    }


}
