// Stand-in for EasyHttp's CallBackProxy (com.zhouyou.http, not served by any registry): wraps a
// callback with the envelope T its server puts around the data R. The reply is parsed into T
// (by default the T the anonymous subclass states); when T.isOk() its data goes to the callback,
// else T's code and message as an ApiException.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final SimpleCallBack<R> callBack;

    public CallBackProxy(SimpleCallBack<R> callBack) {
        this.callBack = callBack;
    }

    public SimpleCallBack<R> getCallBack() {
        return callBack;
    }

    /** The envelope type the reply is parsed into. */
    public Type getType() {
        return SimpleCallBack.firstTypeArgument(getClass());
    }
}
