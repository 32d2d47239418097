/*
 * A RelativeLayout that sets its own elevation to 6 dp when created, converting by screen density,
 * e.g. 12 px at density 2.0.
 */
package com.welrania.qt.mvp.ui.widget.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A card: a RelativeLayout raised above the page by a shadow.
 */
public class ShadowRelativeLayout extends RelativeLayout {
    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }
}
