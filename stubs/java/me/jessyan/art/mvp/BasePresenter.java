package me.jessyan.art.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the MVPArt framework's presenter base: it holds its model and the requests it
 * started, and disposes of them when it is released.
 */
public class BasePresenter<M extends IModel> implements b_2 {
    protected M mModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M model) {
        this.mModel = model;
    }

    public void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void a() {
        onDestroy();
    }

    public void onDestroy() {
        disposables.clear();
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
    }
}
