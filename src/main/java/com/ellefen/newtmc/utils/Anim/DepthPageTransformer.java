/*
 * Sets each ViewPager page's alpha, offset and scale from its position: pages at or left of center
 * are left as they are, the page to the right fades and shrinks in place, and farther pages are
 * hidden.
 */
package com.ellefen.newtmc.utils.Anim;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class DepthPageTransformer implements ViewPager.PageTransformer{
    private static final float MIN_SCALE = 0.75f;//view展示的大小

    @Override
    public void transformPage(View view, float position) {
        int width=view.getWidth();
        if (position<-1){
            ViewHelper.setAlpha(view, 0);//原来的postion是-1,0,1 如果小于-1 就是看不见的view
        }else if (position <=0){
            ViewHelper.setAlpha(view,1);//选中
            ViewHelper.setTranslationX(view,0);//选中
            ViewHelper.setScaleX(view,1);//选中
            ViewHelper.setScaleY(view,1);//选中
        }else if (position<=1){
            ViewHelper.setAlpha(view, 1-position);
            // Cancels the pager's own slide, so the incoming page stays under the current one.
            ViewHelper.setTranslationX(view,-width*position);//不重合 只移动-width*position个宽
            // Scale runs from 1 at position 0 to MIN_SCALE at 1; position 0.5 gives 0.75 + 0.5 *
            // 0.25 = 0.875.
            float scale = MIN_SCALE + (1 - position) * (1 - MIN_SCALE);
            ViewHelper.setScaleX(view,scale);
            ViewHelper.setScaleY(view, scale);
        }else {
            // Pages beyond the right edge are hidden.
            ViewHelper.setAlpha(view,0);
        }
    }
}
