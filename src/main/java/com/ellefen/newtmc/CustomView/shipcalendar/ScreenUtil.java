package com.ellefen.newtmc.CustomView.shipcalendar;

import android.content.Context;

/**
 * Unit conversion for the calendar cells.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
