/*
 * Loads pages of User records from UserRepository into a list that a DefaultAdapter displays,
 * using the last received id as the paging cursor. loadUsers reads a refresh flag from
 * message.g[0]. A refresh restarts at id 1 and replaces the list; otherwise the page is appended
 * and only the inserted range is notified. The start and end of each load are reported through
 * message by onLoadSubscribe and onLoadFinally.
 */
package com.welrania.qt.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.UserRepository;
import com.welrania.qt.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserRepository> {

    private DefaultAdapter adapter;

    private List<User> users = new ArrayList<>();
    private RxErrorHandler errorHandler;
    private RxPermissions rxPermissions;

    /**
     * Paging cursor: the id of the last user received, reset to 1 on refresh and passed to
     * getUsers.
     */
    private int lastUserId = 1;
    private int oldSize;
    private boolean isFirstLoad = true;//是否首次加载

    public UserPresenter(a_2 appComponent,DefaultAdapter adapter,RxPermissions rxPermissions) {
        super(appComponent.c().a(UserRepository.class));

        this.adapter = adapter;
        // users is taken from adapter.getInfos(), replacing the empty list the field was
        // initialized with.
        this.users = adapter.getInfos();
        this.errorHandler = appComponent.d();
        this.rxPermissions = rxPermissions;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) //主要用于在生命周期时执行的操作
    void onCreate() {
        d.a.a_2.a("onCreate", new Object[0]);
    }

    public void loadUsers(Message message) { //请求接口数据 refresh是否刷新标识
        // message.g[0] must hold a Boolean; the unboxing cast throws if it is null or of another
        // type.
        final boolean refresh = (boolean) message.g[0];
        if (refresh) lastUserId = 1;
        // The first refresh is not a pull-to-refresh: the first call with refresh true gives false
        // and clears isFirstLoad, and later refreshes give true.
        boolean pullToRefresh = refresh && !isFirstLoad;
        if (refresh && isFirstLoad) { //初次加载
            isFirstLoad = false;
        }


        // The fetch runs on io, while the later subscribeOn(mainThread) puts doOnSubscribe on the
        // main thread; results and doFinally are also observed there.
        mModel
                .getUsers(lastUserId,pullToRefresh)
                .subscribeOn(Schedulers.io())
                /*
                 * 参数1: 最大重试次数
                 * 参数2: 每次延迟重试的时间
                 */
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> onLoadSubscribe(refresh, message, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLoadFinally(refresh, message))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        onUsersLoaded((List<User>) response);
                    }

                    public void onUsersLoaded(List<User> response) {
                        lastUserId = response.get(response.size() - 1).getId();//记录最后一个id，用于下次获取数据的判断
                        if (refresh) users.clear();//清空列表
                        // oldSize is read after any clear, e.g. with 20 users and a 10-user page
                        // the append notifies positions 20 to 29.
                        oldSize = users.size();
                        users.addAll(response);
                        if (refresh) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(oldSize, response.size());
                        }
                    }
                });
    }

    /**
     * 加载数据开始
     */
    private void onLoadSubscribe(final boolean refresh, Message message, Disposable disposable) throws Exception {
        addDispose(disposable);//给presenter注册RXjava生命周期
        // Refresh calls message.d().i(), while an append sets code 0 and calls message.f().
        if(refresh) {
            message.d().i();
        } else {
            message.a = 0;
            message.f();
        }
    }

    /**
     * 加载数据结束
     */
    private static void onLoadFinally(final boolean refresh, Message message) throws Exception {
        // Refresh calls message.d().j() and message.b(), while an append sets code 1 and calls
        // message.e(); doFinally runs this after completion, error or disposal.
        if(refresh) {
            message.d().j();
            message.b();
        } else {
            message.a = 1;
            message.e();
        }
    }

    @Override
    public void onDestroy() {
        // Nulls the adapter, list and error handler after the base cleanup.
        super.onDestroy();
        this.adapter = null;
        this.users = null;
        this.errorHandler = null;
    }
}
