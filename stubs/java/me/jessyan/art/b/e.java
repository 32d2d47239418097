package me.jessyan.art.b;

import android.util.Log;

/**
 * Stand-in for the MVPArt framework's log helper.
 */
public class e {
    public static void a(String message) {
        Log.d("MVPArt", String.valueOf(message));
    }
}
