package com.ellefen.newtmc.CustomView.makeramen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ellefen.newtmc.R;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners
 * (attribute rivCornerRadius, 6dp by default).
 */
public class RoundedImageView extends AppCompatImageView {
  private final Path clipPath = new Path();
  private final RectF bounds = new RectF();
  private float cornerRadius;

  public RoundedImageView(Context context) {
    this(context, null);
  }

  public RoundedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
    cornerRadius = a.getDimension(R.styleable.RoundedImageView_rivCornerRadius,
        6 * getResources().getDisplayMetrics().density);
    a.recycle();
  }

  /** Adds the outline the picture is clipped to. */
  protected void addClip(Path path, RectF bounds) {
    path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    bounds.set(0, 0, getWidth(), getHeight());
    clipPath.reset();
    addClip(clipPath, bounds);
    canvas.save();
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
    canvas.restore();
  }
}
