/*
 * Builds a title-less Dialog from a layout resource and lets callers reach its views by id.
 * Builder only stores the layout id, and show() constructs, displays and returns the dialog. Text
 * and click listeners are therefore set through setText and setOnClickListener after the dialog is
 * already on screen.
 */
package com.welrania.qt.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog showing a layout at the size the layout gives, whose views are reached by id.
 */
public class AlertDialogCustom extends Dialog {

    /**
     * Private, so instances come only from Builder.show(). FEATURE_NO_TITLE must be requested
     * before setContentView, which fixes the order of these two calls.
     */
    private AlertDialogCustom(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    public View getView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * The view must be a TextView or a subclass such as Button, or the cast fails; an id missing
     * from the layout fails on null.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless setContentView is called, so call it before show().
         */
        private int layoutId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public AlertDialogCustom show() {
            AlertDialogCustom dialog = new AlertDialogCustom(context, layoutId);
            dialog.show();
            return dialog;
        }
    }
}
