/*
 * Callback that hands a dialog's result of type T back to the caller, such as an Integer row
 * index.
 */
package com.welrania.qt.mvp.ui.widget.dialog;

public interface IDialogResultListener<T> {
    void onDataResult(T result);
}
