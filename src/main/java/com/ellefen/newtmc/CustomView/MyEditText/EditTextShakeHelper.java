package com.ellefen.newtmc.CustomView.MyEditText;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes a view sideways to point the user at a field whose input was refused.
 */
public class EditTextShakeHelper {
  private final TranslateAnimation shakeAnimation;

  public EditTextShakeHelper(Context context) {
    float offset = 10 * context.getResources().getDisplayMetrics().density;
    shakeAnimation = new TranslateAnimation(0, offset, 0, 0);
    shakeAnimation.setDuration(500);
    shakeAnimation.setInterpolator(new CycleInterpolator(4));
  }

  public void shake(View view) {
    view.startAnimation(shakeAnimation);
  }
}
