/*
 * Wraps one private SharedPreferences file behind a process-wide instance, which is rebuilt
 * whenever getInstance gets a different application context. Writes go through apply, so they
 * return before reaching disk. Each getter returns a fixed default for a missing key.
 */
package com.garlanix.xmai_fast_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings, in one preferences file.
 */
public class SharedPreferencesHelper {
    private static final String NAME = "xmai_fast_lib";
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;
    /**
     * Kept only to compare against the caller's application context in getInstance.
     */
    private final Context app;

    private SharedPreferencesHelper(Context context) {
        app = context;
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        // 换了应用对象（Robolectric 每个测试一个新应用）就用它自己的设置
        if (instance == null || instance.app != context.getApplicationContext()) {
            // The application context is stored, so the instance never holds an activity.
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Null when absent.
     */
    public String getStringValue(String key) {
        return preferences.getString(key, null);
    }

    public void putStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 0 when absent.
     */
    public long getLongValue(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLongValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * false when absent.
     */
    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
