/*
 * Configures the framework at start-up: the toast helper, the base URL and error listener used for
 * requests, and one app lifecycle entry.
 */
package com.welrania.qt.app;

import android.content.Context;

import com.welrania.qt.mvp.model.api.Api;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import java.util.List;

import me.jessyan.art.base.a.e;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.art.integration.GlobalConfigModule;

/**
 * The app's configuration, named in the manifest: the server (Api.APP_DOMAIN, or the setting
 * api.domain when given), the request error handler and the push setup.
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule config) {
        ToastUtils.init(context);
        config.baseurl(System.getProperty("api.domain", Api.APP_DOMAIN))
                .responseErrorListener(new ResponseErrorHandler());
    }

    @Override
    public void injectAppLifecycle(Context context, List<e> lifecycles) {
        // PushConfigModule is appended to the list the framework passes in, and entries already
        // there are kept.
        lifecycles.add(new PushConfigModule());
    }
}
