package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ellefen.newtmc.R;

/**
 * A thin horizontal progress bar (0 to 100): a blue bar over a grey track, with the percentage
 * written at its right end unless setTextVisible(false).
 */
public class HorizontalProgressView extends View {
  private int progress;
  private boolean textVisible = true;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float density;

  public HorizontalProgressView(Context context) {
    this(context, null);
  }

  public HorizontalProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = getResources().getDisplayMetrics().density;
    paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
  }

  public void setProgress(int progress) {
    this.progress = Math.max(0, Math.min(100, progress));
    invalidate();
  }

  public void setTextVisible(boolean textVisible) {
    this.textVisible = textVisible;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) Math.max(3 * density, -paint.ascent() + paint.descent());
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    String text = progress + "%";
    float textWidth = textVisible ? paint.measureText(text) + 4 * density : 0;
    float barWidth = getWidth() - textWidth;
    float top = (getHeight() - 3 * density) / 2f;
    float bottom = top + 3 * density;
    paint.setColor(getResources().getColor(R.color.c_d9d9d9));
    canvas.drawRect(0, top, barWidth, bottom, paint);
    paint.setColor(getResources().getColor(R.color.c_0099f1));
    canvas.drawRect(0, top, barWidth * progress / 100f, bottom, paint);
    if (textVisible) {
      paint.setColor(getResources().getColor(R.color.c_333333));
      canvas.drawText(text, barWidth + 4 * density,
          getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    }
  }
}
