// Stand-in for BGAImage (cn.bingoogolapple.photopicker, not served by any registry): shows a
// picture (file path or URL) in an ImageView at the given size, through Glide, with the
// placeholder while it loads or when it can't be loaded.
package cn.bingoogolapple.photopicker.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BGAImage {

    public static void display(ImageView imageView, int loadingResId, String path, int size) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions().placeholder(loadingResId).error(loadingResId).override(size, size))
                .into(imageView);
    }
}
