// Stand-in for EasyHttp's PostRequest (com.zhouyou.http, not served by any registry): a POST to the
// base URL plus a path, or to a full URL, with the body the caller gives: upString as
// text/plain; charset=utf-8, upJson and upJsonString as application/json; charset=utf-8.
package com.zhouyou.http.request;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {
    private static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private RequestBody body = RequestBody.create(null, new byte[0]);

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upString(String string) {
        body = RequestBody.create(TEXT, string);
        return this;
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(JSON, json);
        return this;
    }

    public PostRequest upJsonString(String json) {
        return upJson(json);
    }

    @Override
    protected Request build(HttpUrl address) {
        return new Request.Builder().url(address).post(body).build();
    }
}
