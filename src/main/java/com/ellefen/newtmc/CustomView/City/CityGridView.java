package com.ellefen.newtmc.CustomView.City;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of city buttons inside a list row: it takes the height of all its rows instead of
 * scrolling.
 */
public class CityGridView extends GridView {

    public CityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
