/*
 * Binds hotel order entities to approval list rows. Each row shows the hotel name and icon, the
 * stay range with room and night counts, a guest summary, the total fee, a coloured check-state
 * label and the formatted order time. When isApprove is "1" the state label is hidden instead of
 * coloured.
 */
package com.ellefen.newtmc.adapter.system;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class HotelApproveAdapter extends BaseQuickAdapter<SysHotelOrderEntity, BaseViewHolder> {
	/**
	 * Compared with "1" on every bind, so it must not be null.
	 */
	private String isApprove;

	public HotelApproveAdapter(@Nullable List<SysHotelOrderEntity> data, String isApprove) {
		super(R.layout.item_approvel, data);
		this.isApprove = isApprove;
	}


	@Override
	protected void convert(BaseViewHolder helper, SysHotelOrderEntity item) {
		helper.setImageResource(R.id.item_iv_hotel, R.drawable.icon_hotel_order)
		.setText(R.id.item_tv_type_name, item.getHO_HOTEL_NAME());

		helper.setText(R.id.item_tv_sdate_or_outtime, "入住信息：" + (com.ellefen.common.Util.dateStrFormat(item.getHO_IN_DATE()) + "至"
				+ com.ellefen.common.Util.dateStrFormat(item.getHO_OUT_DATE())) + "，" + item.getHO_ROOM_COUNT() + "间共" + item.getHO_RZTS() + "晚");
		// Guest names arrive comma-separated; "A,B,C" yields "入住人：A等3人", while a single name is
		// shown as given, and a null names string would throw here.
		String[] names = item.getHO_PE_NAMEs().split(",");
		if (names.length > 1) { //多人选择
			helper.setText(R.id.item_tv_pe_name, "入住人：" + names[0] + "等" + names.length + "人");
		} else {
			helper.setText(R.id.item_tv_pe_name, "入住人：" + item.getHO_PE_NAMEs());
		}

		helper.setText(R.id.item_tv_total_fee, item.getHO_TOTAL_FEE());

		if (isApprove.equals("1")) {
			helper.setGone(R.id.item_tv_state, false);
		} else if ("未审核".equals(item.getHO_CHECK_STATES()) || "未审批".equals(item.getHO_CHECK_STATES())) {
			helper.setText(R.id.item_tv_state, "审核中");
			helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.black));
		} else if ("未通过".equals(item.getHO_CHECK_STATES()) || "否决".equals(item.getHO_CHECK_STATES())) {
			helper.setText(R.id.item_tv_state, item.getHO_CHECK_STATES());
			helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.text_color_red));
		} else {
			helper.setText(R.id.item_tv_state, item.getHO_CHECK_STATES());
			helper.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.text_color_blue));
		}

		// The add time is parsed and re-formatted with the same "yyyy-MM-dd HH:mm" pattern; if
		// parsing fails only the stack trace is printed, so a recycled row keeps its previous time
		// text.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			helper.setText(R.id.item_tv_order_time, Util.dateToString(Util.stringToDate(item.getHO_ADD_TIME(), sdf), sdf));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
