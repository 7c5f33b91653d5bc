/*
 * Binds a hotel order entity into a list row: name, image with a fallback resource, recommendation
 * text, trimmed address and a whole-number price. It then rebuilds two icon strips inside the row.
 * The star strip gets one star per point of HO_XGREAD. The facility strip turns the
 * comma-separated codes in HO_SS1 into icons, capped at seven slots. Both strips are cleared
 * before refilling, so icons from an earlier bind of the same row do not pile up.
 */
package com.ellefen.newtmc.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CommonAdapter;
import com.ellefen.newtmc.adapter.ViewHolder;

import java.util.List;

public class HotelSignListAdapter extends CommonAdapter<SysHotelOrderEntity> {
    public HotelSignListAdapter(Context context, int layoutId, List<SysHotelOrderEntity> datas) {
        super(context, layoutId, datas);
    }
    @Override
    public void convert(ViewHolder holder, SysHotelOrderEntity bean) {
        holder.setText(R.id.item_hotel_list_jdname,bean.getHO_HOTEL_NAME());
        holder.setImageUrl(R.id.item_hotel_list_img,bean.getHO_IMG_URL(), R.mipmap.hotel_img);
        // Appends the literal 推荐 to HO_HP by string concatenation, so a null HO_HP shows as
        // "null推荐".
        holder.setText(R.id.item_hotel_list_tuij,bean.getHO_HP()+"推荐");
        // trim is called unguarded, so the address must be non-null.
        holder.setText(R.id.item_hotel_list_address,bean.getHO_HOTEL_ADDRESS().trim());
        // Drops everything from the first dot on, without rounding. "358.90" shows as 358, while
        // "358" has no dot and is shown as is.
        int xpos=bean.getHO_MIN_FEE().indexOf(".");
        if (xpos!=-1){
            holder.setText(R.id.item_hotel_list_price,bean.getHO_MIN_FEE().substring(0,xpos));
        }else{
            holder.setText(R.id.item_hotel_list_price,bean.getHO_MIN_FEE());
        }
        // parseInt throws on a blank or non-numeric grade, so HO_XGREAD must hold an integer
        // string.
        int grade= Integer.parseInt(bean.getHO_XGREAD());
        LinearLayout hotel_list_grade=(LinearLayout) holder.getView(R.id.item_hotel_list_grade);
        // INVISIBLE keeps the strip's space in the layout, so rows line up whether or not they
        // have stars. Visibility is set both ways because an earlier bind of the view may have
        // hidden it.
        if (grade==0){
            hotel_list_grade.setVisibility(View.INVISIBLE);
        }else{
            hotel_list_grade.setVisibility(View.VISIBLE);
        }
        hotel_list_grade.removeAllViews();
        // Adds one star icon per grade point, e.g. grade 4 adds four stars. A negative grade
        // leaves the strip visible but empty.
        for (int i=0;i<grade;i++){
            hotel_list_grade.addView(addView(hotel_list_grade));
        }
        LinearLayout hotel_list_sheshi =(LinearLayout) holder.getView(R.id.item_hotel_list_sheshi);
        hotel_list_sheshi.removeAllViews();
        // HO_SS1 must be non-null, and an empty string adds no facility icons.
        if (!bean.getHO_SS1().equals("")){
            String[] arr=bean.getHO_SS1().split(",");
            // With more than seven codes, the first six get their icons and the seventh slot shows
            // the more icon, e.g. ten codes give six icons plus more. Exactly seven codes all
            // show.
            if (arr.length>7){
                for (int i=0;i<7;i++){
                    if (i==6){
                        hotel_list_sheshi.addView(addSSMoreView(hotel_list_sheshi));
                    }else{
                        hotel_list_sheshi.addView(addSSView(hotel_list_sheshi,arr[i]));
                    }
                }
            }else{
                for (int i=0;i<arr.length;i++){
                    hotel_list_sheshi.addView(addSSView(hotel_list_sheshi,arr[i]));
                }
            }
        }
    }
    /**添加星级图标*/
    private View addView(LinearLayout hotel_grade) {
        // Inflated against the strip with attachToRoot false, so it takes the strip's layout
        // params but is only attached by the caller's addView.
        View viewImg =  mInflater.inflate(R.layout.item_hotel_grade_img, hotel_grade,false);
        ImageView imgage=(ImageView)viewImg.findViewById(R.id.item_hotel_grade_img_id);

        imgage.setImageResource(R.mipmap.icon_star);

        return viewImg;
    }
    /**添加设施图标*/
    private View addSSView(LinearLayout hotel_sheshi,String str) {
        // Each facility icon gets MATCH_PARENT width and zero margins, replacing whatever params
        // the inflated layout carried.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View viewImg =  mInflater.inflate(R.layout.item_hotel_sheshi_img, hotel_sheshi,false);
        params.setMargins(0,0,0,0);
        viewImg.setLayoutParams(params);
        ImageView imgage=(ImageView)viewImg.findViewById(R.id.item_hotel_sheshi_img_id);
        // Codes outside 1 to 14, including any with spaces left around them by the comma split,
        // hit no case and keep the layout's default image.
        switch (str){
            case "1"://免费wifi
                imgage.setImageResource(R.mipmap.icon_wifi_free);
                break;
            case "2"://收费wifi
                imgage.setImageResource(R.mipmap.icon_wifi_charge);
                break;
            case "3"://免费宽带
                imgage.setImageResource(R.mipmap.icon_broadband_free);
                break;
            case "4"://收费宽带
                imgage.setImageResource(R.mipmap.icon_broadband_charge);
                break;
            case "5"://免费停车
                imgage.setImageResource(R.mipmap.icon_park_free);
                break;
            case "6"://收费停车
                imgage.setImageResource(R.mipmap.icon_park_charge);
                break;
            case "7"://免费接机
                imgage.setImageResource(R.mipmap.ico_plane_free);
                break;
            case "8"://收费接机
                imgage.setImageResource(R.mipmap.ico_plane_charge);
                break;
            case "9"://室内游泳池
                imgage.setImageResource(R.mipmap.icon_swim_inside);
                break;
            case "10"://室外游泳池
                imgage.setImageResource(R.mipmap.icon_swim_outside);
                break;
            case "11"://健身房
                imgage.setImageResource(R.mipmap.icon_exercise);
                break;
            case "12"://商务中心
                imgage.setImageResource(R.mipmap.icon_businesscenter);
                break;
            case "13"://会议室
                imgage.setImageResource(R.mipmap.icon_conferenceroom);
                break;
            case "14"://包餐
                imgage.setImageResource(R.mipmap.icon_dinner);
                break;

        }

        return viewImg;
    }
    //酒店设施多于7个显示的跟多View
    /**添加设施图标*/
    private View addSSMoreView(LinearLayout hotel_sheshi) {
        // Uses the same inflation and params as a facility icon but always shows the more image.
        // It is used only for the seventh slot when there are more than seven codes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View viewImg =  mInflater.inflate(R.layout.item_hotel_sheshi_img, hotel_sheshi,false);
        params.setMargins(0,0,0,0);
        viewImg.setLayoutParams(params);
        ImageView imgage=(ImageView)viewImg.findViewById(R.id.item_hotel_sheshi_img_id);
        imgage.setImageResource(R.mipmap.icon_jiudian_gengduo);
        return viewImg;
    }
}
