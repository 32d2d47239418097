package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for SuperButton: a Button (the library only adds shape styling).
 */
public class SuperButton extends Button {
    /**
     * Shape attributes are ignored here, unlike the library's SuperButton, which styles itself
     * from them.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
