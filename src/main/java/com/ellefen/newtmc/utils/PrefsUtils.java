/*
 * Stores and reads app settings in Android SharedPreferences files. Every putValue overload ends
 * in the map-and-mode version, which picks the file, writes each entry by its runtime type and
 * commits; the typed getters read one value back from a named file. Other objects are serialized
 * and kept as Base64 text that getObject turns back into an object, while string maps and lists
 * are kept as JSON text. The cache methods, saveList and getList all use the CACHE_FILE_NAME file,
 * so their keys share one namespace.
 */
package com.ellefen.newtmc.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.ellefen.newtmc.MyApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsUtils {
    public static final String APP_FIRST_RUN = "app_first_run";
    public static final String KEY_IMEI = "IMEI";
    public static final String NAME_CLASSIFICATIONFOUND = "name_classificationfound";
    public static final String KEY_CLASSIFICATIONFOUND = "key_classificationfound";
    public static final String ADD_ACTIVITY_ID = "add_activity_id";
    /** Cache使用的文件名称 */
    private static final String CACHE_FILE_NAME = "openbook_cache";
    /**
     * Opened by the first cache call with that caller's Context and then kept for the life of the
     * process; later calls reuse it whatever Context they pass.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * Appended to the package name to form the default file name used when no preName is given.
     */
    private static final String DEFAULT_NAME = "_preferences";

    /**
     * commit writes synchronously; its success flag is dropped here.
     */
    public static void putCacheString(Context context, String name, String value) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putString(name, value).commit();
    }
    /**
     * Reads the cache file, unlike the preName overloads below; value is what is returned when
     * name is missing.
     */
    public static boolean getBoolean(Context context, String name, boolean value){
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getBoolean(name,value);
    }
    public static void putBoolean(Context context, String name, boolean value) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        mSharedPreferences.edit().putBoolean(name, value).commit();
    }

    public static String getCacheString(Context context, String name, String value) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getString(name, value);
    }

    /**
     * 加入键值对 不会重复
     *
     * @param context context
     * @param name    key
     * @param value   value
     * @return 保存结果
     */
    public static boolean putValue(Context context, String name, Object value) {
        // The empty preName makes the map version fall back to the package-name default file.
        return putValue(context, "", name, value);
    }

    /**
     * 添加键值对 不会重复
     *
     * @param context Context
     * @param name    key
     * @param value   value
     * @return 保存结果
     */
    public static boolean putValue(Context context, String preName, String name, Object value) {
        return putValue(context, preName, name, value, Context.MODE_PRIVATE);
    }

    /**
     * 添加键值对 不会重复
     *
     * @param context Context
     * @param values  传入map保存数据
     * @return 保存结果
     */
    public static boolean putValue(Context context, String preName, Map<String, Object> values) {
        return putValue(context, preName, values, Context.MODE_PRIVATE);
    }

    /**
     * 添加键值对 不会重复
     *
     * @param context Context
     * @param name    key
     * @param value   value
     * @param mode    Context.MODE_PRIVATE
     * @return 保存结果
     */
    public static boolean putValue(Context context, String preName, String name, Object value, int mode) {
        // Wraps the single pair in a map so one code path handles both forms.
        Map<String, Object> map = new ArrayMap<>();
        map.put(name, value);
        return putValue(context, preName, map, mode);
    }

    /**
     * 添加键值对 不会重复
     *
     * @param context Context
     * @param values  传入map保存数据
     * @param mode    Context.MODE_PRIVATE
     * @return 保存结果
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static boolean putValue(Context context, String preName, Map<String, Object> values, int mode) {
        // Only this method maps an empty preName to the default file; removeKey, getString and the
        // other getters pass preName through as given, so callers of those must use the full name.
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(TextUtils.isEmpty(preName) ? (context.getPackageName() + DEFAULT_NAME) : preName, mode);
        SharedPreferences.Editor localEditor = sharedPreferences.edit();
        // Existing keys are overwritten, so a key never holds two values.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            final String key = entry.getKey();
            Object value = entry.getValue();
            // Only these exact box types are matched; a Double or Short, for example, falls
            // through to serialization instead of being stored as a number.
            if (value instanceof Boolean) {
                localEditor.putBoolean(key, Boolean.parseBoolean(String.valueOf(value)));
            } else if (value instanceof Float) {
                localEditor.putFloat(key, Float.parseFloat(String.valueOf(value)));
            } else if (value instanceof Integer) {
                localEditor.putInt(key, Integer.parseInt(String.valueOf(value)));
            } else if (value instanceof Long) {
                localEditor.putLong(key, Long.parseLong(String.valueOf(value)));

            } else if (value instanceof String) {
                localEditor.putString(key, String.valueOf(value));

            } else if (value instanceof Set) {
                // Unchecked cast: the set is expected to hold Strings.
                localEditor.putStringSet(key, (Set) value);
            } else {
                // Any other value, including null, is written with Java serialization and stored
                // as Base64 text that getObject can restore; a value that is not Serializable
                // raises an IOException, which is printed, and that entry is skipped while the
                // loop goes on.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    ObjectOutputStream os = new ObjectOutputStream(bos);
                    os.writeObject(value);
                    String str = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                    localEditor.putString(key, str);
                    // This commit saves the entries added so far; the loop continues and the final
                    // commit still runs.
                    localEditor.commit();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The returned flag reflects only this last commit.
        return localEditor.commit();
    }

    /**
     * 删除
     *
     * @param context context
     * @param name    key
     * @return 删除状态
     */
    public static boolean removeKey(Context context, String name) {
        // Removes from the same default file putValue uses when preName is empty.
        return removeKey(context, context.getPackageName() + DEFAULT_NAME, name);
    }

    /**
     * 删除
     *
     * @param context Context
     * @param name    key
     * @return 删除状态
     */
    public static boolean removeKey(Context context, String preName, String name) {
        return removeKey(context, preName, name, Context.MODE_PRIVATE);
    }

    /**
     * 删除
     *
     * @param context Context
     * @param name    key
     * @param mode    Context.MODE_PRIVATE
     * @return 删除状态
     */
    public static boolean removeKey(Context context, String preName, String name, int mode) {
        // A missing key is not an error; the result is just whether the commit succeeded.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preName, mode);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(name);
        return editor.commit();
    }

    /**
     * 返回字符串
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static String getString(Context context, String key) {
        // Reads the default file and returns an empty string when the key is missing.
        return getString(context, context.getPackageName() + DEFAULT_NAME, key, "", Context.MODE_PRIVATE);
    }
    /**
     * 返回字符串
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static String getString(Context context, String key,String defValue) {
        return getString(context, context.getPackageName() + DEFAULT_NAME, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * 返回字符串
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static String getString(Context context, String preName, String key, String defValue) {
        return getString(context, preName, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * 返回字符串
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static String getString(Context context, String preName, String key, String defValue, int mode) {
        // Like the other typed getters, this throws ClassCastException if the key holds a value of
        // another type.
        return context.getSharedPreferences(preName, mode).getString(key, defValue);
    }

    /**
     * 返回整形
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static int getInt(Context context, String preName, String key) {
        // A missing key returns -1, so a stored -1 and no value look the same; getLong and
        // getFloat use -1 the same way.
        return getInt(context, preName, key, -1, Context.MODE_PRIVATE);
    }

    /**
     * 返回整形
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static int getInt(Context context, String preName, String key, int defValue) {
        return getInt(context, preName, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * 返回整形
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static int getInt(Context context, String preName, String key, int defValue, int mode) {
        return context.getSharedPreferences(preName, mode).getInt(key, defValue);
    }

    /**
     * 返回长整形
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static long getLong(Context context, String preName, String key) {
        return getLong(context, preName, key, -1L, Context.MODE_PRIVATE);
    }

    /**
     * 返回长整形
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static long getLong(Context context, String preName, String key, long defValue) {
        return getLong(context, preName, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * 返回长整形
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static long getLong(Context context, String preName, String key, long defValue, int mode) {
        return context.getSharedPreferences(preName, mode).getLong(key, defValue);
    }

    /**
     * 返回浮点
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static float getFloat(Context context, String preName, String key) {
        return getFloat(context, preName, key, -1F, Context.MODE_PRIVATE);
    }

    /**
     * 返回浮点
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static float getFloat(Context context, String preName, String key, float defValue) {
        return getFloat(context, preName, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * 返回浮点
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static float getFloat(Context context, String preName, String key, float defValue, int mode) {
        return context.getSharedPreferences(preName, mode).getFloat(key, defValue);
    }

    /**
     * 返回Boolean
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static boolean getBoolean(Context context, String preName, String key) {
        // A missing key reads as false.
        return getBoolean(context, preName, key, false, Context.MODE_PRIVATE);
    }

    /**
     * 返回Boolean
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static boolean getBoolean(Context context, String preName, String key, boolean defValue) {
        return getBoolean(context, preName, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * 返回Boolean
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static boolean getBoolean(Context context, String preName, String key, boolean defValue, int mode) {
        return context.getSharedPreferences(preName, mode).getBoolean(key, defValue);
    }

    /**
     * 返回集合
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static Set<String> getStringSet(Context context, String preName, String key) {
        // A missing key returns null.
        return getStringSet(context, preName, key, null, Context.MODE_PRIVATE);
    }

    /**
     * 返回集合
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    public static Set<String> getStringSet(Context context, String preName, String key, Set<String> defValue) {
        return getStringSet(context, preName, key, defValue, Context.MODE_PRIVATE);
    }

    /**
     * 返回集合
     *
     * @param context Context
     * @param key     key
     * @return 结果
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Set<String> getStringSet(Context context, String preName, String key, Set<String> defValue, int mode) {
        // The returned set belongs to the preferences and must not be modified.
        return context.getSharedPreferences(preName, mode).getStringSet(key, defValue);
    }

    /**
     * Prevents instances; every member is static.
     */
    private PrefsUtils() {
    }

    /**
     * preName is used as given, so reading an object that putValue stored without a preName needs
     * the package name plus "_preferences".
     */
    public static Object getObject(Context context, String preName, String key) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(preName, Context.MODE_PRIVATE);
        String str = sharedPreferences.getString(key, "");
        Object obj = null;
        // Empty or missing text returns null without decoding.
        if (TextUtils.isEmpty(str))
            return obj;
        // Reverses putValue's fallback: Base64 text back to bytes, then Java deserialization;
        // errors while reading are printed and null returned, so null covers missing, failed and a
        // stored null alike.
        byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        try {
            if (bais.available() < 1)
                return obj;
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static void saveMap(Context mContext, String key, Map<String, String> map) {
        // Each entry becomes a field of one JSON object, e.g. {a=1} saves {"a":"1"}; put drops a
        // null value and a failing entry is printed and skipped.
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            final String keyM = entry.getKey();
            final String value = entry.getValue();
            try {
                object.put(keyM, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreferences sharedPreferences =
                mContext.getSharedPreferences(NAME_CLASSIFICATIONFOUND, Context.MODE_PRIVATE);
        // Replaces any earlier map under the same key in full, in the NAME_CLASSIFICATIONFOUND
        // file.
        SharedPreferences.Editor localEditor = sharedPreferences.edit();
        //保存json
        localEditor.putString(key, object.toString());
        //提交事务
        localEditor.commit();
    }

    /**
     * The text is parsed as JSON, so {"a":"1"} gives key "a" and value "1". A missing key or
     * unparsable text gives an empty map.
     */
    public static HashMap<String, String> getMap(Context mContext, String key) {
        HashMap<String, String> map = new HashMap<>();
        SharedPreferences sharedPreferences =
                mContext.getSharedPreferences(NAME_CLASSIFICATIONFOUND, Context.MODE_PRIVATE);
        String str = sharedPreferences.getString(key, "");
        // nothing was saved under this key
        if (TextUtils.isEmpty(str)) {
            return map;
        }
        try {
            // A parse failure leaves the map empty; fields read before any later error are kept.
            JSONObject object = new JSONObject(str);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String keyM = keys.next();
                map.put(keyM, object.getString(keyM));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static void saveList(String key, List<String> strings) {
        // Index i is stored under the key "i", e.g. ["a","b"] becomes {"0":"a","1":"b"}; a null
        // element is dropped by put and leaves a gap in the numbering.
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < strings.size(); i++) {

            try {
                jsonObject.put(i + "", strings.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Same CACHE_FILE_NAME file as the cache methods, opened through the application instance.
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putString(key,jsonObject.toString());
        edit.commit();
    }

    public static ArrayList<String> getList(String key) {
        ArrayList<String> strings = new ArrayList<>();
        try {

            SharedPreferences sharedPreferences = getSharedPreferences();
            String string = sharedPreferences.getString(key, "");
            // A missing key returns null rather than an empty list; a saved empty list is stored
            // as {} and reads back as an empty list.
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(string);
            // Reads keys 0 to length-1 in order; a missing index throws and the list holds what
            // was read before it. ["a",null,"c"] saved as {"0":"a","2":"c"} has length 2, key "1"
            // is missing, and the result is ["a"].
            for (int i = 0; i < jsonObject.length(); i++) {
                String s = jsonObject.getString(i + "");
                strings.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strings;
    }

    /**
     * Uses the application instance instead of a caller's Context, so saveList and getList take
     * none.
     */
    public static SharedPreferences getSharedPreferences() {
        return MyApp.getInstance().getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
    }
}
