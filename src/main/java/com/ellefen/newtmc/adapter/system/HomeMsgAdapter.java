/*
 * Renders system notices into the home notice row layout, showing each title and only the part of
 * the operation time before the first space.
 */
package com.ellefen.newtmc.adapter.system;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.Entity.system.SysNoticeList;
import com.ellefen.newtmc.R;

import java.util.List;

public class HomeMsgAdapter extends BaseQuickAdapter<SysNoticeList, BaseViewHolder> {
	public HomeMsgAdapter(@Nullable List<SysNoticeList> data) {
		super(R.layout.item_home_system_notice, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SysNoticeList item) {
		helper.setText(R.id.tv_notice_title, item.getSN_TITLE());
		// A non-null value such as "day time" keeps only "day", and a value with no space is shown
		// whole; null goes straight to setText.
		if (item.getSN_OPS_TIME() != null) {
			String date = item.getSN_OPS_TIME().split(" ")[0];
			helper.setText(R.id.tv_notice_time, date);
		} else {
			helper.setText(R.id.tv_notice_time, item.getSN_OPS_TIME());
		}
	}
}
