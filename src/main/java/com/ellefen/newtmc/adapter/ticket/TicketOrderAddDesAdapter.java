/*
 * Binds description rows (label, value and an extra add_des_xt view) in a quick-adapter list. It
 * hides the top divider on the first row and picks the value hint and the add_des_xt visibility
 * from the item type.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TicketOrderAddDesAdapter extends BaseQuickAdapter<TicketAddDesEntity,BaseViewHolder>{

    public TicketOrderAddDesAdapter(int layoutResId, @Nullable List<TicketAddDesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketAddDesEntity item) {
        // setGone shows the view when passed true, so the divider is hidden only at layout
        // position 0.
        if(helper.getLayoutPosition()==0) {
            helper.setGone(R.id.add_des_line,false);
        }else{
            helper.setGone(R.id.add_des_line,true);
        }
        helper.setText(R.id.add_des_text,item.getText())
                .setText(R.id.add_des_value,item.getValue());
        TextView  tv = helper.getView(R.id.add_des_value);
        // Type "clsx" gets a fixed hint and shows add_des_xt unless isWrite is "1"; any other
        // type, or a null one, uses the string resource hint and hides add_des_xt.
        if("clsx".equals(item.getType())){
            tv.setHint("请选择说明");
            if("1".equals(item.getIsWrite())){
                helper.setGone(R.id.add_des_xt,false);
            }else
                helper.setGone(R.id.add_des_xt,true);
        }else{
            tv.setHint(mContext.getString(R.string.qxzyy));
            helper.setGone(R.id.add_des_xt,false);
        }
    }
}
