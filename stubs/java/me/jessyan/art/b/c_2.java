package me.jessyan.art.b;

import android.content.Context;

/**
 * Stand-in for the MVPArt framework's preference helper: strings kept in the app's preferences.
 */
public class c_2 {
    private static final String PREFERENCES = "config";

    public static String a(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void a(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
