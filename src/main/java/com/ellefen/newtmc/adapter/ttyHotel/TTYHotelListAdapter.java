/*
 * Fills each item_hotel_list row from one hotel entity: name, address, grade text, the
 * whole-number part of the minimum fee, and the hotel image loaded through Glide. It also fills
 * two icon strips, one star per grade unit and up to seven facility icons. convert first stores an
 * inflater in mInflater, then rebuilds both strips from empty by calling the private helpers,
 * which inflate one child view each. So those helpers work only after convert has set mInflater.
 */
package com.ellefen.newtmc.adapter.ttyHotel;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelDataListEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.util.List;

public class TTYHotelListAdapter extends BaseQuickAdapter<TTYHotelDataListEntity, BaseViewHolder> {
    /**
     * Set at the start of each convert and used by the three view helpers. It is null until the
     * first row is bound.
     */
    private LayoutInflater mInflater;

    public TTYHotelListAdapter(@Nullable List<TTYHotelDataListEntity> data) {
        super(R.layout.item_hotel_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TTYHotelDataListEntity listEntity) {
        mInflater = LayoutInflater.from(mContext);
        // The type and recommendation views are hidden in every row.
        helper.setGone(R.id.item_hotel_list_type, false);
        helper.setGone(R.id.item_hotel_list_tuij, false);
        //酒店名称
        helper.setText(R.id.item_hotel_list_jdname, listEntity.getHIM_NAME());
        //地址
        helper.setText(R.id.item_hotel_list_address, listEntity.getHIM_ADDRESS());
        //星级
        helper.setText(R.id.tv_hotel_grade, listEntity.getHIM_GREAD_NAME());
        //是否隐藏横线
        if (helper.getLayoutPosition() == 0) {
            // The divider is hidden only for the row at layout position 0, so the list has no line
            // above its first hotel.
            helper.setGone(R.id.item_hotel_list_line, false);
        } else {
            helper.setGone(R.id.item_hotel_list_line, true);
        }
        //价格
        if (TextUtils.isEmpty(listEntity.getHIM_MIN_FEE())) {
            helper.setText(R.id.item_hotel_list_price, "暂无");
        } else {
            // The fee is split on a literal dot, so "299.00" becomes ["299","00"] and shows "299".
            // A value made only of dots, such as ".", splits to an empty array, and the else
            // branch then shows the raw text.
            String[] mList = listEntity.getHIM_MIN_FEE().split("\\.");
            if (mList.length > 0) {
                helper.setText(R.id.item_hotel_list_price, mList[0]);
            } else {
                helper.setText(R.id.item_hotel_list_price, listEntity.getHIM_MIN_FEE());
            }
        }
        //设置图片
        ImageView mImageView = (ImageView) helper.getView(R.id.item_hotel_list_img);
        // Passes the hotel_img resource, the entity's image URL and the target view to the image
        // helper.
        GildeImageUtils.showImageView(Glide.with(mContext), R.mipmap.hotel_img, listEntity.getHIM_IMG_URL(), mImageView);
        //添加上星
        LinearLayout hotelGrade = (LinearLayout) helper.getView(R.id.item_hotel_list_grade);
        hotelGrade.setVisibility(View.VISIBLE);
        // A recycled row still holds the previous hotel's stars, so they are cleared before new
        // ones are added.
        hotelGrade.removeAllViews();
        // The star count comes from Util.getTTYHotelGrade on the grade code, and a result of zero
        // or less adds no stars.
        for (int i = 0; i < Util.getTTYHotelGrade(listEntity.getHIM_GREAD_CODE()); i++) {
            hotelGrade.addView(addView(hotelGrade));
        }
        //添加服务 设施
        LinearLayout hotelSheshi = (LinearLayout) helper.getView(R.id.item_hotel_list_sheshi);
        // The facility strip is cleared for the same recycling reason, so a hotel with no facility
        // text shows an empty strip.
        hotelSheshi.removeAllViews();
        if (!TextUtils.isEmpty(listEntity.getHIM_FACILITYS_ITEMSWeb())) {
            // Codes are split on commas without trimming, so " 1" matches no case in addSSView.
            String[] strings = listEntity.getHIM_FACILITYS_ITEMSWeb().split(",");
            //显示前 7个图片
            if (strings.length > 7) {
                for (int i = 0; i < 7; i++) {
                    if (i == 6) {
                        hotelSheshi.addView(addSSMoreView(hotelSheshi));
                    } else {
                        hotelSheshi.addView(addSSView(hotelSheshi, strings[i]));
                    }
                }
            } else {
                for (int i = 0, mSize = strings.length; i < mSize; i++) {
                    hotelSheshi.addView(addSSView(hotelSheshi, strings[i]));
                }
            }
        }
    }

    /**
     * 一个酒店几颗星
     */
    private View addView(LinearLayout stGrade) {
        // Inflating with attachToRoot false returns the child unattached, so the caller's addView
        // is what places it in the strip.
        View view = mInflater.inflate(R.layout.item_hotel_grade_img, stGrade, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_hotel_grade_img_id);
        imageView.setImageResource(R.mipmap.icon_star);
        return view;
    }

    /**
     * 酒店设施
     */
    private View addSSView(LinearLayout stSheshi, String imgid) {
        // Replaces the inflated layout params with full-width, wrap-height params that have zero
        // margins.
        LinearLayout.LayoutParams layout_lin_ss = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view_ss = mInflater.inflate(R.layout.item_hotel_sheshi_img, stSheshi, false);
        layout_lin_ss.setMargins(0, 0, 0, 0);
        view_ss.setLayoutParams(layout_lin_ss);
        ImageView imageView = (ImageView) view_ss.findViewById(R.id.item_hotel_sheshi_img_id);
        // Codes "1" through "14" each pick an icon. Any other code leaves the image view as the
        // layout inflated it.
        switch (imgid) {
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
        return view_ss;
    }

    /**
     * 酒店设施显示更多
     */
    private View addSSMoreView(LinearLayout stSheshi) {
        // Builds the same kind of cell as addSSView, but always with the "more" icon.
        LinearLayout.LayoutParams layout_lin_ss = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view_ss = mInflater.inflate(R.layout.item_hotel_sheshi_img, stSheshi, false);
        layout_lin_ss.setMargins(0, 0, 0, 0);
        view_ss.setLayoutParams(layout_lin_ss);
        ImageView imageView = (ImageView) view_ss.findViewById(R.id.item_hotel_sheshi_img_id);
        imageView.setImageResource(R.mipmap.icon_jiudian_gengduo);
        return view_ss;
    }

}
