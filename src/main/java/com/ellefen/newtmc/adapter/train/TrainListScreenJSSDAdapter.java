/*
 * Fills a ListView of filter options, one row per BeanTicketListScreen, each showing a code, a
 * name and a checkbox; the entry whose code is "-1" shows "不限" and is expected at position 0. Row
 * labels come from the list passed to the constructor or setData. Checked state is read from and
 * written to the hosting TrainListActivity's listDataJSSDTemp, so that list must line up with the
 * label list position by position. A checkbox click updates the shared list and then ticks or
 * clears the visible sibling checkboxes, so that "不限" and the specific options stay mutually
 * exclusive.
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
import com.ellefen.newtmc.acivity.train.TrainListActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class TrainListScreenJSSDAdapter extends BaseAdapter {
    Context myContext;
    Bitmap bm = null;
    private LayoutInflater mInflater;
    private ViewHolder mHolder;

    /**
     * Drives getCount, getItem and the row labels; it holds no checked state.
     */
    private List<BeanTicketListScreen> list = new ArrayList<BeanTicketListScreen>();
    /**
     * Replaced on every getView call with the activity's listDataJSSDTemp, so it always points at
     * the activity's list, and flags written here are seen by the activity.
     */
    public List<BeanTicketListScreen> listTemp = new ArrayList<BeanTicketListScreen>();

    private int type = 0;
    /**
     * Parent list whose child rows the click handler walks to update their checkboxes directly.
     */
    private ListView listView;


    /**
     * Leaves listView unset and list empty; the click handler dereferences listView, so rows are
     * only clickable through the four-argument constructor.
     */
    public TrainListScreenJSSDAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.myContext = context;
    }

    /**
     * listView must be the ListView this adapter is attached to, because the click handler treats
     * its child i as the row at position i.
     */
    public TrainListScreenJSSDAdapter(Context context, List<BeanTicketListScreen> data, int type, final ListView listView) {
        this.myContext = context;
        this.list = data;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        this.listView = listView;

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
        return position;
    }

    /**
     * Swaps only the reference; rows are not redrawn until the adapter is notified of the change.
     */
    public void setData(List<BeanTicketListScreen> viewData) {
        this.list = viewData;
    }

    /**
     * Binds one row: reuses the holder stored in a recycled view's tag, sets the labels, copies
     * the checkbox state from the activity list, and installs a click listener that closes over
     * this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        mHolder = null;

        View v = convertView;

        if (v == null) {
            v = mInflater.inflate(R.layout.item_ticket_screen, parent, false);
            mHolder = new ViewHolder();
            mHolder.rootView = v.findViewById(R.id.view_item_ticket_screen);

            mHolder.iv_logo = (ImageView) v.findViewById(R.id.iv_logo);
            mHolder.tv_code = (TextView) v.findViewById(R.id.tv_code);
            mHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            mHolder.cb_check = (CheckBox) v.findViewById(R.id.cb_check);
            v.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) v.getTag();

        }
        BeanTicketListScreen viewData = (BeanTicketListScreen) getItem(position);
        // The "-1" entry is the catch-all option and gets the fixed label instead of its name; for
        // other rows a null name prints as "null" because of the string concatenation.
        if (viewData.getCode().equals("-1")) {
            mHolder.tv_name.setText("不限");
        } else {
            mHolder.tv_name.setText(viewData.getName() + "");
        }
        // The code text is also what the click handler checks on child 0 to confirm that row is
        // the "-1" entry.
        mHolder.tv_code.setText(viewData.getCode() + "");

        mHolder.cb_check.setTag(position);

        // Requires the Context to be a TrainListActivity, and its list to have at least getCount()
        // entries, or the get below throws.
        listTemp = ((TrainListActivity) myContext).listDataJSSDTemp;
        boolean isCheck = listTemp.get(position).getIsCheck();
        mHolder.cb_check.setChecked(isCheck);

        mHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View checkboxview) {
                CheckBox checkbox = (CheckBox) checkboxview;
                listView.getAdapter().getView(position, null, listView);
                Integer.parseInt(checkbox.getTag().toString());
                // The value before the toggle chooses the branch: true means this click is turning
                // the option off.
                boolean isCheck = listTemp.get(position).getIsCheck();
                listTemp.get(position).setIsCheck(!isCheck);
                // Tapping an unchecked "不限" clears every other option, in the model for all rows
                // and on screen only for rows that have a child view.
                if (position == 0) {//当前选中的是"不限"
                    if (!isCheck) {//之前未选中,则把其它选项都设为不选中
                        for (int i = 1; i < listTemp.size(); i++) {
                            listTemp.get(i).setIsCheck(false);
                            if (listView.getChildCount() > i) {
                                View v1 = listView.getChildAt(i);
                                CheckBox cb = (CheckBox) v1.findViewById(R.id.cb_check);
                                cb.setChecked(false);
                            }
                        }
                    } else {//之前选中了，则把“不限”选中
                        // The toggle above set it to false, so this puts it back: tapping a
                        // checked "不限" leaves it checked, and child 0's checkbox is re-ticked to
                        // undo the widget's own toggle.
                        listTemp.get(0).setIsCheck(true);
                        View v1 = listView.getChildAt(0);
                        TextView tv = (TextView) v1.findViewById(R.id.tv_code);
                        CheckBox cb = (CheckBox) v1.findViewById(R.id.cb_check);
                        if (tv.getText().equals("-1")) {
                            cb.setChecked(true);
                        }
                    }

                } else {//之前选中的是其它的。判断其它的是否都没有选中,否，则需要选中"不限"
                    // A specific option was just cleared; scan rows 1 onward for any still
                    // checked. Example: rows [不限, A, B] with only A checked; unticking A finds
                    // none, so 不限 is re-selected.
                    if (isCheck) {
                        boolean findIsCheck = false;
                        for (int i = 1; i < listTemp.size(); i++) {
                            if (listTemp.get(i).getIsCheck()) {
                                findIsCheck = true;
                                break;
                            }
                        }
                        //当所有复选框都没有选中时，需要把“不限”设为选中
                        if (!findIsCheck) {
                            listTemp.get(0).setIsCheck(true);
                            View v1 = listView.getChildAt(0);
                            TextView tv = (TextView) v1.findViewById(R.id.tv_code);
                            CheckBox cb = (CheckBox) v1.findViewById(R.id.cb_check);
                            if (tv.getText().equals("-1")) {
                                cb.setChecked(true);
                            }
                        }
                    } else {//点击的是不选中的，则把“不限”也设为不选中
                        // A specific option was just ticked, so the catch-all is cleared in the
                        // model and, if child 0 is the "-1" row, on screen.
                        listTemp.get(0).setIsCheck(false);

                        View v1 = listView.getChildAt(0);
                        TextView tv = (TextView) v1.findViewById(R.id.tv_code);
                        CheckBox cb = (CheckBox) v1.findViewById(R.id.cb_check);
                        if (tv.getText().equals("-1")) {
                            cb.setChecked(false);
                        }

                    }

                }


            }
        });

        mHolder.iv_logo.setTag(position);

        // The logo is requested only for a non-empty code, and the image view is then hidden on
        // every path.
        if (!viewData.getCode().equals("")) {
            Common.initImageLoader(myContext).displayImage(viewData.getLogo(),
                    mHolder.iv_logo, Common.getDisplayImageOptions(true, true));
        }
        mHolder.iv_logo.setVisibility(View.GONE);
        return v;
    }

    /**
     * Row views cached in the row's tag so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_logo;

        public TextView tv_code;
        public TextView tv_name;
        public CheckBox cb_check;
        public int position;

    }

}
