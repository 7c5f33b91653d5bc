// Stand-in for Banner 1.x's loader.ImageLoader (com.youth.banner, written from this app's callers).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Shows one banner image (whatever object the caller listed for it) in the given ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
