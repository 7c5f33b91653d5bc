/*
 * Empty adapter for xUtils' ProgressCallback, which adds waiting, start and loading notifications
 * to the common ones; every method does nothing, so subclasses override only what they use.
 */
package com.ellefen.core.callback;

import org.xutils.common.Callback;

public class MyProgressCallBack<ResultType> implements org.xutils.common.Callback.ProgressCallback<ResultType> {
    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(ResultType result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
