/*
 * Static helpers that read and write the app's private SharedPreferences file, so callers pass
 * only a Context and a key. Writes use apply, which updates the in-memory values at once and saves
 * to disk in the background.
 */
package com.renmevia.coffee.mug.photo.frame.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences.
 */
public class PrefManager {
    public static final String PREF_NAME = "photo_frame_prefs";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null.
        return prefs(context).getString(key, "");
    }

    /**
     * Returns defaultValue when the key is absent or holds an empty string.
     */
    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        String value = prefs(context).getString(key, null);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static void putString(Context context, String key, String value) {
        // Returns before the disk write finishes; a read right after still sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
