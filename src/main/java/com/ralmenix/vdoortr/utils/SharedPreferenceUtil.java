/*
 * Static wrapper around one private preferences file; initPreference must run before getString or
 * putString, which otherwise dereference a null mPreferences.
 */
package com.ralmenix.vdoortr.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * vdoortr的配置存储 (key_* 见 Constants) <br>
 */
public class SharedPreferenceUtil {

    private static final String PREFERENCE_NAME = "vdoortr_preference";

    private static SharedPreferences mPreferences;

    public static void initPreference(Context context) {
        // Uses the application context so the stored static reference does not hold on to an
        // activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() commits in the background, so getString sees the value at once while the disk
        // write may still be pending.
        mPreferences.edit().putString(key, value).apply();
    }
}
