package com.ellefen.newtmc.CustomView;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen or translucent-status activity, adjustResize does not shrink the content when
 * the soft keyboard opens. This keeps the content's height equal to the part of the window the
 * keyboard leaves visible, so the fields above the keyboard stay reachable.
 */
public class AndroidBug5497Workaround {
  private final View content;
  private int lastVisibleHeight;

  public static void assistActivity(Activity activity) {
    new AndroidBug5497Workaround(activity);
  }

  private AndroidBug5497Workaround(Activity activity) {
    FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
    content = frame.getChildAt(0);
    content.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            resize();
          }
        });
  }

  private void resize() {
    Rect visible = new Rect();
    content.getWindowVisibleDisplayFrame(visible);
    int visibleHeight = visible.bottom;
    if (visibleHeight == lastVisibleHeight) {
      return;
    }
    lastVisibleHeight = visibleHeight;
    int fullHeight = content.getRootView().getHeight();
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
    // A keyboard takes more than a quarter of the screen; anything less is the navigation bar.
    int[] frameTop = new int[2];
    ((View) content.getParent()).getLocationOnScreen(frameTop);
    params.height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight - frameTop[1]
        : FrameLayout.LayoutParams.MATCH_PARENT;
    content.requestLayout();
  }
}
