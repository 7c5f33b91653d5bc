/*
 * Implements JsonBase with Gson, converting objects to JSON and JSON strings or bytes back to
 * objects and lists. The static helpers all route through JsonBase.get(), which creates one shared
 * JsonHelper on first use.
 */
package com.ellefen.common;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonHelper extends JsonBase {

	private Gson gson;

	public JsonHelper() {
		gson = new Gson();
	}

	@Override
	public String toJson(Object object) {
		return gson.toJson(object);
	}

	public <T> T toObject(String jsonString, Class<T> cls) {
		return gson.fromJson(jsonString, cls);
	}

	public <T> T toObject(String jsonString, Type type) {
		return gson.fromJson(jsonString, type);
	}

	@Override
	public <T> T toObject(byte[] jsonByte, Class<T> cls) {
		// The bytes are decoded with the platform default charset.
		return gson.fromJson(new String(jsonByte), cls);
	}

	public <T> List<T> toList(String jsonString, Class<T> cls) {

		// Describes List<cls> at runtime so Gson reads a JSON array into elements of cls instead
		// of generic maps. This call uses a fresh Gson rather than the field.
		ParameterizedType type = new ParameterizedTypeImpl(cls);

		return new Gson().fromJson(jsonString, type);

	}

	private class ParameterizedTypeImpl implements ParameterizedType {
		Class clazz;

		public ParameterizedTypeImpl(Class clz) {
			clazz = clz;
		}

		@Override
		public Type[] getActualTypeArguments() {
			return new Type[] { clazz };
		}

		@Override
		public Type getRawType() {
			return List.class;
		}

		@Override
		public Type getOwnerType() {
			// List is a top-level type, so it has no owner.
			return null;
		}

	}

	public static <T> T jsonToObject(byte[] jsonByte, Class<T> cls) {
		return JsonBase.get().toObject(jsonByte, cls);
	}

	public static <T> List<T> jsonToList(String jsonString, Class<T> cls) {
		return JsonBase.get().toList(jsonString, cls);
	}

	public static String objectToJson(Object object) {
		return JsonBase.get().toJson(object);
	}

	public static <T> T jsonToObject(String jsonString, Class<T> cls) {
		return JsonBase.get().toObject(jsonString, cls);
	}

	public static <T> T jsonToObject(String jsonString, Type type) {
		return JsonBase.get().toObject(jsonString, type);
	}
	
	
}
