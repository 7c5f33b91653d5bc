/*
 * Lists a plane order's passengers for refund in sections, where each header describes a flight
 * leg and each row is one passenger with a checkbox. Ticking or clearing a box updates two
 * parallel selections held by the adapter: passenger ids and passenger entities. It then passes
 * both selections to the listener registered through OnCheckedChangeListener(...). Rebinding reads
 * the entity selection back to restore each box and its name color, so checks survive row
 * recycling. That listener must be set before the first toggle, because the callback is invoked
 * without a null check.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.model.RefundPassengersInfoEntity;
import com.ellefen.newtmc.model.ViewPlaneOrderRefundData;

import java.util.ArrayList;
import java.util.List;

public class PlaneOrderRefundAdapter extends BaseSectionQuickAdapter<ViewPlaneOrderRefundData, BaseViewHolder> {

    private MyOnCheckedChangeListener OnCheckedChangeListener;
    /**
     * Kept in step with userPeList: each toggle adds or removes the passenger's id here and the
     * entity there.
     */
    private List<String> userPeIdList = new ArrayList<>();
    private List<RefundPassengersInfoEntity> userPeList = new ArrayList<>();


    public PlaneOrderRefundAdapter(int layoutResId, int sectionHeadResId, List<ViewPlaneOrderRefundData> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ViewPlaneOrderRefundData item) {
        // The route reads start city, " - ", end city, then a full-width comma.
        helper.setText(R.id.item_plane_order_refund_header_city, item.getSAIL_SCITYNAME() + " - " + item.getSAIL_ECITYNAME() + "，");
        helper.setText(R.id.item_plane_order_refund_header_type, item.getORDER_TYPE()+"：");
        // Only the literal " 00:00:00" suffix is removed, so a date stored at midnight shows as
        // its date part and any other time part stays.
        helper.setText(R.id.item_plane_order_refund_header_date, item.getSAIL_SDATE().replace(" 00:00:00",""));
        helper.setText(R.id.item_plane_order_refund_header_time, item.getSAIL_STIME() + " - " + item.getSAIL_ETIME());
        // Taps on the rule view go to the adapter's item-child click listener instead of the row
        // click.
        helper.addOnClickListener(R.id.item_plane_order_refund_header_rule);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ViewPlaneOrderRefundData item) {
        final RefundPassengersInfoEntity entity = item.t;
        helper.setText(R.id.item_plane_order_refund_name, entity.getPE_NAME())
                .setText(R.id.item_plane_order_refund_price, "￥" + entity.getPE_FEE());
        // The price is filled with a ￥ prefix but then hidden, so only the name shows in the row.
        helper.setVisible(R.id.item_plane_order_refund_price, false);

//        已退
        if(TextUtils.isEmpty(entity.getPE_REFOUND())){
            // Reached only when the refund text is empty. A box appears when the sign state is
            // empty or equals the status_ygq string. Any other state hides the box and shows that
            // state's text instead.
            if (!TextUtils.isEmpty(entity.getPE_Sign_States())) {
                if (mContext.getString(R.string.status_ygq).equals(entity.getPE_Sign_States())) {
                    helper.setGone(R.id.item_plane_order_refund_check, true);
                    helper.setGone(R.id.item_plane_order_refund_state, false);
                } else {
                    helper.setGone(R.id.item_plane_order_refund_check, false);
                    helper.setGone(R.id.item_plane_order_refund_state, true).setText(R.id.item_plane_order_refund_state, entity.getPE_Sign_States());
                }
            } else {
                helper.setGone(R.id.item_plane_order_refund_state, false);
                helper.setGone(R.id.item_plane_order_refund_check, true);
            }
        }else{
            // A non-empty refund text hides the box and is shown in its place, so that passenger
            // cannot be selected.
            helper.setGone(R.id.item_plane_order_refund_state, true).setText(R.id.item_plane_order_refund_state, entity.getPE_REFOUND());
            helper.setGone(R.id.item_plane_order_refund_check, false);
        }

        // The last passenger of a section gets the rounded bottom background; others get plain
        // white, which also resets a recycled row.
        if (entity.isEnd()) {
            helper.setBackgroundRes(R.id.item_plane_order_refund_ll, R.drawable.bg_bottom_radius_shape);
        } else {
            helper.setBackgroundRes(R.id.item_plane_order_refund_ll, R.color.white);
        }

        // Captured at bind time, so the callback reports this value even if the row later moves
        // without being rebound.
        final int position = helper.getLayoutPosition();

        // Show the box and name colors from the current selection before listening again.
        boolean checked = userPeList.contains(entity);
        // Clearing the listener first stops setChecked from firing a listener left on a recycled
        // view, which would add or remove a different passenger.
        helper.setOnCheckedChangeListener(R.id.item_plane_order_refund_check, null);
        helper.setChecked(R.id.item_plane_order_refund_check, checked);
        int color = mContext.getResources().getColor(checked ? R.color.text_color_blue : R.color.text_color);
        helper.setTextColor(R.id.item_plane_order_refund_name, color);
        helper.setTextColor(R.id.item_plane_order_refund_price, color);

        helper.setOnCheckedChangeListener(R.id.item_plane_order_refund_check, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking colors name and price blue and appends the passenger to both selections;
                // clearing restores the default color and removes one matching entry from each.
                if (isChecked) {
                    helper.setTextColor(R.id.item_plane_order_refund_name, mContext.getResources().getColor(R.color.text_color_blue));
                    helper.setTextColor(R.id.item_plane_order_refund_price, mContext.getResources().getColor(R.color.text_color_blue));
                    userPeIdList.add(entity.getPE_ID());
                    userPeList.add(entity);
                } else {
                    helper.setTextColor(R.id.item_plane_order_refund_name, mContext.getResources().getColor(R.color.text_color));
                    helper.setTextColor(R.id.item_plane_order_refund_price, mContext.getResources().getColor(R.color.text_color));
                    userPeIdList.remove(entity.getPE_ID());
                    userPeList.remove(entity);
                }
                // Both lists are passed as the adapter's own instances, so the receiver sees the
                // live selection rather than a copy.
                OnCheckedChangeListener.onCheckedChanged(position, userPeIdList,userPeList);
            }
        });
    }

    /**
     * Receives the toggled row's position, then the current id list and entity list.
     */
    public interface MyOnCheckedChangeListener {
        void onCheckedChanged(int position,List<String> peId,List<RefundPassengersInfoEntity> peIdList);
    }

    /**
     * Registers the single selection listener; a later call replaces the earlier one.
     */
    public void OnCheckedChangeListener(MyOnCheckedChangeListener OnCheckedChangeListener) {
        this.OnCheckedChangeListener = OnCheckedChangeListener;
    }

}
