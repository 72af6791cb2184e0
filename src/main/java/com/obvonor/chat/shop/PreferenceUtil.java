/*
 * Stores and reads shop settings in one private SharedPreferences file named by
 * ShopConfig.shopTag. putValue and getValue pick the typed editor or getter from the runtime class
 * name of the value or default, supporting String, Integer, Boolean, Float and Long. Every
 * exception is swallowed, so writes can fail silently and reads can yield null. The string helpers
 * are thin wrappers over these two methods.
 */
package com.obvonor.chat.shop;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop's preferences (also the beauty settings of the rooms).
 */
public class PreferenceUtil {

    /**
     * All values share this one file, so the same key written by two callers overwrites one value.
     */
    private static final String prefsName = ShopConfig.shopTag;

    public static void putValue(Context context, String key, Object object) {
        try {
            // Types are matched by simple class name, so a Double, for example, matches no branch
            // and nothing is stored.
            String type = object == null ? null : object.getClass().getSimpleName();
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Passing null deletes the key instead of storing a null.
            if (object == null) {
                editor.remove(key);
            } else if ("String".equals(type)) {
                editor.putString(key, (String) object);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) object);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) object);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) object);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) object);
            }
            // commit writes synchronously and still runs when the type matched no branch, leaving
            // the file as it was.
            editor.commit();
        } catch (Exception e) {

        }
    }

    public static Object getValue(Context context, String key, Object defaultObject) {
        try {
            // A null default throws here, and the catch turns that into a null result.
            String type = defaultObject.getClass().getSimpleName();
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if ("String".equals(type)) {
                return sp.getString(key, (String) defaultObject);
            } else if ("Integer".equals(type)) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if ("Boolean".equals(type)) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if ("Float".equals(type)) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if ("Long".equals(type)) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (Exception e) {

        }
        // Reached for an unsupported default type or any exception, such as a key stored as an
        // Integer but read with a String default.
        return null;
    }

    public static void saveString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        // The cast is safe only because a String default selects the getString branch; otherwise
        // the result is null.
        return (String) getValue(context, key, defaultValue);
    }

    /**
     * The value, "" when none is stored.
     */
    public static String getString(Context context, String key) {
        // Also returns null, not "", when the read fails, as in the type clash noted in getValue.
        return getStringOrDefault(context, key, "");
    }
}
