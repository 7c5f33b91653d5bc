/*
 * Contract for typed remote calls that report failure through an ApiResponse instead of throwing.
 * The overloads with cacheKey and cacheTime add caching, and type names the class the reply is
 * parsed into.
 */
package com.ellefen.api.common;

import android.content.Context;

import com.ellefen.api.ApiResponse;

import java.lang.reflect.Type;

public interface Api<T> {

	ApiResponse<T> run(Context context, String url, String params, String cacheKey, int cacheTime, Type type);

	ApiResponse<T> run(Context context, String url, String params, Type type);

	ApiResponse<T> runNotFlag(Context context, String url, String params, String cacheKey, int cacheTime, Type type);

	ApiResponse<T> runNotFlag(Context context, String url, String params, Type type);
}
