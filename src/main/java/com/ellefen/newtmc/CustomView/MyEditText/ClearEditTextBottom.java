package com.ellefen.newtmc.CustomView.MyEditText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ellefen.newtmc.R;

/**
 * A ClearEditText without a box: only a line under the text, blue while it has focus.
 */
public class ClearEditTextBottom extends ClearEditText {
  private final Paint linePaint = new Paint();

  public ClearEditTextBottom(Context context) {
    this(context, null);
  }

  public ClearEditTextBottom(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackground(null);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    linePaint.setColor(getResources().getColor(isFocused() ? R.color.c_0099f1 : R.color.c_d9d9d9));
    float y = getScrollY() + getHeight() - 2;
    canvas.drawRect(getScrollX(), y, getScrollX() + getWidth(), y + 2, linePaint);
  }
}
