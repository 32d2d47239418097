/*
 * Wraps an Observable chain so that its subscription is handed to presenter.addDispose and its
 * results are observed on the main thread. forQuery and forPay only choose between the plain form
 * and the form that uses Message.
 */
package com.welrania.qt.app.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;

/**
 * Requests run on the io scheduler and answer on the main thread; the presenter disposes of them
 * when released. The "WithLoading" form also shows the view's loading while the request runs.
 */
public class RxTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers(BasePresenter presenter, Message message) {
        // doOnSubscribe hands over the Disposable at subscription time, before any item arrives,
        // so a request still running can be cancelled with the presenter.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(presenter::addDispose)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulersWithLoading(BasePresenter presenter, Message message) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This runs on the thread that subscribes, because subscribeOn moves only the
                    // upstream source; message.d().i() is called once per subscription.
                    presenter.addDispose(disposable);
                    message.d().i();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> message.d().j());
    }

    public static <T> ObservableTransformer<T, T> forQuery(BasePresenter presenter, Message message) {
        return applySchedulers(presenter, message);
    }

    public static <T> ObservableTransformer<T, T> forPay(BasePresenter presenter, Message message) {
        return applySchedulersWithLoading(presenter, message);
    }
}
