// Stand-in for TitleBar (com.hjq.bar, written from this app's callers).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellefen.newtmc.R;

/**
 * A title bar with a left part (back text unless the layout's leftTitle says otherwise), a
 * centred title and a right part; clicks on each go to the OnTitleBarListener. Its look comes from
 * the style given to initStyle(). XML: app:title, app:leftTitle (empty hides it), app:rightTitle.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    private static ITitleBarStyle sStyle;

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public static void initStyle(ITitleBarStyle style) {
        sStyle = style;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftView = addPart(Gravity.START | Gravity.CENTER_VERTICAL, pad);
        mTitleView = addPart(Gravity.CENTER, pad);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mRightView = addPart(Gravity.END | Gravity.CENTER_VERTICAL, pad);

        CharSequence left = null;
        boolean leftGiven = false;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        if (a.hasValue(R.styleable.TitleBar_leftTitle)) {
            leftGiven = true;
            left = a.getText(R.styleable.TitleBar_leftTitle);
        }
        mTitleView.setText(a.getText(R.styleable.TitleBar_title));
        mRightView.setText(a.getText(R.styleable.TitleBar_rightTitle));
        a.recycle();

        if (sStyle != null) {
            if (getBackground() == null) {
                setBackground(sStyle.getBackground());
            }
            setMinimumHeight(sStyle.getHeight());
            for (TextView v : new TextView[]{mLeftView, mTitleView, mRightView}) {
                v.setTextColor(sStyle.getTextColor());
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, v == mTitleView ? sStyle.getTitleSize() : sStyle.getLeftRightSize());
            }
            if (!leftGiven) {
                left = sStyle.getBackText();
            }
        }
        mLeftView.setText(left);
    }

    private TextView addPart(int gravity, int pad) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        v.setPadding(pad, 0, pad, 0);
        v.setOnClickListener(this);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return v;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
