package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.newtmc.R;

/**
 * A settings row: a label on the left and a value on the right, with optional icons and a thin
 * line along its bottom edge. Attributes: settingLeftText, settingRightText, settingRightHint,
 * settingLeftIcon, settingRightIcon.
 */
public class SettingBar extends LinearLayout {
  private final TextView leftView;
  private final TextView rightView;
  private final Paint linePaint = new Paint();

  public SettingBar(Context context) {
    this(context, null);
  }

  public SettingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setWillNotDraw(false);
    setMinimumHeight(dp(48));
    setPadding(dp(15), dp(10), dp(15), dp(10));
    if (getBackground() == null) {
      setBackgroundColor(getResources().getColor(R.color.white));
    }
    leftView = new TextView(context);
    leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    leftView.setTextColor(getResources().getColor(R.color.c_333333));
    leftView.setCompoundDrawablePadding(dp(8));
    leftView.setGravity(Gravity.CENTER_VERTICAL);
    addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    rightView = new TextView(context);
    rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    rightView.setTextColor(getResources().getColor(R.color.c_666666));
    rightView.setHintTextColor(getResources().getColor(R.color.c_8b8b8b));
    rightView.setCompoundDrawablePadding(dp(6));
    rightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
    LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    rightParams.leftMargin = dp(10);
    addView(rightView, rightParams);

    linePaint.setColor(getResources().getColor(R.color.c_d9d9d9));
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
    leftView.setText(a.getText(R.styleable.SettingBar_settingLeftText));
    rightView.setText(a.getText(R.styleable.SettingBar_settingRightText));
    rightView.setHint(a.getText(R.styleable.SettingBar_settingRightHint));
    leftView.setCompoundDrawablesWithIntrinsicBounds(
        a.getDrawable(R.styleable.SettingBar_settingLeftIcon), null, null, null);
    setRightIcon(a.getDrawable(R.styleable.SettingBar_settingRightIcon));
    a.recycle();
  }

  public SettingBar setLeftText(CharSequence text) {
    leftView.setText(text);
    return this;
  }

  public SettingBar setRightText(CharSequence text) {
    rightView.setText(text);
    return this;
  }

  public SettingBar setRightIcon(Drawable drawable) {
    rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    return this;
  }

  public TextView getRightView() {
    return rightView;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRect(0, getHeight() - Math.max(1, dp(0.5f)), getWidth(), getHeight(), linePaint);
  }

  private int dp(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        getResources().getDisplayMetrics());
  }
}
