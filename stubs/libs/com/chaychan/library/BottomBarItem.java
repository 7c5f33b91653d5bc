// Stand-in for BottomBarLayout's BottomBarItem (com.chaychan.library, written from this app's callers).
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.newtmc.R;

/**
 * One tab of a BottomBarLayout: an icon over a text, both switching look with setStatus(), and a
 * small red badge (setMsg/hideMsg). XML: app:itemText, app:iconNormal, app:iconSelected,
 * app:textColorNormal, app:textColorSelected.
 */
public class BottomBarItem extends FrameLayout {
    private final ImageView mIcon;
    private final TextView mText;
    private final TextView mBadge;
    private final Drawable mIconNormal;
    private final Drawable mIconSelected;
    private final int mTextColorNormal;
    private final int mTextColorSelected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        CharSequence text = a.getText(R.styleable.BottomBarItem_itemText);
        mIconNormal = a.getDrawable(R.styleable.BottomBarItem_iconNormal);
        mIconSelected = a.getDrawable(R.styleable.BottomBarItem_iconSelected);
        mTextColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, Color.GRAY);
        mTextColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, Color.BLUE);
        a.recycle();

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(4);
        column.setPadding(0, pad, 0, pad);
        mIcon = new ImageView(context);
        column.addView(mIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mText = new TextView(context);
        mText.setTextSize(12);
        mText.setText(text);
        column.addView(mText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBadge = new TextView(context);
        mBadge.setTextSize(10);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setPadding(dp(4), 0, dp(4), 0);
        mBadge.setMinWidth(dp(16));
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.RED);
        red.setCornerRadius(dp(8));
        mBadge.setBackground(red);
        mBadge.setTranslationX(dp(14));
        mBadge.setVisibility(GONE);
        addView(mBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        setStatus(false);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Selected (true) or not: picks the icon and text colour. */
    public void setStatus(boolean selected) {
        mIcon.setImageDrawable(selected && mIconSelected != null ? mIconSelected : mIconNormal);
        mText.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
        setSelected(selected);
    }

    /** Shows the badge with msg. */
    public void setMsg(String msg) {
        mBadge.setText(msg);
        mBadge.setVisibility(VISIBLE);
    }

    public void hideMsg() {
        mBadge.setVisibility(GONE);
    }
}
