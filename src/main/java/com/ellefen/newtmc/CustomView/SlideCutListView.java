package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be swiped sideways: a row dragged more than a third of the list's
 * width is reported to the RemoveListener with its position and direction; a shorter drag springs
 * back.
 */
public class SlideCutListView extends ListView {
  public enum RemoveDirection { RIGHT, LEFT }

  public interface RemoveListener {
    void removeItem(RemoveDirection direction, int position);
  }

  private RemoveListener removeListener;
  private float downX, downY;
  private int slidePosition = INVALID_POSITION;
  private View slideView;
  private boolean sliding;

  public SlideCutListView(Context context) {
    this(context, null);
  }

  public SlideCutListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setRemoveListener(RemoveListener removeListener) {
    this.removeListener = removeListener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        sliding = false;
        slidePosition = pointToPosition((int) downX, (int) downY);
        slideView = slidePosition == INVALID_POSITION ? null
            : getChildAt(slidePosition - getFirstVisiblePosition());
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        if (slideView != null && (sliding || Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)
            && Math.abs(dx) > 20 * getResources().getDisplayMetrics().density)) {
          sliding = true;
          slideView.setTranslationX(dx);
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (sliding) {
          sliding = false;
          float moved = ev.getX() - downX;
          slideView.setTranslationX(0);
          if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() / 3f
              && removeListener != null) {
            removeListener.removeItem(moved > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT,
                slidePosition);
          }
          MotionEvent cancel = MotionEvent.obtain(ev);
          cancel.setAction(MotionEvent.ACTION_CANCEL);
          super.onTouchEvent(cancel);
          cancel.recycle();
          return true;
        }
        break;
    }
    return super.onTouchEvent(ev);
  }
}
