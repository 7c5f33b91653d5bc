package com.ellefen.newtmc.CustomView.City;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellefen.newtmc.R;

/**
 * Index bar at the side of a city list: a column of section labels (A–Z and the header rows);
 * touching or sliding over it reports the label under the finger.
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private String[] letters = {"定位", "最近", "热门", "全部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;
    private boolean showBg = false;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置索引条显示的内容
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        if (letters.length == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float slot = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.c_0099f1 : R.color.c_666666));
            // 两个字的标签用小一号的字
            paint.setTextSize(Math.min(slot * 0.8f, (letters[i].length() > 1 ? 9 : 12) * density));
            float x = (getWidth() - paint.measureText(letters[i])) / 2;
            canvas.drawText(letters[i], x, slot * i + (slot + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0 || getHeight() == 0) {
            return true;
        }
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                }
                invalidate();
                break;
            default:
                showBg = false;
                choose = -1;
                invalidate();
                break;
        }
        return true;
    }
}
