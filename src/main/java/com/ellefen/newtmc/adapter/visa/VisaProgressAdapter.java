/*
 * Draws one node per row of a visa progress time axis, using a row layout chosen by the caller.
 * convert works in three passes over a GroupTimeAxisEntity. First it sets the visibility of the
 * two connector lines from the status and the row position. Then a first switch on the status
 * picks which node views are shown. Finally a second switch fills those views and colors both
 * connectors through showGrayLine. Statuses "1" and "2" use a colored dot with progress text, and
 * the other handled statuses use a status icon with the node text.
 */
package com.ellefen.newtmc.adapter.visa;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellefen.model.ViewModel.visa.GroupTimeAxisEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class VisaProgressAdapter extends BaseQuickAdapter<GroupTimeAxisEntity, BaseViewHolder> {


    /**
     * layoutResId must contain every item_visa_progress_* view that convert touches, and it is
     * passed straight to BaseQuickAdapter.
     */
    public VisaProgressAdapter(int layoutResId, @Nullable List<GroupTimeAxisEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTimeAxisEntity item) {
        /*灰色线*/
        if("0".equals(item.getStatus())){
            // Status "0" hides item_visa_progress_line_two, and any other status shows it.
            // setVisible switches between visible and invisible, so a hidden line still keeps its
            // space in the row.
            helper.setVisible(R.id.item_visa_progress_line_two,false);
        }else{
            helper.setVisible(R.id.item_visa_progress_line_two,true);
        }
        // Layout position 0 is the top row, which hides item_visa_progress_line, and every later
        // row shows it. Both branches are set on each bind because rows are recycled.
        if(helper.getLayoutPosition()==0){//如果节点是第一个
            helper.setVisible(R.id.item_visa_progress_line,false);
        }else{
            helper.setVisible(R.id.item_visa_progress_line,true);
        }
        // setText returns the helper, so the month-day and morning texts are set in one chain.
        helper.setText(R.id.item_visa_progress_tv_time,item.getMonth_day()).setText(R.id.item_visa_progress_tv_morning,item.getMorning());
        //判断，做绑定
        //"1"和"2"显示圆点和进度文字，其余显示状态图标和状态文字
        switch (item.getStatus()){
            // setGone(id, true) makes a view visible, and false makes it gone so it frees its
            // space. Every listed status other than "1" and "2" shows img_status and tv_status and
            // hides img_blue and tv_progress; for example, status "-3" shows the status icon and
            // the node text.
            case "0":
                helper.setGone(R.id.item_visa_progress_img_status,true);
                helper.setGone(R.id.item_visa_progress_img_blue,false);
                helper.setGone(R.id.item_visa_progress_tv_progress,false);
                helper.setGone(R.id.item_visa_progress_tv_status,true);
                break;
            // Statuses "1" and "2" do the reverse: img_blue and tv_progress are shown, and the
            // status icon and status text are removed.
            case "1":
            case "2":
                helper.setGone(R.id.item_visa_progress_img_status,false);
                helper.setGone(R.id.item_visa_progress_img_blue,true);
                helper.setGone(R.id.item_visa_progress_tv_progress,true);
                helper.setGone(R.id.item_visa_progress_tv_status,false);
                break;
            case "3":
                helper.setGone(R.id.item_visa_progress_img_status,true);
                helper.setGone(R.id.item_visa_progress_img_blue,false);
                helper.setGone(R.id.item_visa_progress_tv_progress,false);
                helper.setGone(R.id.item_visa_progress_tv_status,true);
                break;
            case "4":
                helper.setGone(R.id.item_visa_progress_img_status,true);
                helper.setGone(R.id.item_visa_progress_img_blue,false);
                helper.setGone(R.id.item_visa_progress_tv_progress,false);
                helper.setGone(R.id.item_visa_progress_tv_status,true);
                break;
            case "5":
                helper.setGone(R.id.item_visa_progress_img_status,true);
                helper.setGone(R.id.item_visa_progress_img_blue,false);
                helper.setGone(R.id.item_visa_progress_tv_progress,false);
                helper.setGone(R.id.item_visa_progress_tv_status,true);
                break;
            case "6":
                helper.setGone(R.id.item_visa_progress_img_status,true);
                helper.setGone(R.id.item_visa_progress_img_blue,false);
                helper.setGone(R.id.item_visa_progress_tv_progress,false);
                helper.setGone(R.id.item_visa_progress_tv_status,true);
                break;
            case "-1":
                helper.setGone(R.id.item_visa_progress_img_status,true);
                helper.setGone(R.id.item_visa_progress_img_blue,false);
                helper.setGone(R.id.item_visa_progress_tv_progress,false);
                helper.setGone(R.id.item_visa_progress_tv_status,true);
                break;
            case "-2":
            case "-3":
            case "-4":
                helper.setGone(R.id.item_visa_progress_img_status,true);
                helper.setGone(R.id.item_visa_progress_img_blue,false);
                helper.setGone(R.id.item_visa_progress_tv_progress,false);
                helper.setGone(R.id.item_visa_progress_tv_status,true);
                break;
        }
        // This second switch fills the views made visible above, so it must run after the first
        // one, and each branch also recolors both connectors.
        switch (item.getStatus()){
            case "0":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_shou);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "1":
                // A red dot and c_ff4545 text mark a node that still needs information, and the
                // text reads "please complete information:" followed by the node info.
                helper.setImageResource(R.id.item_visa_progress_img_blue,R.drawable.shape_circle_red);
                helper.setText(R.id.item_visa_progress_tv_progress,"请完善资料："+item.getNode_info());
                // Statuses "1" and "2" share tv_progress, so each sets its own text color. Without
                // this, a recycled row could keep the other status's color.
                helper.setTextColor(R.id.item_visa_progress_tv_progress,mContext.getResources().getColor(R.color.c_ff4545));
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "2":
                // Status "2" uses a blue dot and puts "submitted:" before the node info, in
                // c_333333.
                helper.setImageResource(R.id.item_visa_progress_img_blue,R.drawable.shape_circle_blue);
                helper.setText(R.id.item_visa_progress_tv_progress,"已提交："+item.getNode_info());
                helper.setTextColor(R.id.item_visa_progress_tv_progress,mContext.getResources().getColor(R.color.c_333333));
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "3":
                // Statuses "3" to "6" use the *_active icons, and "-1" to "-4" use the plain icons
                // with the same names in the same order; for example, "3" gets icon_shen_active
                // and "-1" gets icon_shen.
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_shen_active);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "4":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_song_active);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "5":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_qu_active);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            // Status "6" also calls showGrayLine, so its line colors are set on this bind.
            case "6":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_ling_active);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "-1":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_shen);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "-2":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_song);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "-3":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_qu);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
            case "-4":
                helper.setImageResource(R.id.item_visa_progress_img_status,R.drawable.icon_ling);
                helper.setText(R.id.item_visa_progress_tv_status,item.getNode_info());
                showGrayLine(helper,item.isGray(), item.isGrayTwo());
                break;
        }
    }

    //设置灰色时间轴
    private void showGrayLine(BaseViewHolder holder, boolean isGray, boolean isGrayTwo) {
        // item_visa_progress_line gets c_8b8b8b when isGray is true and c_0f90fc otherwise. The
        // color resource id is passed as the image resource, so the line shows that color as its
        // drawable.
        if (isGray) {
            holder.setImageResource(R.id.item_visa_progress_line, R.color.c_8b8b8b);
        } else {
            holder.setImageResource(R.id.item_visa_progress_line, R.color.c_0f90fc);
        }
        // item_visa_progress_line_two is colored the same way from isGrayTwo, on its own. For
        // example, isGray true with isGrayTwo false gives a c_8b8b8b line and a c_0f90fc line_two.
        if (isGrayTwo) {
            holder.setImageResource(R.id.item_visa_progress_line_two, R.color.c_8b8b8b);
        } else {
            holder.setImageResource(R.id.item_visa_progress_line_two, R.color.c_0f90fc);
        }
    }
}
