// Stand-in for Banner 1.x's BannerConfig (com.youth.banner, written from this app's callers).
package com.youth.banner;

/** Values for Banner.setBannerStyle and Banner.setIndicatorGravity. */
public class BannerConfig {
    /** Banner style: a row of dots marks the page shown. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred along the bottom. */
    public static final int CENTER = 6;
}
