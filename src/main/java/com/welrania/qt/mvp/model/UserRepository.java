/*
 * Builds the network request for a page of users through UserService and routes it through
 * CommonCache, returning only the data of the cache's Reply.
 */
package com.welrania.qt.mvp.model;

import com.welrania.qt.mvp.model.api.cache.CommonCache;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.Reply;
import io.rx_cache2.b_2;
import io.rx_cache2.h;

import java.util.List;

import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IModel;

/**
 * Pages of /users, kept by CommonCache per last id; update drops the kept page.
 */
public class UserRepository implements IModel {
    /**
     * The page size sent with every getUsers request.
     */
    public static final int USERS_PER_PAGE = 10;
    private RepositoryManager mManager;

    public UserRepository(RepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * The network Observable is built here but passed to the cache, together with lastIdQueried
     * wrapped in b_2 and update wrapped in h; Reply::getData removes the cache wrapper.
     */
    public Observable<List<User>> getUsers(int lastIdQueried, boolean update) {
        return mManager.c(CommonCache.class)
                .getUsers(mManager.b(UserService.class).getUsers(lastIdQueried, USERS_PER_PAGE),
                        new b_2(lastIdQueried), new h(update))
                .map(Reply::getData);
    }

    @Override
    public void onDestroy() {
        // Once this runs, getUsers throws a NullPointerException.
        mManager = null;
    }
}
