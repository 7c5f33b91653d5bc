/*
 * Shows filter choices as rows with a name, a code and a checkbox, where a row whose code is -1 is
 * labelled 不限 and stands for no restriction. Check state is not taken from the row items but from
 * the hosting TrainUpdateListActivity's listDataJSSDTemp, which the adapter shares and edits on
 * each click, so the context must be that activity and its list must be at least as long as the
 * shown one. The click handler keeps row 0 and the other rows mutually exclusive: selecting row 0
 * clears the rest, and clearing the last selected row re-selects row 0.
 */
package com.ellefen.newtmc.adapter.train;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.train.TrainUpdateListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车改签列表的筛选适配器
 */
public class TrainGQListScreenJSSDAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Items that supply names, codes and logos; the size of this list alone decides how many rows
     * appear.
     */
    private List<BeanTicketListScreen> list = new ArrayList<>();   //上面活动传来的
    /**
     * Reassigned to the activity's list on every bind, so writes here change the activity's own
     * items.
     */
    public List<BeanTicketListScreen> listTemp = new ArrayList<>();   //tempList,这个才是筛选的
    Bitmap bm = null;
    /**
     * Set only by the four-argument constructor; otherwise 0.
     */
    private int type = 0;  //这里是哪一个筛选的
    Context myContext;
    private ListView listView;

    /**
     * Leaves the list empty and listView null; rows appear only after setData.
     */
    public TrainGQListScreenJSSDAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.myContext = context;
    }

    public TrainGQListScreenJSSDAdapter(Context context, List<BeanTicketListScreen> list, int type, ListView listView) {
        this.myContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.type = type;   //把当前筛选的值给到type 上
        this.listView = listView;
    }


    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Replaces the list reference only; rows are not redrawn until notifyDataSetChanged is called.
     */
    public void setData(List<BeanTicketListScreen> list) {
        this.list = list;
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * One shared field, reset at the start of every getView; the click listener does not read it.
     */
    private ViewHolder mHolder = null;

    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_screen, parent, false);

            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.view_item_ticket_screen);
            mHolder.iv_logo = convertView.findViewById(R.id.iv_logo);
            mHolder.tv_code = convertView.findViewById(R.id.tv_code);
            mHolder.tv_name = convertView.findViewById(R.id.tv_name);
            mHolder.cb_check = convertView.findViewById(R.id.cb_check);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }


        final BeanTicketListScreen screen = (BeanTicketListScreen) getItem(position); //实时获得

        // Code -1 marks the unrestricted choice, whatever its name.
        if(screen.getCode().equals("-1")){
            mHolder.tv_name.setText("不限");
        }else{
            mHolder.tv_name.setText(String.valueOf(screen.getName()));
        }
        mHolder.tv_code.setText(String.valueOf(screen.getCode()));//code

        mHolder.cb_check.setTag(position);
        listTemp = ((TrainUpdateListActivity) myContext).listDataJSSDTemp;   //把真实的数据给到这里
        // The checkbox follows the activity's flag for this position, not the recycled view's last
        // state.
        mHolder.cb_check.setChecked(listTemp.get(position).getIsCheck());

        mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CheckBox cb_temp = (CheckBox) view;

                boolean isCheck = true;
                listView.getAdapter().getView(position, null, listView);
                Integer.parseInt(cb_temp.getTag().toString());
                isCheck = listTemp.get(position).getIsCheck(); //实时获得
                // Flips the clicked item; isCheck keeps the state from before the click.
                listTemp.get(position).setIsCheck(!isCheck);   //把当前的给设置为非


                if (position == 0) {//这里代表点击是第一个
                    // Row 0 can't be cleared by a click: its flag is put back to true and its
                    // visible box re-checked.
                    if (isCheck) {  //是选中的
                        listTemp.get(0).setIsCheck(true);
                        TextView tv_c = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
                        CheckBox cb_yes = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
                        if (tv_c.getText().equals("-1")) {
                            cb_yes.setChecked(true);
                        }

                    } else {  //是没有选中过的
                        // Selecting row 0 clears the flag of every other item and unchecks those
                        // among the on-screen rows, looked up by child index.
                        for (int i = 1; i < listTemp.size(); i++) {  //第一个不管
                            listTemp.get(i).setIsCheck(false);

                            if (listView.getChildCount() > i) {
                                CheckBox cb_false = (CheckBox) listView.getChildAt(i).findViewById(R.id.cb_check);
                                cb_false.setChecked(false);
                            }
                        }
                    }
                } else { //代表不在第一个，从第２个开始算起
                    if (isCheck) {
                        boolean allCheck = false;

                        // Looks for any other selected item from index 1; e.g. clearing the only
                        // selected row 3 finds none, so row 0 is selected again.
                        for (int i = 1; i < listTemp.size(); i++) {  //第一个不管, 判断是否全部为false
                            if (listTemp.get(i).getIsCheck()) {
                                allCheck = true;
                                break;
                            }
                        }
                        if (!allCheck) {//如果全部为false
                            listTemp.get(0).setIsCheck(true);
                            TextView tv_c = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
                            CheckBox cb_yes = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
                            if (tv_c.getText().equals("-1")) {
                                cb_yes.setChecked(true);
                                return;
                            }
                        }
                    } else {
                        // Selecting a specific row clears row 0 in the data and, when the first
                        // child shows code -1, on screen too.
                        listTemp.get(0).setIsCheck(false);
                        TextView tv_c = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
                        CheckBox cb_yes = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
                        if (tv_c.getText().equals("-1")) {
                            cb_yes.setChecked(false);
                        }
                    }
                }
            }
        });

        /* 下载张贴图片　*/
        mHolder.iv_logo.setTag(position);
        // An image load is requested only for a non-empty code; the logo view is then hidden in
        // every case.
        if (!screen.getCode().equals("")) {   //如果不为空
            Common.initImageLoader(myContext).displayImage(screen.getLogo(), mHolder.iv_logo, Common.getDisplayImageOptions(true, true));
        }
        mHolder.iv_logo.setVisibility(View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_logo;
        public TextView tv_code;
        public TextView tv_name;
        public CheckBox cb_check;

        public int position;
    }


}
