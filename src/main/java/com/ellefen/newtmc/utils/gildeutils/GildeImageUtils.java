package com.ellefen.newtmc.utils.gildeutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Static helpers that load a URL into an ImageView with Glide, using one drawable both while
 * loading and on failure.
 */
public class GildeImageUtils {
    /**
     * 加载图片着Glide的工具类
     *
     * @param content      上下文
     * @param defResId     显示失败或者加载中的图片
     * @param urlFile      需要加载的图片地址
     * @param targetImView 需要加载到的ImageView控件
     */
    public static void showImageView(Context content, int defResId, String urlFile, ImageView targetImView) {
        RequestOptions options = new RequestOptions();
        // These calls change the new options in place, so the chain's result need not be stored.
        // RESOURCE keeps only the transformed image on disk, so the same URL at another size is
        // fetched again.
        options
                .error(defResId)
                .placeholder(defResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        /**
         * 配置加载的方式   淡入淡出的方式，加载出来
         * 配置diskCacheStrategy ：
         * DiskCacheStrategy.NONE： 表示不缓存任何内容。
         * DiskCacheStrategy.DATA： 表示只缓存原始图片。
         * DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片。
         * DiskCacheStrategy.ALL ： 表示既缓存原始图片，也缓存转换过后的图片。
         * DiskCacheStrategy.AUTOMATIC：表示让Glide根据图片资源智能地选择使用哪一种缓存策略（默认选项）
         */
        Glide.with(content)
                .load(urlFile)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(targetImView);
    }

    /**
     * 加载图片着Glide的工具类
     *
     * @param context      Glide请求管理器
     * @param defResId     显示失败或者加载中的图片
     * @param urlFile      需要加载的图片地址
     * @param targetImView 需要加载到的ImageView控件
     */
    public static void showImageView(RequestManager context, int defResId, String urlFile, ImageView targetImView) {
        RequestOptions options = new RequestOptions();
        options
                .error(defResId)
                .placeholder(defResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The load follows the lifecycle of the RequestManager the caller passes, not one looked
        // up from a Context.
        context
                .load(urlFile)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(targetImView);
    }
    /**
     * 加载圆形图片着Glide的工具类
     *
     * @param context      Glide请求管理器
     * @param defResId     显示失败或者加载中的图片
     * @param urlFile      需要加载的图片地址
     * @param targetImView 需要加载到的ImageView控件
     */
    public static void showImageViewCircle(RequestManager context, int defResId, String urlFile, ImageView targetImView) {
        RequestOptions options = new RequestOptions();
        // dontAnimate drops the placeholder-to-image animation, and no transition is added, so the
        // image swaps in at once.
        options
                .error(defResId)
                .placeholder(defResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();
        /**
         * 配置diskCacheStrategy ：
         * DiskCacheStrategy.NONE： 表示不缓存任何内容。
         * DiskCacheStrategy.DATA： 表示只缓存原始图片。
         * DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片。
         * DiskCacheStrategy.ALL ： 表示既缓存原始图片，也缓存转换过后的图片。
         * DiskCacheStrategy.AUTOMATIC：表示让Glide根据图片资源智能地选择使用哪一种缓存策略（默认选项）
         */
        context.load(urlFile)
                .apply(options)
                .into(targetImView);
    }
}
