/*
 * Shows an inflated layout as a centered popup over an Activity and dims that Activity's window
 * while the popup is open. showPopWindow builds and shows the PopupWindow and dims the window
 * through setBackgroundAlpha. Its dismiss listener sets the alpha back to 1, which clears the dim
 * when the popup closes. Both methods need the Activity and the layout id set by the two-argument
 * constructor.
 */
package com.ellefen.newtmc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ellefen.newtmc.R;

public class PopWindowUtils {
    private Context mContext;
    private Activity activity;
    private int layoutId;
    public PopupWindow window;
    public View popView;

    /**
     * @param mContext activity
     * @param layoutId 弹窗布局ID
     */
    public PopWindowUtils(Activity mContext, int layoutId) {
        this.mContext = mContext;
        this.activity = mContext;
        this.layoutId = layoutId;
    }

    public PopWindowUtils(Context mContext) {
        this.mContext = mContext;
    }

    public PopupWindow showPopWindow(View parentView) {
        // Inflation uses the parent view's context, which replaces the one given to the
        // constructor.
        mContext=parentView.getContext();
        popView = LayoutInflater.from(mContext).inflate(layoutId, null);
        window = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundAlpha(0.5f);
        // A fully transparent background, so only the inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        window.setAnimationStyle(R.style.AnimBottom);

        // Because the popup is neither focusable nor outside-touchable, outside taps do not close
        // it; code holding window has to call dismiss().
        window.setFocusable(false);
        window.setOutsideTouchable(false);

        window.setTouchable(true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        window.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
        return window;
    }

    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 clears the dim flag and any other value sets it, e.g. 0.5f dims and 1f
        // restores.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
