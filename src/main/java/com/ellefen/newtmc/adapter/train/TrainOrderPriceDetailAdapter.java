/*
 * Fills a price breakdown list with one row per passenger, using BaseQuickAdapter, which inflates
 * item_train_order_price_detail and calls convert for each item. The same five text views show
 * either booking amounts or refund amounts, chosen by the type given to the constructor.
 */
package com.ellefen.newtmc.adapter.train;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TrainOrderPriceDetailAdapter extends BaseQuickAdapter<SysTrainPassengersEntity, BaseViewHolder> {

    // type = 1: ticket prices and service fees; type = 2: refund fees
    private int type;

    public TrainOrderPriceDetailAdapter(@Nullable List<SysTrainPassengersEntity> data, int mType) {
        super(R.layout.item_train_order_price_detail, data);
        this.type = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SysTrainPassengersEntity item) {
        // For type 1 the second column shows the cost centre name. For type 2 it shows the ticket
        // price negated, e.g. a price of 120.5 becomes "-120.5". Any other type leaves the row's
        // views as they are.
        if (type == 1) {
            helper.setText(R.id.tv_user_name, item.getTP_PE_NAME())
                    .setText(R.id.tv_cost_center_or_price, item.getTP_COST_NAME())
                    .setText(R.id.tv_price_one, item.getTP_PRICE() + "")
                    .setText(R.id.tv_price_two, item.getTP_PE_SERVICE_FEE() + "")
                    .setText(R.id.item_tv_price_total, item.getTP_PE_SHOULD_FEE() + "");
        } else if (type == 2) {
            helper.setText(R.id.tv_user_name, item.getTP_PE_NAME())
                    .setText(R.id.tv_cost_center_or_price, "-" + item.getTP_PRICE() + "")
                    .setText(R.id.tv_price_one, item.getTP_REFOUND_SERVICE_FEE() + "")
                    .setText(R.id.tv_price_two, item.getTP_REFOUND_FEE()+ "")
                    .setText(R.id.item_tv_price_total, item.getTP_TMONEY_FEE()+"");
        }
    }
}
