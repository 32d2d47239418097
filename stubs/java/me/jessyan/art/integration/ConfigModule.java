package me.jessyan.art.integration;

import android.content.Context;

import java.util.List;

import me.jessyan.art.base.a.e;

/**
 * Stand-in for the MVPArt framework's configuration hook. An app names its implementation in a
 * manifest meta-data whose value is "ConfigModule"; BaseApplication creates it at start.
 */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule config);

    void injectAppLifecycle(Context context, List<e> lifecycles);
}
