package com.ellefen.newtmc.CustomView.priceRangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellefen.newtmc.R;

/**
 * A bar with two knobs that pick a range between min and max. setRules divides the bar into
 * cells: the knobs stop only on cell edges and stay at least reserve apart. A drag reports the
 * new range to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {
  public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float min, float max);
  }

  private float min = 0, max = 100, reserve = 0;
  private int cells = 0;
  private float low = 0, high = 100;
  private int dragging = 0; // 0 none, 1 low knob, 2 high knob
  private OnRangeChangedListener listener;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float density;

  public RangeSeekBar(Context context) {
    this(context, null);
  }

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = getResources().getDisplayMetrics().density;
  }

  public void setRules(float min, float max, float reserve, int cells) {
    this.min = min;
    this.max = max;
    this.reserve = reserve;
    this.cells = cells;
    setValue(min, max);
  }

  public void setValue(float low, float high) {
    this.low = Math.max(min, Math.min(max, low));
    this.high = Math.max(this.low, Math.min(max, high));
    invalidate();
  }

  public void setOnRangeChangedListener(OnRangeChangedListener listener) {
    this.listener = listener;
  }

  private float radius() {
    return 10 * density;
  }

  private float toX(float value) {
    float r = radius();
    return r + (getWidth() - 2 * r) * (value - min) / (max - min);
  }

  private float toValue(float x) {
    float r = radius();
    float value = min + (x - r) / (getWidth() - 2 * r) * (max - min);
    if (cells > 0) {
      float cell = (max - min) / cells;
      value = min + Math.round((value - min) / cell) * cell;
    }
    return Math.max(min, Math.min(max, value));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        float toLow = Math.abs(event.getX() - toX(low)), toHigh = Math.abs(event.getX() - toX(high));
        dragging = toLow < toHigh || (toLow == toHigh && event.getX() < toX(low)) ? 1 : 2;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        if (dragging == 0) {
          return false;
        }
        float value = toValue(event.getX());
        float newLow = low, newHigh = high;
        if (dragging == 1) {
          newLow = Math.min(value, high - reserve);
        } else {
          newHigh = Math.max(value, low + reserve);
        }
        if (newLow >= min && newHigh <= max && (newLow != low || newHigh != high)) {
          low = newLow;
          high = newHigh;
          invalidate();
          if (listener != null) {
            listener.onRangeChanged(this, low, high);
          }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
          dragging = 0;
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        dragging = 0;
        return true;
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
        resolveSize((int) (2 * radius() + 8 * density), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float y = getHeight() / 2f, r = radius(), line = 1.5f * density;
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(getResources().getColor(R.color.c_d9d9d9));
    canvas.drawRect(r, y - line, getWidth() - r, y + line, paint);
    paint.setColor(getResources().getColor(R.color.c_0099f1));
    canvas.drawRect(toX(low), y - line, toX(high), y + line, paint);
    for (float x : new float[]{toX(low), toX(high)}) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(getResources().getColor(R.color.white));
      canvas.drawCircle(x, y, r - density, paint);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(2 * density);
      paint.setColor(getResources().getColor(R.color.c_0099f1));
      canvas.drawCircle(x, y, r - density, paint);
    }
  }
}
