package com.eric.shopmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one preferences file. A missing string reads as "", a missing number as 0.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public Long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, Long value) {
        prefs.edit().putLong(key, value == null ? 0L : value).apply();
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** forgets every value in this file */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
