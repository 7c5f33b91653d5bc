/*
 * Empty adapter for xUtils' CommonCallback: every method does nothing, so a subclass overrides
 * only the notifications it needs.
 */
package com.ellefen.core.callback;

import org.xutils.common.Callback;

public class MyCallBack<ResultType> implements org.xutils.common.Callback.CommonCallback<ResultType> {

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
