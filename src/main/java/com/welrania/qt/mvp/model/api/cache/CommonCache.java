/*
 * Declares an RxCache provider that wraps a user-list Observable, keeps its result for two
 * minutes, and returns it wrapped in a Reply.
 */
package com.welrania.qt.mvp.model.api.cache;

import com.welrania.qt.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.b_2;
import io.rx_cache2.h;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface CommonCache {

    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> list, b_2 idLastUserQueryId, h evictProvider);

}
