package io.rx_cache2.internal;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.b_2;
import io.rx_cache2.h;

/**
 * Stand-in for RxCache, kept in memory: using(Class) serves a cache interface whose methods take
 * (loader, dynamic key, evict provider). A reply is kept per method and key for its LifeCache and
 * served again until it expires or is evicted; otherwise the loader runs and its data is kept.
 */
public class RxCache {
    private final Map<String, Object[]> kept = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> cacheInterface) {
        return (T) Proxy.newProxyInstance(cacheInterface.getClassLoader(), new Class<?>[]{cacheInterface},
                (proxy, method, args) -> {
                    Observable<Object> loader = (Observable<Object>) args[0];
                    String key = method.getName() + "$" + ((b_2) args[1]).key;
                    LifeCache life = method.getAnnotation(LifeCache.class);
                    long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
                    if (((h) args[2]).evict) {
                        kept.remove(key);
                    }
                    Object[] entry = kept.get(key);
                    if (entry != null && System.currentTimeMillis() - (long) entry[1] < lifeMillis) {
                        return Observable.just(new Reply<>(entry[0]));
                    }
                    return loader.map(data -> {
                        kept.put(key, new Object[]{data, System.currentTimeMillis()});
                        return new Reply<>(data);
                    });
                });
    }
}
