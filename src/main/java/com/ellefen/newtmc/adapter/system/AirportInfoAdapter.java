/*
 * Shows a list of airports, each row holding an airport logo and a phone number. An optional click
 * listener supplied by the caller is attached to the phone text of every row bound after it is
 * set.
 */
package com.ellefen.newtmc.adapter.system;

import android.content.Context;
import android.view.View;

import com.ellefen.model.Entity.system.AirportInfo;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CommonAdapter;
import com.ellefen.newtmc.adapter.ViewHolder;

import java.util.List;

public class AirportInfoAdapter extends CommonAdapter<AirportInfo> {

    private View.OnClickListener mOnClickListener;

    public AirportInfoAdapter(Context context, int layoutId, List<AirportInfo> datas) {
        super(context, layoutId, datas);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void convert(ViewHolder holder, final AirportInfo info) {
        holder.setImageResource(R.id.iv_airport_logo, info.getLogoid());
        holder.setText(R.id.tv_airport_phone, info.getPhone());
        // The listener is attached only when it was set before the row was bound, so rows bound
        // earlier keep no handler; the bound AirportInfo is passed along with it so the handler
        // can tell which airport was tapped.
        if (mOnClickListener != null) {
            holder.setOnClickListener(R.id.tv_airport_phone, mOnClickListener, info);
        }
    }
}
