package me.jessyan.art.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.base.a.e;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.art.integration.GlobalConfigModule;

/**
 * Stand-in for the MVPArt framework's application: it creates the ConfigModules named in the
 * manifest (meta-data with the value "ConfigModule"), builds the app component from what they set
 * and runs the application lifecycles they register.
 */
public class BaseApplication extends Application {
    private final List<e> lifecycles = new ArrayList<>();
    private a_2 appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule config = new GlobalConfigModule();
        for (ConfigModule module : configModules()) {
            module.applyOptions(this, config);
            module.injectAppLifecycle(this, lifecycles);
        }
        appComponent = new a_2(this, config);
        for (e lifecycle : lifecycles) {
            // The a(Context) hooks run here, in onCreate after the app component is built. In
            // MVPArt they run from attachBaseContext, before onCreate.
            lifecycle.a((Context) this);
            lifecycle.a(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (e lifecycle : lifecycles) {
            lifecycle.b(this);
        }
    }

    public a_2 getAppComponent() {
        return appComponent;
    }

    private List<ConfigModule> configModules() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if ("ConfigModule".equals(info.metaData.get(key))) {
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the ConfigModules of the manifest", e);
        }
        return modules;
    }
}
