package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ellefen.newtmc.R;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled with the fill
 * colour, the others are grey.
 */
public class CirclePageIndicator extends View {
  private ViewPager viewPager;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private int fillColor;

  public CirclePageIndicator(Context context) {
    this(context, null);
  }

  public CirclePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    radius = 4 * getResources().getDisplayMetrics().density;
    fillColor = getResources().getColor(R.color.c_0099f1);
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        invalidate();
      }
    });
    requestLayout();
    invalidate();
  }

  /** Sets the colour of the current page's dot, given as a colour resource. */
  public void setFillColor(@ColorRes int colorRes) {
    fillColor = getResources().getColor(colorRes);
    invalidate();
  }

  private int count() {
    return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = (int) (count() * 3 * radius + getPaddingLeft() + getPaddingRight());
    int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 2);
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int count = count();
    float step = 3 * radius;
    float x = (getWidth() - count * step) / 2f + step / 2f;
    float y = getHeight() / 2f;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == viewPager.getCurrentItem() ? fillColor
          : getResources().getColor(R.color.c_d9d9d9));
      canvas.drawCircle(x + i * step, y, radius, paint);
    }
  }
}
