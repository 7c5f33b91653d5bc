/*
 * Shows tree nodes as rows with an optional icon, a label and a select area. Rows are recycled
 * through a ViewHolder kept in each view's tag. Tapping the select area marks that row's radio
 * image as checked and reports the node's id and name to the hosting activity. The click handler
 * casts the context to OrgCheckListActivity, so the adapter only works when that activity is its
 * host.
 */
package com.ellefen.newtmc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.utils.tree.bean.Node;
import com.ellefen.newtmc.utils.tree.bean.TreeListViewAdapter;

import java.util.List;

public class OrgCheckAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * Holds the row being built, and is overwritten on every getConvertView call.
     */
    View mConvertView;
    Context mContext;
    /**
     * Id and name of the most recently tapped node.
     */
    String id;
    String name;
    int pageType;
    public OrgCheckAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(tree, context, datas, defaultExpandLevel);
        // Kept so the click handler can reach the host activity.
        mContext=context;
    }
    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        this.mConvertView=convertView;
        final ViewHolder finalViewHolder;
        // A new row is inflated against the parent but not attached to it, and its view lookups
        // are cached in the tag.
        if(mConvertView==null){
            mConvertView=mInflater.inflate(R.layout.item_org_check,parent,false);
            finalViewHolder=new ViewHolder();
            finalViewHolder.iv_icon=(ImageView)mConvertView.findViewById(R.id.iv_icon);
            finalViewHolder.tv_label=(TextView)mConvertView.findViewById(R.id.tv_label);
            finalViewHolder.ll_select=(LinearLayout)mConvertView.findViewById(R.id.ll_select);
            finalViewHolder.iv_select=(ImageView)mConvertView.findViewById(R.id.iv_select);
            mConvertView.setTag(finalViewHolder);
        }else {
            // Reads the tag from convertView, which is the same view as mConvertView in this
            // branch.
            finalViewHolder=(ViewHolder)convertView.getTag();
        }
        // An icon value of -1 means no icon; INVISIBLE keeps the icon's space so labels stay
        // aligned.
        if(node.getIcon()==-1){
            finalViewHolder.iv_icon.setVisibility(View.INVISIBLE);
        }else{
            finalViewHolder.iv_icon.setVisibility(View.VISIBLE);
            finalViewHolder.iv_icon.setImageResource(node.getIcon());
        }
        finalViewHolder.tv_label.setText(node.getName());
        // The listener is replaced on every bind so that it captures the node currently shown in a
        // recycled row.
        finalViewHolder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id=node.getId();
                name=node.getName();
                // Sets only this row's select image to checked before passing the id and name on.
                finalViewHolder.iv_select.setImageResource(R.mipmap.icon_radio_checked);
                ((OrgCheckListActivity)mContext).setCheckData(id,name);
            }
        });
        return mConvertView;
    }
    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private  final class ViewHolder{
        ImageView iv_icon,iv_select;
        TextView tv_label;
        LinearLayout ll_select;
    }
}
