package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Stand-in for RxErrorHandler's listener: hears every request error.
 */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
