// Stand-in for Banner 1.x's Transformer (com.youth.banner, written from this app's callers).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page-change animations for Banner.setBannerAnimation. */
public class Transformer {
    /** The leaving page fades and shrinks away while the next one slides over it. */
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position >= 1) {
                page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
