package com.zhouyou.http;

import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.request.PostRequest;

import java.lang.reflect.Type;

/**
 * Posts to the app's HTTP services. The caller gives the body (upString / upJsonString) and the
 * callback's type is what the service's envelope carries:
 * post: the App_Security handlers (a path on EasyHttp's base URL) and the trip service (a full
 * URL) reply {"FAG": "1", "Error": "", "RET": {...}}; FAG "1" hands RET to the callback, any other
 * FAG is an error with that code and Error as its message (FAG "0" with "未登录": not logged in).
 * iPost: the international-flight API (a full URL) replies {"code": 200, "message": "", "result":
 * ...}; code 200 hands result to the callback, any other code is an error with message.
 * A SimpleCallBack&lt;String&gt; gets the whole reply text.
 */
public class HttpManager {

    public static PostRequest post(String url) {
        return new EnvelopeRequest(url, FagResult.class);
    }

    public static PostRequest iPost(String url) {
        return new EnvelopeRequest(url, IPlaneResult.class);
    }

    private static class EnvelopeRequest extends PostRequest {
        private final Class<?> envelope;

        EnvelopeRequest(String url, Class<?> envelope) {
            super(url);
            this.envelope = envelope;
        }

        @Override
        public <T> void execute(SimpleCallBack<T> callBack) {
            final Type type = TypeToken.getParameterized(envelope, callBack.getType()).getType();
            execute(new CallBackProxy<ApiResult<T>, T>(callBack) {
                @Override
                public Type getType() {
                    return type;
                }
            });
        }
    }

    private static class FagResult<T> extends ApiResult<T> {
        private String FAG;
        private String Error;
        private T RET;

        @Override
        public boolean isOk() {
            return "1".equals(FAG);
        }

        @Override
        public int getCode() {
            try {
                return Integer.parseInt(FAG);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        @Override
        public String getMsg() {
            return Error;
        }

        @Override
        public T getData() {
            return RET;
        }
    }

    private static class IPlaneResult<T> extends ApiResult<T> {
        private int code;
        private String message;
        private T result;

        @Override
        public boolean isOk() {
            return code == 200;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return message;
        }

        @Override
        public T getData() {
            return result;
        }
    }
}
