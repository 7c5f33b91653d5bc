/*
 * Binds each user entry to a row of the user-list layout, setting the name and the value of
 * getEncrypPhone; the adapter keeps no state and registers no clicks.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.iplane.IPlaneAddUserData;
import com.ellefen.newtmc.R;

import java.util.List;

public class IPlaneAddUserAdapter extends BaseQuickAdapter<IPlaneAddUserData.ListBean, BaseViewHolder> {
    public IPlaneAddUserAdapter(@Nullable List<IPlaneAddUserData.ListBean> data) {
        super(R.layout.item_iplane_recyc_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlaneAddUserData.ListBean item) {
        helper.setText(R.id.tv_username, item.getUserName())
                .setText(R.id.tv_phone, item.getEncrypPhone());
    }
}
