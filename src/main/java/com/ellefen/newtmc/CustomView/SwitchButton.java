package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.ellefen.newtmc.R;

/**
 * An on/off switch: a rounded track (blue when on, grey when off) with a white knob. A tap
 * toggles it; every change of state is reported to the OnCheckedChangeListener. Reads
 * android:checked.
 */
public class SwitchButton extends View implements Checkable {
  private boolean checked;
  private OnCheckedChangeListener listener;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();

  public interface OnCheckedChangeListener {
    void onCheckedChanged(SwitchButton view, boolean isChecked);
  }

  public SwitchButton(Context context) {
    this(context, null);
  }

  public SwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
    checked = a.getBoolean(R.styleable.SwitchButton_android_checked, false);
    a.recycle();
    setClickable(true);
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void setChecked(boolean checked) {
    if (this.checked == checked) {
      return;
    }
    this.checked = checked;
    invalidate();
    if (listener != null) {
      listener.onCheckedChanged(this, checked);
    }
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  @Override
  public boolean performClick() {
    toggle();
    return super.performClick();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
        resolveSize((int) (28 * density), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float w = getWidth(), h = getHeight(), r = h / 2f, inset = 2 * getResources().getDisplayMetrics().density;
    paint.setColor(getResources().getColor(checked ? R.color.c_0099f1 : R.color.c_d9d9d9));
    rect.set(0, 0, w, h);
    canvas.drawRoundRect(rect, r, r, paint);
    paint.setColor(getResources().getColor(R.color.white));
    canvas.drawCircle(checked ? w - r : r, r, r - inset, paint);
  }
}
