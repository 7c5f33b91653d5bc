package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ellefen.newtmc.R;
import com.hjq.bar.ITitleBarStyle;

/**
 * 标题栏样式：蓝色背景（c_0099f1），白色文字，左侧为“返回”。
 */
public class MyTitleBarStytle implements ITitleBarStyle {

    private final Context mContext;

    public MyTitleBarStytle(Context context) {
        mContext = context;
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(ContextCompat.getColor(mContext, R.color.c_0099f1));
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public float getTitleSize() {
        return 18;
    }

    @Override
    public float getLeftRightSize() {
        return 15;
    }

    @Override
    public int getHeight() {
        return (int) (48 * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    public CharSequence getBackText() {
        return "返回";
    }
}
