package com.ellefen.newtmc.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width popup that slides up from the bottom of an activity and dims the screen behind it
 * until dismissed. Subclasses build its content from the data given to the constructor.
 */
public abstract class BottomPushPopupWindow<T> extends PopupWindow {
  protected Context context;

  public BottomPushPopupWindow(Context context, T data) {
    super(context);
    this.context = context;
    setContentView(generateCustomView(data));
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(0x00000000));
    setAnimationStyle(android.R.style.Animation_InputMethod);
  }

  protected abstract View generateCustomView(T data);

  public void show(final Activity activity) {
    setWindowAlpha(activity, 0.5f);
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        setWindowAlpha(activity, 1f);
      }
    });
    showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  private static void setWindowAlpha(Activity activity, float alpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = alpha;
    activity.getWindow().setAttributes(lp);
  }
}
