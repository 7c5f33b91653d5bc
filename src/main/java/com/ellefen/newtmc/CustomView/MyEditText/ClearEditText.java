package com.ellefen.newtmc.CustomView.MyEditText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellefen.newtmc.R;

/**
 * An EditText that shows a clear icon on its right while it has focus and text; a tap on the icon
 * empties it. The icon is the layout's android:drawableRight, else the app's delete mipmap.
 */
public class ClearEditText extends AppCompatEditText implements
    View.OnFocusChangeListener, TextWatcher {
  private Drawable mClearDrawable;
  private boolean hasFoucs;

  public ClearEditText(Context context) {
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mClearDrawable = getCompoundDrawables()[2];
    if (mClearDrawable == null) {
      mClearDrawable = getResources().getDrawable(R.mipmap.icon_log_delete_left_null);
    }
    mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
        mClearDrawable.getIntrinsicHeight());
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
        && event.getX() > getWidth() - getTotalPaddingRight()
        && event.getX() < getWidth() - getPaddingRight()) {
      setText("");
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    this.hasFoucs = hasFocus;
    setClearIconVisible(hasFocus && length() > 0);
  }

  protected void setClearIconVisible(boolean visible) {
    Drawable[] d = getCompoundDrawables();
    setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (mClearDrawable != null) {
      setClearIconVisible(hasFoucs && s.length() > 0);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
