// Stand-in for TitleBar's style interface (com.hjq.bar, written from this app's callers).
package com.hjq.bar;

import android.graphics.drawable.Drawable;

/** The look shared by every TitleBar, set once with TitleBar.initStyle(). */
public interface ITitleBarStyle {
    /** Background of the bar. */
    Drawable getBackground();

    /** Colour of the left, title and right texts. */
    int getTextColor();

    /** Title text size in sp. */
    float getTitleSize();

    /** Left and right text size in sp. */
    float getLeftRightSize();

    /** Height of the bar in px. */
    int getHeight();

    /** Text of the left (back) part when the layout gives no leftTitle. */
    CharSequence getBackText();
}
