/*
 * Reads and writes single values in one private preferences file through static calls that each
 * take a Context. Writes use apply, so they reach memory at once and disk in the background.
 */
package com.valrero.tattodesignsideas.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values; an unset string reads as "" and an unset int as 0.
 */
public class SharedPrefs {
    /**
     * Changing this name would make every saved value read as unset.
     */
    private static final String PREFS_NAME = "tattodesignideas";
    /**
     * Keys the callers pass; title is the one HomeActivity reads for its toolbar.
     */
    public static final String HOME_API = "home_api";
    public static final String title = "title";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
