/*
 * xUtils response parser that turns the response text into an instance of resultClass with a new
 * Gson; the before and after request hooks do nothing.
 */
package com.ellefen.core.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * Json解析类
 */
public class JsonResponseParser implements ResponseParser<String> {
    @Override
    public void beforeRequest(UriRequest request) throws Throwable {
    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        Gson gson = new Gson();
        return gson.fromJson(result, resultClass);
    }
}
