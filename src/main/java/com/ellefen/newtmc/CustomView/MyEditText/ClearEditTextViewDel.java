/*
 * An EditText that keeps a clear icon in its right compound-drawable slot and empties its text
 * when a touch is lifted over that icon. init picks the icon, sizes it and registers the view as
 * its own focus and text listener. Every focus change and text change re-applies the icon through
 * setClearIconVisible, which is only ever passed true here, so the icon stays shown.
 */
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

public class ClearEditTextViewDel extends AppCompatEditText implements
    View.OnFocusChangeListener, TextWatcher {
  private Drawable mClearDrawable;
  private Drawable mClearDrawableNull;
  private boolean hasFoucs;

  public ClearEditTextViewDel(Context context) {
    this(context, null);
  }

  public ClearEditTextViewDel(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditTextViewDel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // getCompoundDrawables returns left, top, right, bottom, so index 2 is a right drawable given
    // in XML; the mipmap resource is used only when none was set.
    mClearDrawable = getCompoundDrawables()[2];

    if (mClearDrawable == null) {
      mClearDrawable = getResources().getDrawable(R.mipmap.icon_log_delete_left_null);
    }

    // setCompoundDrawables draws with the drawable's existing bounds, so they must be set before
    // setClearIconVisible or the icon would have empty bounds.
    mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
        mClearDrawable.getIntrinsicHeight());

    setClearIconVisible(true);

    setOnFocusChangeListener(this);

    addTextChangedListener(this);
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (getCompoundDrawables()[2] != null) {

        // the touch is inside the right-hand clear icon
        boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
            && (event.getX() < ((getWidth() - getPaddingRight())));

        // Example: width 400, total right padding 60 (icon plus padding), right padding 10; an up
        // event at x between 340 and 390, both exclusive, clears the text.
        if (touchable) {
          this.setText("");
        }
      }
    }
    // The event still reaches super, so normal cursor and focus handling run even after a clear.
    return super.onTouchEvent(event);
  }


  @Override
  public void onFocusChange(View v, boolean hasFoucs) {
    this.hasFoucs = hasFoucs;
    setClearIconVisible(true);
  }

  protected void setClearIconVisible(boolean visible) {
    // The other three slots are read back and passed through unchanged, so only the right drawable
    // is swapped.
    Drawable right = visible ? mClearDrawable : null;
    setCompoundDrawables(getCompoundDrawables()[0],
        getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    setClearIconVisible(true);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

}
