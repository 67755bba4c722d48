/*
 * Typed static get and put calls on the private vdoor_preference file, opened by initPreference.
 */
package com.ralmenix.vdoor.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * vdoor的SharedPreferences工具类，必须先调用initPreference
 */
public class VdPrefUtil {
    private static final String PREF_NAME = "vdoor_preference";
    /**
     * Null until initPreference runs, so any get or put before then throws a NullPointerException.
     */
    private static SharedPreferences mPreferences;

    public static void initPreference(Application app) {
        mPreferences = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key stored under another type throws ClassCastException instead of returning
     * defValue.
     */
    public static String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
