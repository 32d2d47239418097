/*
 * Colours a view by plate type given as text. It can set a solid colour drawable, a background
 * with a matching text colour, or just a text colour for light cards. All three go through type(),
 * which maps bad input to type 0.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plate colours by plate type: 0 blue, 1 yellow, 2 white, 3 black, 4 green (new energy).
 */
public class ImageUtils {
    private static final int[] PLATE_COLORS = {
            Color.parseColor("#1565C0"), Color.parseColor("#F9A825"), Color.WHITE,
            Color.BLACK, Color.parseColor("#43A047")};
    /**
     * Indexed in step with PLATE_COLORS, so both arrays need the same five entries in the same
     * order: white text on blue and black plates, black text on yellow, white and green.
     */
    private static final int[] PLATE_TEXT_COLORS = {Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK};

    /**
     * "3" gives 3, while "7", "-1", "abc" and null all give 0, since Integer.parseInt throws
     * NumberFormatException on null and on non-numbers.
     */
    private static int type(String plateColor) {
        try {
            int type = Integer.parseInt(plateColor);
            return type >= 0 && type < PLATE_COLORS.length ? type : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setPlateColorImage(String plateColor, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(PLATE_COLORS[type(plateColor)]));
    }

    /**
     * The plate text on its plate colour.
     */
    public static void setPlateColor(Context context, String plateColor, TextView textView) {
        textView.setBackgroundColor(PLATE_COLORS[type(plateColor)]);
        textView.setTextColor(PLATE_TEXT_COLORS[type(plateColor)]);
    }

    /**
     * The plate text in its plate colour, for light cards; white and yellow plates in a dark shade.
     */
    public static void setPlateColorDark(Context context, String plateColor, TextView textView) {
        int type = type(plateColor);
        // Type 2 gives DKGRAY, for example, and type 4 the green plate colour.
        textView.setTextColor(type == 1 || type == 2 ? Color.DKGRAY : PLATE_COLORS[type]);
    }
}
