/*
 * Feeds an expandable list in which each BeanSpinnerData becomes one group row showing its text,
 * with exactly one child row showing its value. Views are inflated once per recycled row and found
 * again through a holder kept in the view's tag. The optional type string is fixed at construction
 * and only switches styling. When it is non-empty, both rows get a fixed color and 12sp text. When
 * it is null or empty, the layouts' own styling stays.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.model.BeanSpinnerData;
import com.ellefen.newtmc.R;

import java.util.List;

public class PlaneOrderInfoReasonAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference and not copied, so group positions index straight into the caller's list
     * and every count and lookup reads it live.
     */
    private List<BeanSpinnerData> reasonList;
    private Activity myContext;
    /**
     * Null when the two-argument constructor is used; TextUtils.isEmpty treats null and "" alike,
     * so both keep the default styling.
     */
    private String type;

    public PlaneOrderInfoReasonAdapter(Activity myContext, List<BeanSpinnerData> reasonList) {
        this.reasonList = reasonList;
        this.myContext = myContext;
    }

    public PlaneOrderInfoReasonAdapter(Activity myContext, List<BeanSpinnerData> reasonList, String type) {
        this.reasonList = reasonList;
        this.myContext = myContext;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return reasonList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return reasonList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group has a single child, so childPosition is ignored and the group's value string is
        // the child's data.
        return reasonList.get(groupPosition).getValue();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only child position 0 exists under each group, so every child id is 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the XML root are not applied
            // to the row.
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_plane_order_info_reason_group, null);
            groupHolder = new GroupHolder();
            groupHolder.tvReason = (TextView) convertView.findViewById(R.id.item_plane_order_info_reason_group_text);
            groupHolder.imgEx = (ImageView) convertView.findViewById(R.id.item_plane_order_info_reason_group_img);
            // Storing the holder in the tag lets a recycled view take the else branch and skip
            // both findViewById lookups.
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The arrow follows the expansion state on every bind: down while expanded, left while
        // collapsed.
        if (isExpanded) {
            groupHolder.imgEx.setImageResource(R.drawable.down);
        } else {
            groupHolder.imgEx.setImageResource(R.drawable.left);
        }
        groupHolder.tvReason.setText(reasonList.get(groupPosition).getText());
        if (!TextUtils.isEmpty(type)) {
            groupHolder.tvReason.setTextColor(myContext.getResources().getColor(R.color.c_494949));
            // setTextSize with a plain float is read as scaled pixels, so this gives 12sp.
            groupHolder.tvReason.setTextSize(12);

        } else {
            groupHolder.tvReason.setText(reasonList.get(groupPosition).getText());

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_plane_order_info_reason_child, null);
            childHolder = new ChildHolder();
            childHolder.tvValue = (TextView) convertView.findViewById(R.id.item_plane_order_info_reason_child_value);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Shows the same value string that getChild returns for this group.
        childHolder.tvValue.setText(reasonList.get(groupPosition).getValue());
        if (!TextUtils.isEmpty(type)) {
            childHolder.tvValue.setTextColor(myContext.getResources().getColor(R.color.text_color));
            childHolder.tvValue.setTextSize(12);
        } else
            childHolder.tvValue.setText(reasonList.get(groupPosition).getValue());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, even one whose value is empty, so expanding
        // always reveals one line.
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        TextView tvReason;
        ImageView imgEx;
    }

    private class ChildHolder {
        TextView tvValue;
    }
}
