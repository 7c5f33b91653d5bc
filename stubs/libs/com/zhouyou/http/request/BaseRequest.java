// Stand-in for EasyHttp's request base (com.zhouyou.http, not served by any registry): sends the
// request through EasyHttp's OkHttp client on a worker thread and delivers the parsed reply or the
// error to the callback on the Android main thread (a Handler on the main Looper).
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class BaseRequest {
    private static final Gson GSON = new Gson();
    protected final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** The OkHttp request to the resolved address. */
    protected abstract Request build(HttpUrl address);

    /** The reply parsed as the callback's type. */
    public <T> void execute(SimpleCallBack<T> callBack) {
        run(callBack, null);
    }

    /** The reply parsed as the proxy's envelope; its data goes to the proxy's callback. */
    public <T extends ApiResult<R>, R> void execute(CallBackProxy<T, R> proxy) {
        run(proxy.getCallBack(), proxy.getType());
    }

    private <R> void run(final SimpleCallBack<R> callBack, final Type envelope) {
        onMain(callBack::onStart);
        EasyHttp.getInstance().submit(() -> {
            Object result = null;
            ApiException error = null;
            try {
                String body = EasyHttp.getInstance().fetch(build(EasyHttp.getInstance().resolve(url)));
                result = parse(body, callBack.getType(), envelope);
            } catch (ApiException e) {
                error = e;
            }
            final Object r = result;
            final ApiException e = error;
            onMain(() -> {
                if (e != null) {
                    callBack.onError(e);
                } else {
                    @SuppressWarnings("unchecked") R data = (R) r;
                    callBack.onSuccess(data);
                }
                callBack.onCompleted();
            });
        });
    }

    private static Object parse(String body, Type type, Type envelope) throws ApiException {
        try {
            if (envelope == null) {
                return type == String.class ? body : GSON.fromJson(body, type);
            }
            // A String callback gets the whole reply text once the envelope says it is good.
            boolean text = type == String.class;
            Type t = text ? TypeToken.getParameterized(rawClass(envelope), JsonElement.class).getType() : envelope;
            ApiResult<?> result = GSON.fromJson(body, t);
            if (result == null) {
                throw new ApiException(-2, "empty reply");
            }
            if (!result.isOk()) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            return text ? body : result.getData();
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            throw new ApiException(-2, "unreadable reply: " + e.getMessage());
        }
    }

    private static Class<?> rawClass(Type type) {
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
