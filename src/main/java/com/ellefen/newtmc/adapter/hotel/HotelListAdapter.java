/*
 * Binds a list of hotel entities to ListView rows, reusing each row's child views through a
 * ViewHolder kept in the row's tag. For each row, getView fills in the name, address, a
 * whole-number price, a grade label, a recommendation text and a cover image loaded through Glide.
 * It then rebuilds two icon strips: one star per unit of HO_XGREAD, and up to seven facility icons
 * from HO_SS1. Both strips are cleared before they are refilled, because a recycled row still
 * holds the icons of the hotel it showed before. The adapter keeps the caller's list itself, not a
 * copy.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.util.List;

public class HotelListAdapter extends BaseAdapter {
    private List<SysHotelOrderEntity> datalist;
    private Activity myContext;
    private LayoutInflater mInflater;
    private ListView datalv;

    public HotelListAdapter(List<SysHotelOrderEntity> datalist, Activity context, ListView datalv) {
        this.datalist = datalist;
        this.myContext = context;
        this.datalv = datalv;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating and looking up the child views happens only when the ListView has no row to
        // recycle; afterwards the holder comes back from the tag.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hotel_list, null);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.item_hotel_list_jdname);
            holder.tvtuij = (TextView) convertView.findViewById(R.id.item_hotel_list_tuij);
            holder.tvprice = (TextView) convertView.findViewById(R.id.item_hotel_list_price);
            holder.tvaddress = (TextView) convertView.findViewById(R.id.item_hotel_list_address);
            holder.hotelimg = (ImageView) convertView.findViewById(R.id.item_hotel_list_img);
            holder.lin_grade = (LinearLayout) convertView.findViewById(R.id.item_hotel_list_grade);
            holder.lin_sheshi = (LinearLayout) convertView.findViewById(R.id.item_hotel_list_sheshi);
            holder.tvtype = (ImageView) convertView.findViewById(R.id.item_hotel_list_type);
            holder.tvGrade = (TextView) convertView.findViewById(R.id.tv_hotel_grade);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SysHotelOrderEntity htmt = datalist.get(position);
        holder.tvname.setText(htmt.getHO_HOTEL_NAME());
        // HO_TYPE "2" shows the tvtype icon, and any other value, null included, hides it; both
        // branches are needed so a recycled row does not keep the previous hotel's state.
        if ("2".equals(htmt.getHO_TYPE())) {
            holder.tvtype.setVisibility(View.VISIBLE);
        } else {
            holder.tvtype.setVisibility(View.GONE);
        }
        // HO_HOTEL_ADDRESS must be non-null here, since trim is called on it directly.
        holder.tvaddress.setText(htmt.getHO_HOTEL_ADDRESS().trim());
        // The price is cut at the first dot, not rounded: "358.00" and "358.99" both show as
        // "358", while "358" is shown unchanged; HO_MIN_FEE must be non-null.
        int index = htmt.getHO_MIN_FEE().indexOf(".");
        if (index != -1) {
            holder.tvprice.setText(htmt.getHO_MIN_FEE().substring(0, index));
        } else {
            holder.tvprice.setText(htmt.getHO_MIN_FEE());
        }
        // Codes "0" to "2" share one label, and "3", "4", "5" and "A" get one label each; any
        // other code leaves tvGrade as it was, and a null code throws NullPointerException from
        // the string switch.
        switch (htmt.getHO_GREAD()) {
            case "0":
            case "1":
            case "2":
                holder.tvGrade.setText("经济");
                break;
            case "3":
                holder.tvGrade.setText("舒适");
                break;
            case "4":
                holder.tvGrade.setText("高档");
                break;
            case "5":
                holder.tvGrade.setText("豪华");
                break;
            case "A":
                holder.tvGrade.setText("公寓");
        }
        // String concatenation turns a null HO_HP into the text "null" before the suffix.
        holder.tvtuij.setText(htmt.getHO_HP() + "推荐");
        holder.hotelimg.setTag(position);
        // A null or empty URL shows the bundled hotel_img resource directly; otherwise the Glide
        // helper loads the URL, with the same resource passed as its placeholder.
        if (null != htmt.getHO_IMG_URL() && !"".equals(htmt.getHO_IMG_URL())) {
            GildeImageUtils.showImageView(Glide.with(myContext), R.mipmap.hotel_img, htmt.getHO_IMG_URL(),
                    holder.hotelimg);
        } else {
            holder.hotelimg.setImageResource(R.mipmap.hotel_img);
        }
        // HO_XGREAD must be an integer string, or parseInt throws NumberFormatException; "3" adds
        // three stars, and "0" adds none and hides the strip.
        int gradeSize = Integer.parseInt(htmt.getHO_XGREAD());
        if (gradeSize == 0) {
            holder.lin_grade.setVisibility(View.GONE);
        } else {
            holder.lin_grade.setVisibility(View.VISIBLE);
        }
        // Without this clear, every rebind of a recycled row would add more stars to the ones
        // already there.
        holder.lin_grade.removeAllViews();
        for (int i = 0; i < gradeSize; i++) {
            holder.lin_grade.addView(addView(holder.lin_grade));
        }
        // HO_SS1 is a comma-separated list of facility codes. When it is empty, the facility
        // container is left empty.
        holder.lin_sheshi.removeAllViews();
        // HO_SS1 must be non-null, since equals is called on it.
        if (!htmt.getHO_SS1().equals("")) {
            final String[] ss = htmt.getHO_SS1().split(",");
            // With more than seven codes, only the first six get icons and the seventh slot holds
            // the "more" icon; for example, nine codes show codes 0 to 5 plus "more", while
            // exactly seven codes fall to the else branch and all seven show.
            if (ss.length > 7) {
                for (int i = 0; i < 7; i++) {
                    if (i == 6) {
                        holder.lin_sheshi.addView(addSSMoreView(holder.lin_sheshi));
                    } else {
                        holder.lin_sheshi.addView(addSSView(holder.lin_sheshi, ss[i]));
                    }
                }
            } else {
                for (int i = 0; i < ss.length; i++) {
                    holder.lin_sheshi.addView(addSSView(holder.lin_sheshi, ss[i]));
                }
            }
        }
        return convertView;
    }

    /**
     * Inflates with the strip as parent but without attaching, so the caller's addView places it;
     * codes "1" to "14" each pick one icon, and any other code leaves whatever image the item
     * layout defines.
     */
    private View addSSView(LinearLayout ll, String s) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = mInflater.inflate(R.layout.item_hotel_sheshi_img, ll, false);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        ImageView img = (ImageView) view.findViewById(R.id.item_hotel_sheshi_img_id);
        switch (s) {
            case "1":
                img.setImageResource(R.mipmap.icon_wifi_free);
                break;
            case "2":
                img.setImageResource(R.mipmap.icon_wifi_charge);
                break;
            case "3":
                img.setImageResource(R.mipmap.icon_broadband_free);
                break;
            case "4":
                img.setImageResource(R.mipmap.icon_broadband_charge);
                break;
            case "5":
                img.setImageResource(R.mipmap.icon_park_free);
                break;
            case "6":
                img.setImageResource(R.mipmap.icon_park_charge);
                break;
            case "7":
                img.setImageResource(R.mipmap.ico_plane_free);
                break;
            case "8":
                img.setImageResource(R.mipmap.ico_plane_charge);
                break;
            case "9":
                img.setImageResource(R.mipmap.icon_swim_inside);
                break;
            case "10":
                img.setImageResource(R.mipmap.icon_swim_outside);
                break;
            case "11":
                img.setImageResource(R.mipmap.icon_exercise);
                break;
            case "12":
                img.setImageResource(R.mipmap.icon_businesscenter);
                break;
            case "13":
                img.setImageResource(R.mipmap.icon_conferenceroom);
                break;
            case "14":
                img.setImageResource(R.mipmap.icon_dinner);
                break;
        }
        return view;
    }

    /**
     * Uses the same item layout as addSSView but always shows the fixed "more" icon; it fills the
     * seventh slot when a hotel lists over seven facilities.
     */
    private View addSSMoreView(LinearLayout ll) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = mInflater.inflate(R.layout.item_hotel_sheshi_img, ll, false);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        ImageView img = (ImageView) view.findViewById(R.id.item_hotel_sheshi_img_id);
        img.setImageResource(R.mipmap.icon_jiudian_gengduo);
        return view;
    }

    /**
     * Builds one star view for the grade strip; getView calls it once per grade unit.
     */
    private View addView(LinearLayout ll) {
        View view = mInflater.inflate(R.layout.item_hotel_grade_img, ll, false);
        ImageView img = (ImageView) view.findViewById(R.id.item_hotel_grade_img_id);
        img.setImageResource(R.mipmap.icon_star);
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        private TextView tvname, tvtuij, tvprice, tvaddress, tvGrade;
        private LinearLayout lin_grade, lin_sheshi;
        private ImageView tvtype;
        private ImageView hotelimg;

    }

}
