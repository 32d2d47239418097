/*
 * Shows toasts from any thread through one stored application context; init must run before the
 * first showToast.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        // Storing the application context keeps no Activity alive through the static field.
        ToastUtils.context = context.getApplicationContext();
    }

    /**
     * Shows a short toast on the main thread, whichever thread calls.
     */
    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
