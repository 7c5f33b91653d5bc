package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellefen.newtmc.R;

/**
 * A row of image tabs for a ViewPager: one tab a drawable given to setData, all of equal width.
 * The current page's tab is selected (its drawable may be a state_selected selector) and
 * underlined in blue; a tap on a tab turns the pager to that page.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
  private ViewPager viewPager;
  private int current;
  private final Paint indicatorPaint = new Paint();

  public SlidingTabLayout(Context context) {
    this(context, null);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setWillNotDraw(false);
    indicatorPaint.setColor(getResources().getColor(R.color.c_0099f1));
  }

  public void setData(int[] drawableIds) {
    removeAllViews();
    int padding = (int) (8 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < drawableIds.length; i++) {
      final int index = i;
      ImageView tab = new ImageView(getContext());
      tab.setImageResource(drawableIds[i]);
      tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      tab.setPadding(padding, padding, padding, padding);
      tab.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (viewPager != null) {
            viewPager.setCurrentItem(index);
          } else {
            select(index);
          }
        }
      });
      addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
    select(Math.min(current, Math.max(0, drawableIds.length - 1)));
  }

  public void setViewPager(ViewPager viewPager, int position) {
    this.viewPager = viewPager;
    viewPager.addOnPageChangeListener(this);
    if (position >= 0 && position < getChildCount()) {
      viewPager.setCurrentItem(position, false);
    }
    select(viewPager.getCurrentItem());
  }

  private void select(int position) {
    current = position;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == position);
    }
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
    select(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    View tab = getChildAt(current);
    if (tab != null) {
      float h = 2 * getResources().getDisplayMetrics().density;
      canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicatorPaint);
    }
  }
}
