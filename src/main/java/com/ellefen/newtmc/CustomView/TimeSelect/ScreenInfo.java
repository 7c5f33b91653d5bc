package com.ellefen.newtmc.CustomView.TimeSelect;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels.
 */
public class ScreenInfo {
  private final DisplayMetrics metrics;

  public ScreenInfo(Context context) {
    metrics = context.getResources().getDisplayMetrics();
  }

  public int getHeight() {
    return metrics.heightPixels;
  }
}
