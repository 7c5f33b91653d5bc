/*
 * Feeds a ListView with one text row per district entity, showing each entity's HT_NAME and
 * nothing else.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.Entity.hotel.SysHotelDistrictsEntity;
import com.ellefen.newtmc.R;

import java.util.List;

/**热门商圈与其他查询的Adapter*/
public class HotelSearchDataAdatper extends BaseAdapter{
	/**
	 * Backs the count, the items and the row text. It is read directly on every call, so a null
	 * list makes getCount throw.
	 */
	private List<SysHotelDistrictsEntity> list;
	private LayoutInflater mInflater;  
    
    private Activity myContext;
    private ListView datalv;
	public HotelSearchDataAdatper(List<SysHotelDistrictsEntity> list,
			Activity myContext, ListView datalv) {
		super();
		this.list = list;
		this.myContext = myContext;
		this.datalv = datalv;
		mInflater=LayoutInflater.from(myContext);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow list order rather than the entity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // A fresh row is inflated and its text view is cached in the tag. A recycled row reuses
        // that holder, so only the text is reset below.
        if (convertView == null)
        {
            holder = new ViewHolder();
            
            convertView = mInflater.inflate(R.layout.item_hotel_search_data,null);
            holder.tvdata = (TextView) convertView.findViewById(R.id.item_hotel_search_data);
            
            convertView.setTag(holder);
        }else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvdata.setText(this.list.get(position).getHT_NAME());        
		return convertView;
	}
	
	class ViewHolder { 
        
		private TextView tvdata;
    }

}
