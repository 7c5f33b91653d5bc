/*
 * Adapts Glide to the banner widget's ImageLoader: each slot's path object goes straight to Glide,
 * which shows the loading drawable until the image arrives.
 */
package com.ellefen.newtmc.utils.gildeutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.ellefen.newtmc.R;

/**
*描述： 加载图片的方式
*/
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // No error image or disk cache rule is set here, unlike the helpers in GildeImageUtils.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.jiazai);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

}
