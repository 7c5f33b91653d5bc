/*
 * Binds a list of AirDataEntity flight records to rows of the item_ticket_list layout for a
 * RecyclerView, through the UltimateViewAdapter base class. The adapter keeps the caller's list by
 * reference, so item counts, lookups and the insert, remove and clear helpers all work on that
 * same list. onCreateViewHolder builds holders that look up every row widget, while getViewHolder
 * builds holders with no widget lookups. A click listener set through setOnItemClickLitener is
 * attached to a row only when that row is bound after the listener was set.
 */
package com.ellefen.newtmc.adapter.ticket;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.UltimateViewAdapter;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class TicketListAdapter extends UltimateViewAdapter<TicketListAdapter.TicketListAdapterViewHolder> {

	/**
	 * Held by reference, not copied, so the caller's later changes show up in getAdapterItemCount
	 * and the next bind.
	 */
	private List<AirDataEntity> list;

	public TicketListAdapter(List<AirDataEntity> list) {
		this.list = list;
	}

	/**
	 * Hands the adapter's own list to the base class helper, so the data and the adapter stay on
	 * the same list.
	 */
	public void insert(AirDataEntity ticket, int position){
		this.insert(list, ticket, position);
	}
	public void remove(int position){
		this.remove(list, position);
	}
	public void clear(){
		this.clear(list);
	}

	/**
	 * Only rows bound after this call get click handlers, because onBindViewHolder reads the field
	 * at bind time.
	 */
	public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
		this.myOnItemClickLitener = onItemClickLitener;
	}

	@Override
	public TicketListAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket_list, viewGroup, false);
		// Passing true makes the holder look up all of its row widgets.
		return new TicketListAdapterViewHolder(v, true);
	}

	@Override
	public void onBindViewHolder(final TicketListAdapter.TicketListAdapterViewHolder holder, int position, boolean isItem) {
		// Positions at or past the list size are left untouched; with 3 items, position 3 binds
		// nothing.
		if (position < getAdapterItemCount()) {
			AirDataEntity cd = list.get(position);
			holder.tv_cfsj.setText(String.valueOf(cd.getF3()));
			holder.tv_ddsj.setText(String.valueOf(cd.getF5()));
			holder.tv_cfjc.setText(String.valueOf(cd.getP1() + cd.getF10()));
			holder.tv_ddjc.setText(String.valueOf(cd.getP11() + cd.getF11()));
			holder.tv_hkgs.setText(String.valueOf(cd.getA2()));
			holder.tv_hbh.setText(String.valueOf(cd.getKEY()));
			holder.tv_jx.setText(String.valueOf(cd.getF7()));
			// F9 is compared as text, so a numeric 1 and the string "1" both show tv_jt; any other
			// value hides it but keeps its layout space.
			if("1".equals(String.valueOf(cd.getF9()))){
				holder.tv_jt.setVisibility(View.VISIBLE);
			}else{
				holder.tv_jt.setVisibility(View.INVISIBLE);
			}
			// A null H7 throws here and the exception is caught, so tv_yp is cleared for that
			// row.
			try {
				// A value of "A" shows nothing; any other value is wrapped in parentheses, so H7
				// "5" shows "(5)".
				if(cd.getH7().equals("A")){
					holder.tv_yp.setText("");	
				}else{
					holder.tv_yp.setText("(" + String.valueOf(cd.getH7()) + ")");
				}
			} catch (Exception e) {
				holder.tv_yp.setText("");
			}
			holder.tv_fwf.setText("服务费");
			// Cleared on every bind so a recycled row never keeps text from an earlier row.
			holder.tv_fwfje.setText("");
			holder.tv_pj.setText(String.valueOf(cd.get价格()));


			if (myOnItemClickLitener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position is read when the click happens, so it reflects the row's
						// current place after inserts or removes.
						int position = holder.getLayoutPosition();
						myOnItemClickLitener.onItemClick(holder.itemView, position);
					}
				});
				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						int position = holder.getLayoutPosition();
						myOnItemClickLitener.onItemLongClick(holder.itemView, position);
						// Returning false reports the long click as not handled.
						return false;
					}
				});
			}
		}
	}

	@Override
	public int getAdapterItemCount() {
		// The count is the size of the list passed to the constructor.
		return list.size();
	}

	@Override
	public TicketListAdapterViewHolder getViewHolder(View view) {
		// Passing false skips the widget lookups, so every view field of this holder stays null.
		return new TicketListAdapterViewHolder(view, false);
	}

	/**
	 * Returns null for positions past the end instead of throwing; a negative position still
	 * throws from List.get.
	 */
	public AirDataEntity getItem(int position) {
		if (position < list.size())
			return list.get(position);
		else
			return null;
	}

	public class TicketListAdapterViewHolder extends RecyclerView.ViewHolder {

		public View rootView;
				public TextView tv_cfsj, tv_ddsj;
				public TextView tv_cfjc, tv_ddjc;
				public ImageView iv_hkgs_logo;
				public TextView tv_hkgs, tv_hbh, tv_jx, tv_yp, tv_fwf, tv_fwfje;
				public TextView tv_pj;
				public int position;
				public LinearLayout tv_jt;

		public TicketListAdapterViewHolder(View view, boolean isItem) {
			super(view);
			// With isItem false the constructor only stores the item view in the base class.
			if (isItem) {
				rootView = view.findViewById(R.id.view_activity_ticket_list_item);
				tv_cfsj = (TextView) view.findViewById(R.id.tv_cfsj);
				tv_ddsj = (TextView) view.findViewById(R.id.tv_ddsj);
				tv_cfjc = (TextView) view.findViewById(R.id.tv_cfjc);
				tv_ddjc = (TextView) view.findViewById(R.id.tv_ddjc);
				iv_hkgs_logo = (ImageView) view.findViewById(R.id.iv_hkgs_logo);
				tv_hkgs = (TextView) view.findViewById(R.id.tv_hkgs);
				tv_hbh = (TextView) view.findViewById(R.id.tv_hbh);
				tv_jx = (TextView) view.findViewById(R.id.tv_jx);
				tv_yp = (TextView) view.findViewById(R.id.tv_yp);
				tv_fwf = (TextView) view.findViewById(R.id.tv_fwf);
				tv_fwfje = (TextView) view.findViewById(R.id.tv_fwfje);
				tv_pj = (TextView) view.findViewById(R.id.tv_pj);
				tv_jt = (LinearLayout) view.findViewById(R.id.tv_jingting);
			}
		}

	}

	/**
	 * Both callbacks receive the row's itemView and its layout position at the moment of the
	 * click.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
	private OnItemClickLitener myOnItemClickLitener;
	
}
