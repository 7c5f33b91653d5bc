/*
 * Adapts a list of parent items and a parallel list of child lists to an expandable list, leaving
 * how each row is filled to subclasses. Group index i pairs mParentList.get(i) with
 * mChildList.get(i). The count and lookup methods tolerate null or short lists, but the row-view
 * methods index both lists directly. setData replaces both lists and refreshes the list.
 */
package com.ellefen.newtmc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public abstract class MyBaseExpandableAdapter<P,C> extends BaseExpandableListAdapter {
    private Context mContext;
    private List<P> mParentList;
    private List<List<C>> mChildList;
    private int mParentLayout;
    private int mChildLayout;
    public MyBaseExpandableAdapter(Context context,List<P> parentList,List<List<C>> childList,int parentLayout,int childLayout) {
        mContext=context;
        mParentList=parentList;
        mChildList=childList;
        mParentLayout=parentLayout;
        mChildLayout=childLayout;
    }

    @Override
    public int getGroupCount() {
        return mParentList==null?0:mParentList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Returns 0 when the outer list is null, too short or holds null at index i; e.g. with 3
        // parents but only 2 child lists, group 2 reports no children.
        return mChildList!=null&&mChildList.size()>i && null!=mChildList.get(i)?mChildList.get(i).size():0;
    }

    @Override
    public Object getGroup(int i) {
        return mParentList==null?null:mParentList.get(i);
    }

    @Override
    public Object getChild(int parentPosition, int childPosition) {
        // Only the outer list is guarded, so a childPosition beyond an existing inner list still
        // throws.
        return mChildList!=null&&mChildList.size()>parentPosition && null!=mChildList.get(parentPosition)?mChildList.get(parentPosition).get(childPosition):null;
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Child ids repeat across groups, since only the child position is returned.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder comes from ExViewHolder, given the recycled view and the parent layout id,
        // and the subclass fills it before its view is returned.
        ExViewHolder holder=ExViewHolder.getInstance(mContext, convertView, mParentLayout);
        convertParent(holder,mParentList.get(groupPosition),groupPosition,isExpanded);
        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExViewHolder holder=ExViewHolder.getInstance(mContext, convertView, mChildLayout);
        // Indexes mChildList without the guards in getChildrenCount, so it relies on being called
        // only below that count.
        convertChild(holder,mParentList.get(groupPosition),mChildList.get(groupPosition).get(childPosition),groupPosition,childPosition,isLastChild);
        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
    /**
     * The given lists are stored as they are, not copied, so later changes to them show on the
     * next refresh.
     */
    public void setData(List<P> parentList,List<List<C>> childList){
        mParentList=parentList;
        mChildList=childList;
        notifyDataSetChanged();
    }
    /**
     * Subclasses bind one group's data into the recycled holder.
     */
    public abstract void convertParent(ExViewHolder holder, P parent, int groupPosition, boolean isExpanded);
    public abstract void convertChild(ExViewHolder holder,P parent,C child,int groupPosition,int childPosition,boolean isLastChild);
}
