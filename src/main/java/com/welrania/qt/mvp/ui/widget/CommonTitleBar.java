/*
 * Builds the whole bar in code on a blue background: a white back label at the left, filling the
 * bar's height, and an 18sp white title. The listener is read at click time, so setListener may be
 * called any time after inflation. setTitleText replaces the inflated title text.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrania.qt.R;

/**
 * The title bar of a screen: its title (attribute titleText) and a back button, whose click
 * reaches the listener as action 2; with no listener it goes back as the system's back does.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    private OnTitleBarListener listener;
    private final TextView title;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        TextView back = new TextView(context);
        back.setText("〈 返回");
        back.setTextColor(Color.WHITE);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(24, 0, 24, 0);
        back.setOnClickListener(v -> {
            // With no listener, the context is cast to Activity, so the bar must be inflated with
            // an Activity context. extra is always null from this bar.
            if (listener != null) {
                listener.onClicked(v, ACTION_LEFT_BUTTON, null);
            } else {
                ((Activity) context).onBackPressed();
            }
        });
        // MATCH_PARENT height makes the full height of the bar's left end clickable.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        // The attribute array is recycled after reading. A missing titleText gives null, which
        // shows no text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        title.setText(typedArray.getString(R.styleable.CommonTitleBar_titleText));
        typedArray.recycle();
        title.setTextColor(Color.WHITE);
        // Sizes in sp follow the user's font scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space right of the back label, so a
        // long title can run under the label.
        params.addRule(CENTER_IN_PARENT);
        addView(title, params);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
