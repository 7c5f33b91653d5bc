/*
 * Shows dictionary entries (value and code) with checkboxes and keeps the selection in a map from
 * row position to that entry's dictCode. Tapping anywhere on a row toggles it. Position 0 is never
 * kept together with any other position. setSelect preloads positions, and getSelectSet hands out
 * the live map.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;
import com.ellefen.newtmc.R;

import java.util.HashMap;
import java.util.List;

public class IPlaneListScreenAdapter extends BaseQuickAdapter<IPlaneBaseOutData, BaseViewHolder> {

    /**
     * The map is keyed by layout position, so it matches rows only while the data list keeps the
     * same order.
     */
    private final HashMap<Integer, Object> mSelectSet = new HashMap<>();

    public IPlaneListScreenAdapter(@Nullable List<IPlaneBaseOutData> data) {
        super(R.layout.item_iplane_list_screen, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlaneBaseOutData item) {
        helper.setText(R.id.tv_name, item.getDictValue())
                .setText(R.id.tv_code, item.getDictCode());
        CheckBox cb_check = helper.getView(R.id.cb_check);
        // The checkbox state is derived from the map on every bind. The notifyDataSetChanged after
        // each change is what refreshes the boxes.
        cb_check.setChecked(getSelectSet().containsKey(helper.getLayoutPosition()));
        LinearLayout ll_select = helper.getView(R.id.ll_select);
        //点击由整行处理
        cb_check.setClickable(false);
        // Example: with {0} selected, tapping row 2 removes 0 and adds 2, giving {2}. With {2, 3}
        // selected, tapping row 0 clears the map and leaves {0}. Tapping a selected row removes
        // it.
        ll_select.setOnClickListener(v -> {
            if (mSelectSet.containsKey(helper.getLayoutPosition())) {
                mSelectSet.remove(helper.getLayoutPosition());
            } else {
                //选中第一项时清除其他选项
                if (helper.getLayoutPosition() == 0) {
                    mSelectSet.clear();
                }
                mSelectSet.remove(0);
                IPlaneBaseOutData datum = getData().get(helper.getLayoutPosition());
                mSelectSet.put(helper.getLayoutPosition(), datum.getDictCode());
            }
            notifyDataSetChanged();
        });


    }

    /**
     * Adds positions without clearing earlier ones and without applying the position-0 rule. A
     * position outside the data makes getData().get throw IndexOutOfBoundsException.
     */
    public void setSelect(List<Integer> selectedPos) {
        for (int pos : selectedPos) {
            IPlaneBaseOutData selectdatum = getData().get(pos);
            mSelectSet.put(pos, selectdatum.getDictCode());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the map itself, not a copy, so a caller's changes show on the next bind.
     */
    public HashMap<Integer, Object> getSelectSet() {
        return mSelectSet;
    }

}
