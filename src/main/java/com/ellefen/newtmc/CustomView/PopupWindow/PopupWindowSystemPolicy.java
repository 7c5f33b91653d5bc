/*
 * Shows a bottom popup with an arrival reminder and a departure reminder for two cities, each
 * filled from an HTML string whose links stay tappable. The constructor does all the work: it
 * inflates the layout, then fills or hides each reminder group. It dims the host activity to 0.6
 * alpha right away, before the popup is shown. Three paths close the popup: the cancel view, a tap
 * above that view, and any other dismissal. backgroundAlpha dims the window on creation, and the
 * dismiss listener calls it again to restore full alpha, so the activity stays dimmed only while
 * this popup lives.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;

/**
 * 类描述：差旅政策
 */

public class PopupWindowSystemPolicy extends PopupWindow {
    private View mMenuView;

    @SuppressLint("SetTextI18n")
    public PopupWindowSystemPolicy(Activity context, String city, String tocity, String cldestination, String todestination) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.system_popup_policy_hint, null);
        TextView tv_cancle = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        TextView tv_to_city = (TextView) mMenuView.findViewById(R.id.tv_to_city);
        TextView tv_to_info = (TextView) mMenuView.findViewById(R.id.tv_to_info);
        TextView tv_to_time = (TextView) mMenuView.findViewById(R.id.tv_to_time);
        TextView tv_out_city = (TextView) mMenuView.findViewById(R.id.tv_out_city);
        TextView tv_out_info = (TextView) mMenuView.findViewById(R.id.tv_out_info);
        TextView tv_out_time = (TextView) mMenuView.findViewById(R.id.tv_out_time);

        TextView tv_to_hint = (TextView) mMenuView.findViewById(R.id.tv_to_hint);
        TextView tv_out_hint = (TextView) mMenuView.findViewById(R.id.tv_out_hint);

        // The arrival title is set even when todestination is null; in that case the whole group,
        // title included, is hidden just below, so this text is never seen.
        tv_to_city.setText("抵达" + Util.getTrainName(tocity) + "提醒");
        // A null HTML string hides all four arrival views, while an empty but non-null string
        // keeps them shown with an empty body.
        if (todestination != null) {
            tv_to_info.setText(Html.fromHtml(todestination));
            // LinkMovementMethod makes links in the HTML respond to taps; without it they render
            // but do nothing.
            tv_to_info.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_to_city.setVisibility(View.GONE);
            tv_to_info.setVisibility(View.GONE);
            tv_to_time.setVisibility(View.GONE);
            tv_to_hint.setVisibility(View.GONE);
        }
        tv_out_city.setText(Util.getTrainName(city) + "出港提醒");
        if (cldestination != null) {
            tv_out_info.setText(Html.fromHtml(cldestination));
            tv_out_info.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_out_city.setVisibility(View.GONE);
            tv_out_info.setVisibility(View.GONE);
            tv_out_time.setVisibility(View.GONE);
            tv_out_hint.setVisibility(View.GONE);
        }

        // Dimming happens in the constructor, before show, and is undone only by the dismiss
        // listener set at the end.
        backgroundAlpha(context, 0.6f);
        tv_cancle.setOnClickListener(v -> dismiss());

        /*****设置PopupWindow的View*****/
        this.setContentView(mMenuView);
        /*****设置PopupWindow弹出窗体的宽*****/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*****设置PopupWindow弹出窗体的高*****/
        this.setHeight(Util.dip2px(context, 440));
        /*****设置PopupWindow弹出窗体可点击*****/
        this.setFocusable(true);
        /*****设置PopupWindow弹出窗体动画效果*****/
        this.setAnimationStyle(R.style.AnimBottom);
        /*****实例化一个ColorDrawable颜色为透明*****/
        ColorDrawable dw = new ColorDrawable(0x00000000);
        /*****设置PopupWindow弹出窗体的背景*****/
        this.setBackgroundDrawable(dw);
        /*****mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框*****/
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The cutoff is the cancel view's top edge within its parent, read on every touch
                // so it follows the laid-out 440 dp window; with a top of 300 px, lifting the
                // finger at y = 120 dismisses and at y = 350 does not.
                int height = mMenuView.findViewById(R.id.tv_cancel)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes the gesture, so this view keeps receiving the moves and
                // the final ACTION_UP.
                return true;
            }
        });
        this.setOnDismissListener(() -> backgroundAlpha(context, 1f));

    }

    /**
     * Writes the alpha (0.0 to 1.0) into the host window's attributes and adds the dim-behind flag
     * before applying them; the flag stays set even after 1f is restored.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
