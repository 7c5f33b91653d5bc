/*
 * Draws cost-center tree nodes as radio rows and reports a selection back to the cost-center check
 * list screen. The TreeListViewAdapter base holds the tree and asks getConvertView for each
 * visible node. This class inflates item_org_check, caches its views in a ViewHolder tag, shows
 * the node's icon and name, and marks the row checked when the node id equals the cbzx_id given at
 * construction. Tapping the select area records the node's id and name and passes them to
 * setCheckData on the context, which must be a CostCenterCheckListActivity.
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
import com.ellefen.newtmc.acivity.CostCenterCheckListActivity;
import com.ellefen.newtmc.utils.tree.bean.Node;
import com.ellefen.newtmc.utils.tree.bean.TreeListViewAdapter;

import java.util.List;

public class CostCenterCheckAdapter<T> extends TreeListViewAdapter<T> {
    Context mContext;
    String id;
    String name;
    int pageType;
    String cbzx_id;
    View mConvertView;

    /**
     * cbzx_id must be non-null, because getConvertView calls equals on it for every row. pageType
     * is only handed to the base constructor.
     */
    public CostCenterCheckAdapter(ListView mTree, Context context, List<T> datas, int pageType, String cbzx_id) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, pageType);
        mContext = context;
        this.cbzx_id = cbzx_id;
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        // The row is kept in a field, so it always refers to the row bound most recently.
        mConvertView = convertView;
        final ViewHolder viewHolder;
        if (mConvertView == null) {
            mConvertView = mInflater.inflate(R.layout.item_org_check, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_icon = mConvertView.findViewById(R.id.iv_icon);
            viewHolder.tv_label =  mConvertView.findViewById(R.id.tv_label);
            viewHolder.ll_select = mConvertView.findViewById(R.id.ll_select);
            viewHolder.iv_select = mConvertView.findViewById(R.id.iv_select);
            mConvertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) mConvertView.getTag();
        }

        // An icon of -1 means the node has none. INVISIBLE still reserves the icon's space, so the
        // label keeps the same position as on rows that do have an icon.
        if (node.getIcon() == -1) {
            viewHolder.iv_icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            viewHolder.iv_icon.setImageResource(node.getIcon());
        }
        viewHolder.tv_label.setText(node.getName());
        // The check mark comes from cbzx_id alone, so only the node whose id equals it is drawn
        // checked when rows are redrawn.
        if (cbzx_id.equals(node.getId())) {
            viewHolder.iv_select.setImageResource(R.mipmap.icon_radio_checked);
        } else {
            viewHolder.iv_select.setImageResource(R.mipmap.icon_radio_unchecked);
        }
        viewHolder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id and name fields keep the node tapped last. Only this row's radio image
                // changes at this point.
                id = node.getId();
                name = node.getName();
                viewHolder.iv_select.setImageResource(R.mipmap.icon_radio_checked);
                ((CostCenterCheckListActivity) mContext).setCheckData(id, name);
            }
        });
        return mConvertView;
    }

    private final class ViewHolder {
        ImageView iv_icon;
        ImageView iv_select;
        TextView tv_label;
        LinearLayout ll_select;
    }
}
