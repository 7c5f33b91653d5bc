package com.ellefen.newtmc.CustomView.SlideToUnlockView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellefen.newtmc.R;

/**
 * A slider check: the user drags the knob from the left end of the track to the right end. While
 * dragging, the CallBack hears the progress (0 to 100); on reaching the end it hears onUnlocked
 * and the view stays unlocked until resetView. A release before the end sends the knob back.
 */
public class CustomSlideToUnlockView extends View {
  public interface CallBack {
    void onSlide(int process);

    void onUnlocked();
  }

  private CallBack mCallBack;
  private float knobX;
  private float downOffset;
  private boolean dragging;
  private boolean unlocked;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private final float density;

  public CustomSlideToUnlockView(Context context) {
    this(context, null);
  }

  public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = getResources().getDisplayMetrics().density;
    paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    paint.setTextAlign(Paint.Align.CENTER);
  }

  public void setmCallBack(CallBack callBack) {
    this.mCallBack = callBack;
  }

  public void resetView() {
    unlocked = false;
    dragging = false;
    knobX = 0;
    invalidate();
  }

  private float knobWidth() {
    return Math.min(getHeight() * 1.5f, getWidth() / 3f);
  }

  private float maxX() {
    return getWidth() - knobWidth();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (unlocked || !isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        dragging = event.getX() >= knobX && event.getX() <= knobX + knobWidth();
        downOffset = event.getX() - knobX;
        return dragging;
      case MotionEvent.ACTION_MOVE:
        if (dragging) {
          knobX = Math.max(0, Math.min(maxX(), event.getX() - downOffset));
          if (mCallBack != null) {
            mCallBack.onSlide((int) (knobX * 100 / maxX()));
          }
          invalidate();
        }
        return dragging;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          if (event.getAction() == MotionEvent.ACTION_UP && knobX >= maxX()) {
            unlocked = true;
            knobX = maxX();
            if (mCallBack != null) {
              mCallBack.onUnlocked();
            }
          } else {
            knobX = 0;
          }
          invalidate();
          return true;
        }
        return false;
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
        resolveSize((int) (44 * density), heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float w = getWidth(), h = getHeight(), r = 4 * density;
    paint.setColor(getResources().getColor(R.color.c_d9d9d9));
    rect.set(0, 0, w, h);
    canvas.drawRoundRect(rect, r, r, paint);
    paint.setColor(getResources().getColor(R.color.c_0099f1));
    rect.set(0, 0, knobX + knobWidth(), h);
    canvas.drawRoundRect(rect, r, r, paint);
    paint.setColor(getResources().getColor(unlocked ? R.color.white : R.color.c_333333));
    String text = getResources().getString(unlocked ? R.string.customview_slide_unlocked
        : R.string.customview_slide_hint);
    canvas.drawText(text, w / 2f, h / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    if (!unlocked) {
      paint.setColor(getResources().getColor(R.color.white));
      rect.set(knobX + 2 * density, 2 * density, knobX + knobWidth() - 2 * density, h - 2 * density);
      canvas.drawRoundRect(rect, r, r, paint);
      paint.setColor(getResources().getColor(R.color.c_0099f1));
      canvas.drawText(">>", knobX + knobWidth() / 2f, h / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    }
  }
}
