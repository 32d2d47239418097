/*
 * A frame that swaps between its inflated children and an empty view it builds itself, with an
 * image over a grey text. The empty view is added only once inflation finishes, so it sits last
 * and on top; before that, setStatus cannot reach it.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows either its content (status 11) or an empty view with an image and a text (status 12).
 */
public class LoadDataLayout extends FrameLayout {
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        // The empty view stays hidden until setStatus(EMPTY).
        emptyView.setVisibility(GONE);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setTextColor(Color.GRAY);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isEmptyView = child == emptyView;
            // Each child is shown exactly when its kind matches the status. With 12, only the
            // empty view is visible; any other value, not only 11, shows the content and hides the
            // empty view.
            child.setVisibility(isEmptyView == (status == EMPTY) ? VISIBLE : GONE);
        }
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId, int size) {
        emptyImage.setImageResource(resId);
        // size is in pixels and sets both width and height, replacing the image's previous layout
        // params.
        emptyImage.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }
}
