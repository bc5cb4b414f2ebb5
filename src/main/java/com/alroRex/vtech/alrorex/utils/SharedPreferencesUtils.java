/*
 * Reads and writes single string, int and boolean values in the app's default SharedPreferences.
 * Each getter returns the stored value, or null or the given default when the key is absent. Each
 * setter writes one key with commit, which saves synchronously and returns whether the write
 * succeeded, so callers can check the boolean result.
 */
package com.alroRex.vtech.alrorex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SharedPreferencesUtils {

    public static String getStringPreference(Context context, String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null){
            // A missing key gives null, not an empty string.
            return sharedPreferences.getString(key, null);
        }
        return null;
    }

    public static boolean setStringPreference(Context context, String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the string setter rejects a null or empty key; in that case it returns false
        // without writing.
        if (sharedPreferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            // commit writes to disk before returning, so calling it on the main thread blocks that
            // thread for the duration of the write.
            return editor.commit();
        }
        return false;
    }

    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            // getInt throws ClassCastException if the key holds a value of another type; the
            // boolean getter behaves the same way.
            return sharedPreferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean setIntegerPreference(Context context, String key, int value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        return false;
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean setBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }
        return false;
    }
}
