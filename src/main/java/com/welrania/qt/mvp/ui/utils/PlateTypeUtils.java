/*
 * Shows a single-choice dialog of plate types and reports the pick by name and index. The order
 * matches ImageUtils's plate types, so index 4 is the green plate in both.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The plate types to choose from; the index of a name is its type.
 */
public class PlateTypeUtils {
    public static final String[] PLATE_TYPES = {"蓝牌", "黄牌", "白牌", "黑牌", "绿牌(新能源)"};

    public interface OnPlateTypeSelected {
        void onSelected(String name, int plateType);
    }

    public static void showPlateTypeDialog(Context context, int current, OnPlateTypeSelected listener) {
        new AlertDialog.Builder(context)
                .setTitle("选择车牌类型")
                .setSingleChoiceItems(PLATE_TYPES, current, (dialog, which) -> {
                    listener.onSelected(PLATE_TYPES[which], which);
                    dialog.dismiss();
                })
                .show();
    }
}
