// Stand-in for Banner 1.x's Banner (com.youth.banner, written from this app's callers).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager with one page per image (each drawn by the caller's ImageLoader),
 * dots under it marking the page shown, and optional auto play turning the pages every delay.
 * Configure, then start(); update() replaces the images and starts again.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private ImageLoader mImageLoader;
    private final List<Object> mImages = new ArrayList<>();
    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mPlaying;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && mImages.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (gravity == BannerConfig.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** Shows the images set so far, from the first one. */
    public Banner start() {
        mPager.setAdapter(new ImagePagerAdapter());
        mIndicator.removeAllViews();
        if (mBannerStyle == BannerConfig.CIRCLE_INDICATOR && mImages.size() > 1) {
            for (int i = 0; i < mImages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
                lp.setMargins(dp(3), 0, dp(3), 0);
                mIndicator.addView(dot, lp);
            }
        }
        markIndicator(0);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /** Replaces the images and shows them from the first one. */
    public void update(List<?> images) {
        setImages(images);
        start();
    }

    public void startAutoPlay() {
        removeCallbacks(mTurnPage);
        mPlaying = true;
        postDelayed(mTurnPage, mDelayTime);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mTurnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void markIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x88000000);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(container.getContext(), mImages.get(position), image);
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
