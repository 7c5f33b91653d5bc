/*
 * Fills one row per approval step with a level label, the approver name, the remark, the handled
 * time and a status text.
 */
package com.ellefen.newtmc.adapter.system;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.SysOrderCheckExEntity;
import com.ellefen.newtmc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class OrderApproveInfoAdapter extends BaseQuickAdapter<SysOrderCheckExEntity, BaseViewHolder> {
	public OrderApproveInfoAdapter(int layoutResId, @Nullable List<SysOrderCheckExEntity> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SysOrderCheckExEntity item) {
		// Appending "" turns any index type into text; an index of 2.0 becomes "2.0", is cut at
		// the dot to "2", and shows "2级审批人".
		String index = item.getCHECKEX_INDEX() + "";
		String grade = index.contains(".") ? index.substring(0, index.indexOf(".")) : index;
		helper.setText(R.id.item_order_sp_info_grade, grade + "级审批人");
		helper.setText(R.id.item_order_sp_info_name, item.getCHECKEX_USER_NAME());
		// Appending "" makes a null remark display as the text "null".
		helper.setText(R.id.item_order_sp_info_beizhu, item.getCHECKEX_HF_CHECK_CONTENT() + "");

		String time = item.getCHECKEX_HF_TIME() + "";
		// The literal "0001-01-01 00:00:00" is replaced with an empty string, so a step carrying
		// it shows a blank time instead of going through date parsing.
		time = time.replace("0001-01-01 00:00:00", "");
		try {
			if ("".equals(time)) {
				helper.setText(R.id.item_order_sp_info_time, "");
			} else {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				helper.setText(R.id.item_order_sp_info_time, com.ellefen.common.Util.dateToString(com.ellefen.common.Util.stringToDate(time, simpleDateFormat), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A state of "0" or an empty string means not yet handled; any other state, including
		// null, reads HF_CONTENT, where "1" means passed and every other value means not passed.
		if ("0".equals(item.getCHECKEX_STATES()) || "".equals(item.getCHECKEX_STATES())) {
			helper.setText(R.id.item_order_sp_info_state, "(未审批)");
		} else {
			if ("1".equals(item.getCHECKEX_HF_CONTENT())) {
				helper.setText(R.id.item_order_sp_info_state, "(已通过)");
			} else {
				helper.setText(R.id.item_order_sp_info_state, "(未通过)");
			}
		}
	}
}
