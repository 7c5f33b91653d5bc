package com.ellefen.newtmc.utils.Anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * Entry animations for list items and the slide used to show or hide the return-date row.
 */
public class AnimationUtil {

    /**
     * 列表项自下而上依次进入
     */
    public static LayoutAnimationController listViewBottonToTopAnim() {
        return listItemAnim(1f);
    }

    /**
     * 列表项自上而下依次进入
     */
    public static LayoutAnimationController listViewTopToBottonAnim() {
        return listItemAnim(-1f);
    }

    private static LayoutAnimationController listItemAnim(float fromY) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * 从右侧滑入
     */
    public static Animation rightToLeftInAnimation() {
        return slide(1f, 0f);
    }

    /**
     * 向右侧滑出
     */
    public static Animation leftToRightOutAnimation() {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        return animation;
    }
}
