/*
 * Stores and reads strings or serializable objects in the ACache disk cache under a tag, with a
 * timeout. It is reached through a lazily created singleton. Each call looks up the ACache for the
 * given context, so this class holds no cache state itself.
 */
package com.ellefen.api.net;

import android.content.Context;

import com.ellefen.common.ASimpleCache.org.afinal.simplecache.ACache;

import java.io.Serializable;

public class CacheHelper {

	private static CacheHelper instance;

	private CacheHelper() {

	}

	public static CacheHelper getInstance() {
		if (instance == null) {
			instance = new CacheHelper();
		}
		return instance;
	}

	public String getCacheData(Context context, String tag) {
		ACache mCache = ACache.get(context);
		String value = mCache.getAsString(tag);
		// A missing entry and an empty string both come back as "", so callers never get null from
		// this method.
		if (value != null && !value.equals(""))
			return value;
		else
			return "";
	}

	public void setCacheData(Context context, String tag, String jsondata,
			int timeOut) {
		ACache mCache = ACache.get(context);
		mCache.put(tag, jsondata, timeOut);
	}

	public Object getCacheDataObj(Context context, String tag) {
		ACache mCache = ACache.get(context);
		Object obj = mCache.getAsObject(tag);
		if (obj != null && !obj.equals(""))
			return obj;
		else
			return null;
	}

	public void setCacheDataObj(Context context, String tag, Serializable obj,
			int timeOut) {
		ACache mCache = ACache.get(context);
		mCache.put(tag, obj, timeOut);
	}

}
