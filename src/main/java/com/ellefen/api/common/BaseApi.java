/*
 * Shared helpers for API classes: reading and writing CacheHelper entries either as JSON strings
 * or as Serializable objects, and reporting the device's network type. ApiImpl uses the object
 * pair for caching and checkNetwork to decide whether to go online.
 */
package com.ellefen.api.common;

import android.content.Context;

import com.ellefen.api.net.CacheHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;

import java.io.Serializable;
import java.lang.reflect.Type;

public class BaseApi {

	/**
	 * 通过缓存获取数据并转换成对象
	 * 
	 * @param context
	 * @param key
	 * @param type
	 * @return
	 */
	public <T> T getCacheData(Context context, String key, Type type) {
		// An empty string from CacheHelper means a miss and gives null; otherwise the stored JSON
		// is parsed into type.
		String cacheData = CacheHelper.getInstance().getCacheData(context, key);
		if (!cacheData.equals("")) {
			MyLog.I("******获取缓存数据********");
			MyLog.I("通过缓存获取数据-" + cacheData);
			return JsonHelper.jsonToObject(cacheData, type);
		} else {
			return null;
		}
	}

	/**
	 * 添加数据到缓存
	 * 
	 * @param context
	 * @param key
	 *            缓存键值
	 * @param value
	 *            缓存数据
	 * @param time
	 *            失效时间
	 */
	public void setCacheData(Context context, String key, String value, int time) {
		MyLog.I("******添加缓存数据********");
		MyLog.I("向缓存添加数据-" + key);
		CacheHelper.getInstance().setCacheData(context, key, value, time);
	}
	
	/**
	 * 通过缓存获取数据并转换成对象
	 * 
	 * @param context
	 * @param key
	 * @param type
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T> T getCacheDataObj(Context context, String key, Type type) {
		// The cast is unchecked, so whatever object is stored under key is returned as the
		// caller's T. A mismatch only surfaces when the caller uses it as a concrete type.
		Object cacheResult = CacheHelper.getInstance().getCacheDataObj(context, key);
		if (cacheResult != null) {
			MyLog.I("******获取缓存数据********");
			MyLog.I("通过缓存获取数据-" +  cacheResult.toString());
			return (T) cacheResult;
		} else {
			return null;
		}
	}

	/**
	 * 添加数据到缓存
	 * 
	 * @param context
	 * @param key
	 *            缓存键值
	 * @param value
	 *            缓存数据
	 * @param time
	 *            失效时间
	 */
	public void setCacheDataObj(Context context, String key, Serializable value, int time) {
		MyLog.I("******添加缓存数据********");
		MyLog.I("向缓存添加数据-" + key);
		CacheHelper.getInstance().setCacheDataObj(context, key, value, time);
	}

	/**
	 * 检测网络链接
	 * 
	 * @return
	 */
	public int checkNetwork(Context context) {
		// The raw type code is returned, not a boolean. ApiImpl treats 0 as offline, and codes
		// other than the four listed pass through unlogged.
		int NetworkType = Util.getNetworkType(context);
		switch (NetworkType) {
		case 0:
			MyLog.I("当前设备未联网************************************");
			break;
		case Util.NETTYPE_WIFI:
			MyLog.I("当前设备使用WIFI网络************************************");
			break;
		case Util.NETTYPE_CMWAP:
			MyLog.I("当前设备使用WAP网络************************************");
			break;
		case Util.NETTYPE_CMNET:
			MyLog.I("当前设备使用NET网络************************************");
			break;
		}
		return NetworkType;
	}

}
