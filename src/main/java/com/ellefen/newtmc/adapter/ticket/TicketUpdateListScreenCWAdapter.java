/*
 * Binds cabin filter choices to rows with a name, code and checkbox, keeping check state in the
 * hosting activity's listDataCWTemp instead of in its own list. Each bind re-reads that shared
 * list, so both lists must line up index by index. Row 0 acts as the "any" option: checking it
 * clears the others, unchecking the last other choice re-checks it, and checking another choice
 * clears it. Besides updating the shared state, a click also sets the on-screen checkboxes of
 * other rows directly through the ListView's children.
 */
package com.ellefen.newtmc.adapter.ticket;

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
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Check state lives in the activity list, not in the beans shown here.
 */
public class TicketUpdateListScreenCWAdapter extends BaseAdapter {
    private List<BeanTicketListScreen> list = new ArrayList<BeanTicketListScreen>();
    /**
     * Reassigned on every bind to the activity's listDataCWTemp, so reads and writes in click
     * handlers go straight to the activity's state.
     */
    public List<BeanTicketListScreen> listTemp = new ArrayList<BeanTicketListScreen>();
    private LayoutInflater mInflater;
    private ViewHolder mHolder;
    private ListView listView;
    Bitmap bm = null;
    private int type = 0;
    private String cw;

    public static class ViewHolder {
        public ImageView iv_logo;
        public TextView tv_code;
        public TextView tv_name;
        public int position;
        public View rootView;
        public CheckBox cb_check;

        public ViewHolder(){
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    Context myContext;

    /**
     * Sets only the inflater and context; list stays empty and listView null until the other
     * constructor or setData supplies them.
     */
    public TicketUpdateListScreenCWAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        myContext=context;
    }

    /**
     * context must be a TicketOrderUpdateListActivity; getView casts it to read the shared check
     * state.
     */
    public TicketUpdateListScreenCWAdapter(Context context, List<BeanTicketListScreen> list, int type, ListView listv) {
        myContext=context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        listView = listv;
    }

    public void setData(List<BeanTicketListScreen> list) {
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket_screen, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = convertView.findViewById(R.id.view_item_ticket_screen);
            mHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);//缩略图
            mHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);//编码
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);//名称
            mHolder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);//选择

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        BeanTicketListScreen bean = (BeanTicketListScreen) getItem(position);
        // A code of "-1" marks the any entry, whose label is replaced by the fixed text.
        if (bean.getCode().equals("-1")) {
            mHolder.tv_name.setText("不限");
        } else {
            mHolder.tv_name.setText(String.valueOf(bean.getName()));
        }
        mHolder.tv_code.setText(String.valueOf(bean.getCode()));
        mHolder.cb_check.setTag(position);
        // State is read at the same position as the displayed bean, so listDataCWTemp needs at
        // least as many entries as list.
        listTemp = ((TicketOrderUpdateListActivity) myContext).listDataCWTemp;
        mHolder.cb_check.setChecked(listTemp.get(position).getIsCheck());
        mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                listView.getAdapter().getView(position, null, listView);
                Integer.parseInt(cb.getTag().toString());
                // flag is the state before this click; the line below toggles it in the shared
                // list.
                boolean flag = listTemp.get(position).getIsCheck();//是否选择
                listTemp.get(position).setIsCheck(!flag);

                // 第一项为"不限"：选中它时取消其他项；其他项全部取消时重新选中它
                if (position == 0) {
                    // Checking any marks items 1 to n-1 unchecked and unchecks each visible box
                    // whose child index matches that item index.
                    if (!flag) {
                        for (int i = 1; i < listTemp.size(); i++) {
                            listTemp.get(i).setIsCheck(false);
                            if (listView.getChildCount() > i) {
                                CheckBox cb2 = (CheckBox) listView.getChildAt(i).findViewById(R.id.cb_check);
                                cb2.setChecked(false);
                            }
                        }
                    }else {
                        listTemp.get(0).setIsCheck(true);
                        TextView tv = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
                        CheckBox cb2 = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
                        // The on-screen box at child 0 is changed only when that child's code text
                        // is "-1", meaning the any row is the first visible row.
                        if(tv.getText().equals("-1")){
                            cb2.setChecked(true);
                        }
                    }
                } else {
                    // Unchecking another item scans items 1 to n-1; for example if item 3 was the
                    // only checked one, none remain and item 0 is re-checked.
                    if (flag) {
                        boolean flagTemp = false;
                        for (int i = 1; i < listTemp.size(); i++) {
                            if (listTemp.get(i).getIsCheck()) {
                                flagTemp = true;
                                break;
                            }
                        }
                        if (!flagTemp) {
                            listTemp.get(0).setIsCheck(true);
                            TextView tv = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
                            CheckBox cb2 = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
                            if(tv.getText().equals("-1")){
                                cb2.setChecked(true);
                            }
                        }
                    }else {
                        // Checking any non-any item clears the any entry in the shared state and
                        // on screen.
                        listTemp.get(0).setIsCheck(false);
                        TextView tv = (TextView) listView.getChildAt(0).findViewById(R.id.tv_code);
                        CheckBox cb2 = (CheckBox) listView.getChildAt(0).findViewById(R.id.cb_check);
                        if(tv.getText().equals("-1")){
                            cb2.setChecked(false);
                        }
                    }
                }
            }
        });
        mHolder.iv_logo.setTag(position);
        // Logos are requested through the shared image loader only for beans with a non-empty
        // code.
        if (!bean.getCode().equals("")) {
            Common.initImageLoader(myContext).displayImage(bean.getLogo(), mHolder.iv_logo, Common.getDisplayImageOptions(true, true));
        }
        mHolder.iv_logo.setVisibility(View.GONE);
        return convertView;
    }
}
