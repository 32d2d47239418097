package me.jessyan.art.integration;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.RxCache;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the MVPArt framework's repository manager: a(Class) makes a repository (whose
 * constructor takes this manager), b(Class) a Retrofit service on the configured base URL and
 * c(Class) a cache service.
 */
public class RepositoryManager {
    private final String baseUrl;
    private Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final RxCache rxCache = new RxCache();

    public RepositoryManager(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public <T> T a(Class<T> repository) {
        try {
            // This stub builds a new repository on every call. MVPArt's manager keeps one
            // repository per class and returns it again.
            return repository.getConstructor(RepositoryManager.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + repository, e);
        }
    }

    public synchronized <T> T b(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        Object created = services.get(service);
        if (created == null) {
            created = retrofit.create(service);
            services.put(service, created);
        }
        return service.cast(created);
    }

    public <T> T c(Class<T> cache) {
        return rxCache.using(cache);
    }
}
