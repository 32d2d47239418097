/*
 * Subscriber base that forwards every emitted item unchanged to onResponse and leaves errors and
 * completion to ErrorHandleSubscriber.
 */
package com.welrania.qt.mvp.model.api;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Hands each reply to onResponse; errors go to the app's error handler.
 */
public abstract class RxSubscriber extends ErrorHandleSubscriber<Object> {

    public RxSubscriber(RxErrorHandler errorHandler) {
        super(errorHandler);
    }

    public abstract void onResponse(Object response);

    @Override
    public void onNext(Object response) {
        // Items are typed as Object, so subclasses must cast the response themselves.
        onResponse(response);
    }
}
