package com.ellefen.common;

import java.lang.reflect.Type;
import java.util.List;

public abstract class JsonBase {

	private static JsonBase json = null;

	JsonBase() {

	}

	public static JsonBase get() {
		if (json == null) {
			json = new JsonHelper();
		}
		return json;
	}

	/**
	 * bean转换json
	 * 
	 * @param object
	 * @return
	 */
	public abstract String toJson(Object object);

	/**
	 * jsonString转object
	 * 
	 * @param jsonString
	 * @param cls
	 * @return
	 */
	public abstract <T> T toObject(String jsonString, Class<T> cls);

	/**
	 * jsonString转 List
	 * 
	 * @param jsonString
	 * @param cls
	 * @return
	 */
	public abstract <T> List<T> toList(String jsonString, Class<T> cls);

	/**
	 * jsonString 转object
	 * 
	 * @param jsonString
	 * @param type
	 * @return
	 */
	public abstract <T> T toObject(String jsonString, Type type);

	/**
	 * json字节数组转object
	 * 
	 * @param jsonByte
	 * @param cls
	 * @return
	 */
	public abstract <T> T toObject(byte[] jsonByte, Class<T> cls);

}
