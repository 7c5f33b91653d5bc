/*
 * Binds read-only description rows: label and value text, a divider hidden only at layout position
 * 0, and add_des_img hidden.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TicketOrderConfirmDesAdapter extends BaseQuickAdapter<TicketAddDesEntity,BaseViewHolder> {
    public TicketOrderConfirmDesAdapter(int layoutResId, @Nullable List<TicketAddDesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketAddDesEntity item) {
        if(helper.getLayoutPosition()==0) {
            helper.setGone(R.id.add_des_line,false);
        }else{
            helper.setGone(R.id.add_des_line,true);
        }
        // Passing false to setGone hides a view, so add_des_img is hidden on every row.
        helper.setText(R.id.add_des_text,item.getText())
                .setText(R.id.add_des_value,item.getValue())
                .setGone(R.id.add_des_img,false);
    }
}
