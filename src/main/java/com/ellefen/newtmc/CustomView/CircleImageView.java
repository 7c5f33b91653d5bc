package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ellefen.newtmc.CustomView.makeramen.RoundedImageView;

/**
 * An ImageView whose picture is clipped to the largest circle that fits in it (the avatar).
 */
public class CircleImageView extends RoundedImageView {

  public CircleImageView(Context context) {
    this(context, null);
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void addClip(Path path, RectF bounds) {
    path.addCircle(bounds.centerX(), bounds.centerY(),
        Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
  }
}
