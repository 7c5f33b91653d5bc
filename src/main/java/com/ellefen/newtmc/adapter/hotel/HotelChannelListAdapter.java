/*
 * Binds hotel records to list rows through CommonAdapter's ViewHolder. Each row gets the name, the
 * image, a recommendation line, the trimmed address and a whole-number price. Two icon strips are
 * then rebuilt on every bind. The star strip gets one inflated star per unit of HO_XGREAD. The
 * facility strip maps each comma-separated code in HO_SS1 to an icon through addSSView and is
 * capped with a more icon from addSSMoreView. Both strips are emptied before they are refilled
 * because rows are reused.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CommonAdapter;
import com.ellefen.newtmc.adapter.ViewHolder;

import java.util.List;

/**
 * @Description: 酒店渠道列表适配器
 */

public class HotelChannelListAdapter extends CommonAdapter<SysHotelOrderEntity> {
    public HotelChannelListAdapter(Context context, int layoutId, List<SysHotelOrderEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SysHotelOrderEntity item) {
        holder.setText(R.id.item_hotel_list_jdname, item.getHO_HOTEL_NAME());
        holder.setImageUrl(R.id.item_hotel_list_img, item.getHO_IMG_URL(), R.mipmap.hotel_img);
        holder.setText(R.id.item_hotel_list_tuij, item.getHO_HP()+"推荐");
        holder.setText(R.id.item_hotel_list_address, item.getHO_HOTEL_ADDRESS().trim());
        // The type view is hidden on every row, whatever the data holds.
        holder.setVisible(R.id.item_hotel_list_type, false);

        // The price is cut at the first dot, not rounded, so "358.90" shows 358. A fee with no dot
        // is shown as it is.
        int i = item.getHO_MIN_FEE().indexOf(".");
        if (i != -1) {
            holder.setText(R.id.item_hotel_list_price,item.getHO_MIN_FEE().substring(0, i));
        } else {
            holder.setText(R.id.item_hotel_list_price,item.getHO_MIN_FEE());
        }

        // HO_XGREAD must be an integer string; a non-numeric value throws NumberFormatException
        // here. Zero hides the strip with INVISIBLE, which keeps its space in the layout.
        int g = Integer.parseInt(item.getHO_XGREAD());
        LinearLayout llgrade = (LinearLayout) holder.getView(R.id.item_hotel_list_grade);
        if (g==0) {
            llgrade.setVisibility(View.INVISIBLE);
        } else {
            llgrade.setVisibility(View.VISIBLE);
        }
        // A recycled row still holds the previous hotel's stars. The strip is emptied before g new
        // stars are added; without this, icons would pile up across binds.
        llgrade.removeAllViews();
        for (int j=0; j<g; j++) {
            View view = addView(llgrade);
            llgrade.addView(view);
        }

        LinearLayout llsheshi = (LinearLayout) holder.getView(R.id.item_hotel_list_sheshi);
        // The facility strip is cleared for the same reason as the stars. HO_SS1 must be non-null
        // for the check below.
        llsheshi.removeAllViews();
        if (!item.getHO_SS1().equals("")) {
            String[] ssarr = item.getHO_SS1().split(",");
            // With nine codes, for example, indices 0 to 5 become icons and slot 6 becomes the
            // more icon; codes from index 6 on are never shown.
            if (ssarr.length > 7) {
                // 超过7项时只显示前6项，第7项显示"更多"
                for (int j=0; j<7; j++) {
                    if (j == 6) {
                        View moreview = addSSMoreView(llsheshi);
                        llsheshi.addView(moreview);
                    } else {
                        View view = addSSView(llsheshi, ssarr[j]);
                        llsheshi.addView(view);
                    }
                }
            } else {
                // Seven or fewer codes are all shown, so exactly seven codes still give seven
                // icons and no more icon.
                for (int j=0; j<ssarr.length; j++) {
                    View view = addSSView(llsheshi, ssarr[j]);
                    llsheshi.addView(view);
                }
            }
        }
    }

    /**
     * 添加星级图标
     */
    private View addView(LinearLayout parent) {
        // Inflated with attachToRoot false so that the caller adds it to the strip itself. The
        // star drawable is set in code on each new view.
        View v = mInflater.inflate(R.layout.item_hotel_grade_img, parent, false);
        ImageView imageView = (ImageView)v.findViewById(R.id.item_hotel_grade_img_id);
        imageView.setImageResource(R.mipmap.icon_star);
        return v;
    }

    /**
     * 添加酒店设施图标
     */
    private View addSSView(LinearLayout parent, String s) {
        // Width FILL_PARENT and zero margins replace whatever layout params the inflated cell
        // carried.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = mInflater.inflate(R.layout.item_hotel_sheshi_img, parent, false);
        p.setMargins(0, 0, 0, 0);
        v.setLayoutParams(p);
        ImageView imageView = (ImageView) v.findViewById(R.id.item_hotel_sheshi_img_id);
        // Codes "1" to "14" each pick one icon. Any other string matches no case and leaves the
        // image as the layout defines it.
        switch (s) {
            case "1":
                imageView.setImageResource(R.mipmap.icon_wifi_free);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.icon_wifi_charge);
                break;
            case "3":
                imageView.setImageResource(R.mipmap.icon_broadband_free);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.icon_broadband_charge);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.icon_park_free);
                break;
            case "6":
                imageView.setImageResource(R.mipmap.icon_park_charge);
                break;
            case "7":
                imageView.setImageResource(R.mipmap.ico_plane_free);
                break;
            case "8":
                imageView.setImageResource(R.mipmap.ico_plane_charge);
                break;
            case "9":
                imageView.setImageResource(R.mipmap.icon_swim_inside);
                break;
            case "10":
                imageView.setImageResource(R.mipmap.icon_swim_outside);
                break;
            case "11":
                imageView.setImageResource(R.mipmap.icon_exercise);
                break;
            case "12":
                imageView.setImageResource(R.mipmap.icon_businesscenter);
                break;
            case "13":
                imageView.setImageResource(R.mipmap.icon_conferenceroom);
                break;
            case "14":
                imageView.setImageResource(R.mipmap.icon_dinner);
                break;
        }
        return v;
    }

    /**
     * Builds the same facility cell as addSSView but always with the more icon. It is used as the
     * seventh cell when a hotel has more than seven codes.
     */
    private View addSSMoreView(LinearLayout parent) {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = mInflater.inflate(R.layout.item_hotel_sheshi_img, parent, false);
        p.setMargins(0, 0, 0, 0);
        v.setLayoutParams(p);
        ImageView imageView = (ImageView) v.findViewById(R.id.item_hotel_sheshi_img_id);
        imageView.setImageResource(R.mipmap.icon_jiudian_gengduo);
        return v;
    }
}
