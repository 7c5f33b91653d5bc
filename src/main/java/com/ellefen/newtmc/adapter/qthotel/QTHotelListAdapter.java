/*
 * Binds hotel search results into a card with name, address, lowest price, photo, star icons and
 * facility icons. convert refreshes the inflater field before building the stars, and addView
 * inflates one star per hotel level into the grade container. Because of that order, addView only
 * works after convert has set the inflater. Every facility icon follows the same rule: it is
 * hidden when its field is empty or "无".
 */
package com.ellefen.newtmc.adapter.qthotel;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.qthotel.QTHotelList;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.util.List;

/**
 * 酒店列表Adapter
 */

public class QTHotelListAdapter extends BaseQuickAdapter<QTHotelList, BaseViewHolder> {
    /**
     * This is reset from the adapter's context on every bind, and addView reads it.
     */
    private LayoutInflater mInflater;

    public QTHotelListAdapter(@Nullable List<QTHotelList> data) {
        super(R.layout.item_hotel_list_qt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QTHotelList item) {
        mInflater = LayoutInflater.from(this.mContext);
        helper.setGone(R.id.item_hotel_list_type, false).setGone(R.id.item_hotel_list_tuij, false)
                .setText(R.id.item_hotel_list_jdname, item.HotelName)
                .setText(R.id.item_hotel_list_address, item.HotelAddress)
                .setText(R.id.item_hotel_list_price, item.MinPrice + "")
                .setText(R.id.tv_hotel_grade, item.HotelLevel);
        // The grade text is filled in but then made invisible, so it keeps its space while the
        // star row shows the level.
        helper.setVisible(R.id.tv_hotel_grade, false);

        // The divider line is removed only for the first row.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.item_hotel_list_line, false);
        } else {
            helper.setGone(R.id.item_hotel_list_line, true);
        }
        //酒店照片
        ImageView imageView = helper.getView(R.id.item_hotel_list_img);
        // R.mipmap.hotel_img is passed as the default image alongside PictureUrl.
        GildeImageUtils.showImageView(Glide.with(mContext), R.mipmap.hotel_img, item.PictureUrl, imageView);

        //酒店等级相应个数的星级
        LinearLayout grade = helper.getView(R.id.item_hotel_list_grade);
        grade.setVisibility(View.VISIBLE);
        // The container is cleared first because the row is recycled; otherwise stars from an
        // earlier hotel would add up.
        grade.removeAllViews();
        // HotelLevel must be empty or a whole number. Empty means no stars, and "4" adds four star
        // views; any other text makes parseInt throw NumberFormatException.
        String gradeNum = item.HotelLevel;
        if (TextUtils.isEmpty(gradeNum)) {
            gradeNum = "0";
        }
        for (int i = 0; i < Integer.parseInt(gradeNum); i++) {
            grade.addView(addView(grade));
        }
        //免费WIFI
        if (TextUtils.isEmpty(item.FreeWIFI) || "无".equals(item.FreeWIFI)) {
            helper.setGone(R.id.iv_free_wifi, false);
        } else {
            helper.setGone(R.id.iv_free_wifi, true);
        }
        //会议室
        if (TextUtils.isEmpty(item.BoardRoom) || "无".equals(item.BoardRoom)) {
            helper.setGone(R.id.iv_boardroom, false);
        } else {
            helper.setGone(R.id.iv_boardroom, true);
        }
        //餐厅
        if (TextUtils.isEmpty(item.DiningRoom) || "无".equals(item.DiningRoom)) {
            helper.setGone(R.id.iv_dinner_room, false);
        } else {
            helper.setGone(R.id.iv_dinner_room, true);
        }
        //停车场
        if (TextUtils.isEmpty(item.Parking) || "无".equals(item.Parking)) {
            helper.setGone(R.id.iv_park, false);
        } else {
            helper.setGone(R.id.iv_park, true);
        }
        //游泳馆
        if (TextUtils.isEmpty(item.SwimmingPool) || "无".equals(item.SwimmingPool)) {
            helper.setGone(R.id.iv_swim, false);
        } else {
            helper.setGone(R.id.iv_swim, true);
        }
        //健身馆
        if (TextUtils.isEmpty(item.Gymnasium) || "无".equals(item.Gymnasium)) {
            helper.setGone(R.id.iv_gymnasium, false);
        } else {
            helper.setGone(R.id.iv_gymnasium, true);
        }
    }

    /**
     * 动态添加星级图片
     *
     * @param container 动态设置数量的父布局
     * @return 星级图片View
     */
    private View addView(LinearLayout container) {
        // attachToRoot is false, so the caller adds the view itself, and the star image is set on
        // each new view.
        View layout = mInflater.inflate(R.layout.item_hotel_grade_img, container,
                false);
        ImageView gradeImg = (ImageView) layout.findViewById(R.id.item_hotel_grade_img_id);
        gradeImg.setImageResource(R.mipmap.icon_star);
        return layout;

    }
}
