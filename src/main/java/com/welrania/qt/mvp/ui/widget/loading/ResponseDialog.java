/*
 * Keeps at most one non-cancelable progress dialog in a static field: showLoading closes any
 * earlier one first, and closeLoading dismisses it if still showing.
 */
package com.welrania.qt.mvp.ui.widget.loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a request runs.
 */
public class ResponseDialog {
    private static ProgressDialog dialog;

    public static void showLoading(Context context) {
        closeLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void closeLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so repeated closeLoading calls do nothing.
        dialog = null;
    }
}
