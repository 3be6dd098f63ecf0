/*
 * Static helpers that read and write long and float values under string keys in one private
 * SharedPreferences file, looked up again from the given context on every call.
 */
package com.lanmera.sdk.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，全部放在一个 SharedPreferences 文件里
 */
public class StoreUtils {
    private static final String NAME = "xa_sdk_store";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putlong(Context context, String key, long value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value, but a crash before the write can lose it.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }
}
