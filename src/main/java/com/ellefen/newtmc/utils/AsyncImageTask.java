/*
 * Loads drawables from URLs through an in-memory cache of soft references keyed by URL. loadImage
 * returns a cached image at once; otherwise it returns null and starts a thread that downloads
 * through loadImageByUrl, caches the result and posts it to a Handler, which hands it to the
 * ImageCallback with the caller's id.
 */
package com.ellefen.newtmc.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageTask {
    /**
     * Synchronized because download threads write entries while callers read them; soft references
     * let the garbage collector reclaim images under memory pressure.
     */
    private Map<String, SoftReference<Drawable>> imageMap = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

    /**
     * 加载下载图片
     * @param id  id值 可以是任意值，在回调接口中会返回该值。方便开发人员在回调接口中开发
     * @return 缓存中已有的图片，否则返回null并在回调中返回下载结果
     */
    public  Drawable loadImage(final int id, final String imageUrl, final ImageCallback callback) {
        if (imageMap.containsKey(imageUrl)) {
            SoftReference<Drawable> softReference = imageMap.get(imageUrl);
            // A reference the collector has cleared falls through to a fresh download.
            Drawable drawable = softReference.get();
            if (drawable != null) {
                return drawable;
            }
        }
        // The Handler binds to the calling thread's Looper, so loadImage must run on a thread with
        // a Looper, such as the main thread, where the callback is then delivered.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                callback.imageLoaded((Drawable) msg.obj, id);
            }
        };

        /**
         * 子线程请求，请求完成过后回调
         */
        new Thread() {
            @Override
            public void run() {
                Drawable drawable = loadImageByUrl(imageUrl);
                // A failed download caches a reference to null, which the check above treats as a
                // miss, so that URL is fetched again next time.
                imageMap.put(imageUrl, new SoftReference<>(drawable));
                Message message = handler.obtainMessage(0, drawable);
                handler.sendMessage(message);
            }
        }.start();
        return null;
    }

    /**
     * 根据Url进行网络请求
     */
    public static Drawable loadImageByUrl(String imageUrl) {
        URL url;
        InputStream inputStream = null;
        try {
            url = new URL(imageUrl);
            inputStream = (InputStream) url.getContent();
            // Any failure, such as a malformed URL or an unreadable stream, returns null; the
            // finally block closes the stream either way.
            return Drawable.createFromStream(inputStream, "src");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 回调接口
     */
    public interface ImageCallback {
        public void imageLoaded(Drawable imageDrawable, int id);
    }

}
