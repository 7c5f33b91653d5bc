// Stand-in for EasyHttp's ApiResult (com.zhouyou.http, not served by any registry): the envelope a
// server wraps its data in. A CallBackProxy names the envelope class; the reply is parsed into it,
// and its data goes to the callback when isOk(), else its code and message as an ApiException.
// Each server's envelope (e.g. the project's VisaApiResult) says which JSON keys hold what.
package com.zhouyou.http.model;

public abstract class ApiResult<T> {
    public abstract boolean isOk();

    public abstract int getCode();

    public abstract String getMsg();

    public abstract T getData();
}
