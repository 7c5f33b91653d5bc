/*
 * Hands out Handlers for the main thread and for two background HandlerThreads, so callers can
 * post tasks that run one at a time in order. Each background thread starts on the first request
 * for its Handler and keeps running afterwards.
 */
package com.ellefen.newtmc.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final HandlerThread handlerShortThread = new HandlerThread("handlerShort");
    private static final HandlerThread handlerLongThread = new HandlerThread("handlerLong");

    private static Handler handlerShort;
    private static Handler handlerLong;


    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getHandlerShort() {
        if (handlerShort == null) {
            synchronized (HandlerHelper.class) {
                if (handlerShort == null) {
                    // The second null check inside the lock stops the thread from being started
                    // twice, which HandlerThread forbids. getLooper then waits until the new
                    // thread has its Looper.
                    handlerShortThread.start();
                    handlerShort = new Handler(handlerShortThread.getLooper());
                }
            }
        }
        return handlerShort;
    }

    public static Handler getHandlerLong() {
        if (handlerLong == null) {
            synchronized (HandlerHelper.class) {
                if (handlerLong == null) {
                    handlerLongThread.start();
                    handlerLong = new Handler(handlerLongThread.getLooper());
                }
            }
        }
        return handlerLong;
    }

}
