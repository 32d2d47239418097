package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for SuperTextView: a row of three texts, the left one (the row's label) set by the
 * attribute stvLeftText, the centre one beside it by a(String), the right one by b(String) or
 * stvRightText.
 */
public class SuperTextView extends LinearLayout {
    private final TextView left;
    private final TextView center;
    private final TextView right;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new TextView(context);
        center = new TextView(context);
        right = new TextView(context);
        right.setGravity(Gravity.END);
        center.setPadding(32, 0, 32, 0);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only the left and right text attributes are read; centre text, icons and styling
        // attributes are ignored, unlike the library.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        left.setText(a.getString(R.styleable.SuperTextView_stvLeftText));
        right.setText(a.getString(R.styleable.SuperTextView_stvRightText));
        a.recycle();
    }

    public SuperTextView a(String text) {
        center.setText(text);
        return this;
    }

    public SuperTextView b(String text) {
        right.setText(text);
        return this;
    }
}
