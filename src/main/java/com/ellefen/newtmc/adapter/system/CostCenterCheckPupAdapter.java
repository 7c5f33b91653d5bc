/*
 * Tree list adapter for choosing a cost center, built on TreeListViewAdapter, which supplies the
 * nodes and the inflater. Each node row shows an optional icon, a label and a radio mark, checked
 * when the node id equals the cbzx_id given at construction. Tapping a row's select area copies
 * the node's name and id into the two TextViews given by the caller and hides the tree's ListView.
 */
package com.ellefen.newtmc.adapter.system;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.tree.bean.Node;
import com.ellefen.newtmc.utils.tree.bean.TreeListViewAdapter;

import java.util.List;

public class CostCenterCheckPupAdapter<T> extends TreeListViewAdapter<T> {
    private final class ViewHolder {
        ImageView iv_icon;
        TextView tv_label;
        LinearLayout ll_select;
        ImageView iv_select;
    }

    Activity mContext;
    View mConvertView;
    int pageType;
    /**
     * id and name hold the node last picked by a click; cbzx_id is the preselected id and is only
     * read, never changed here.
     */
    String id, name,cbzx_id;
    TextView tv_cbzx,tv_cbzx_id;
    ListView lv;


    /**
     * cbzx_id must not be null, since every bind calls equals on it.
     */
    public CostCenterCheckPupAdapter(ListView lv,Activity context, List<T> datas, int defaultExpandLevel, String cbzx_id, TextView tv_cbzx, TextView tv_cbzx_id) throws IllegalArgumentException,
            IllegalAccessException {
        super(lv, context, datas, defaultExpandLevel);
        this.mContext = context;
        this.cbzx_id = cbzx_id;
        this.tv_cbzx = tv_cbzx;
        this.tv_cbzx_id = tv_cbzx_id;
        this.lv = lv;

    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        // The incoming view is kept in a field so the same reference is returned after inflation
        // or reuse.
        this.mConvertView = convertView;
        final ViewHolder holder;
        if (mConvertView == null) {
            mConvertView = mInflater.inflate(R.layout.item_cost_dep_check,
                    parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) mConvertView.findViewById(R.id.iv_icon);
            holder.tv_label = (TextView) mConvertView.findViewById(R.id.tv_label);
            holder.ll_select = (LinearLayout) mConvertView.findViewById(R.id.ll_select);
            holder.iv_select = (ImageView) mConvertView.findViewById(R.id.iv_select);

            mConvertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An icon value of -1 means the node has no icon. INVISIBLE rather than GONE keeps the
        // icon's space, so labels stay aligned across tree levels.
        if (node.getIcon() == -1) {
            holder.iv_icon.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_icon.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageResource(node.getIcon());
        }
        holder.tv_label.setText(node.getName());

        // The radio mark comes only from the constructor's cbzx_id, so after a redraw the row
        // passed in stays checked, not the one last clicked.
        if (cbzx_id.equals(node.getId())){
            holder.iv_select.setImageResource(R.mipmap.icon_radio_checked);
        }else {
            holder.iv_select.setImageResource(R.mipmap.icon_radio_unchecked);
        }
        // A click marks only this row's radio icon and does not clear others. It then writes the
        // name and id into the caller's TextViews and hides the list, ending the choice.
        holder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id = node.getId();
                name = node.getName();

                holder.iv_select.setImageResource(R.mipmap.icon_radio_checked);
                tv_cbzx.setText(name);
                tv_cbzx_id.setText(id);
                lv.setVisibility(View.GONE);
            }
        });
        return mConvertView;
    }

}
