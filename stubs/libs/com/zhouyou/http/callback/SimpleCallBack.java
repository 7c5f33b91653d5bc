// Stand-in for EasyHttp's SimpleCallBack (com.zhouyou.http, not served by any registry): receives
// the result of a request on the Android main thread. The reply is parsed with Gson into the type
// the subclass gives as T (String: the reply text as it came).
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class SimpleCallBack<T> {

    /** Called on the main thread when the request starts. */
    public void onStart() {
    }

    /** Called on the main thread after onSuccess or onError. */
    public void onCompleted() {
    }

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /** The type the reply is parsed into: T as the (anonymous) subclass states it. */
    public Type getType() {
        return firstTypeArgument(getClass());
    }

    static Type firstTypeArgument(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            Type s = k.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type a = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (!(a instanceof TypeVariable)) {
                    return a;
                }
            }
        }
        return Object.class;
    }
}
