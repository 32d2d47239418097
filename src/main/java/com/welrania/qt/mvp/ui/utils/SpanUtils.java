/*
 * Chains appends and style calls into one SpannableStringBuilder:
 * append("¥").append("10.50").setFontSize(48) sizes only "10.50".
 */
package com.welrania.qt.mvp.ui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        // start marks where the newest piece begins. Before any append it is 0, so a setter called
        // then spans nothing.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later outside this span.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * size in px.
     */
    public SpanUtils setFontSize(int size) {
        builder.setSpan(new AbsoluteSizeSpan(size), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // The builder itself is returned, not a copy, so later appends also change text already
        // handed out.
        return builder;
    }
}
