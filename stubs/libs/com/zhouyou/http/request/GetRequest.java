// Stand-in for EasyHttp's GetRequest (com.zhouyou.http, not served by any registry): a GET of the
// base URL plus a path, or of a full URL (query included).
package com.zhouyou.http.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(HttpUrl address) {
        return new Request.Builder().url(address).get().build();
    }
}
