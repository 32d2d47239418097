package me.jessyan.art.a.a;

import android.app.Application;

import me.jessyan.art.integration.GlobalConfigModule;
import me.jessyan.art.integration.JsonWriter;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Stand-in for the MVPArt framework's app component: the application, the repository manager,
 * the request error handler and the JSON writer, built once from the app's configuration.
 */
public class a_2 {
    private final Application application;
    private final RepositoryManager repositoryManager;
    private final RxErrorHandler errorHandler;
    private final JsonWriter jsonWriter = new JsonWriter();

    public a_2(Application application, GlobalConfigModule config) {
        this.application = application;
        this.repositoryManager = new RepositoryManager(config.baseUrl());
        this.errorHandler = new RxErrorHandler(application, config.responseErrorListener());
    }

    public Application a() {
        return application;
    }

    public RepositoryManager c() {
        return repositoryManager;
    }

    public RxErrorHandler d() {
        return errorHandler;
    }

    public JsonWriter g() {
        return jsonWriter;
    }
}
