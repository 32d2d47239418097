package me.jessyan.art.base.a;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the MVPArt framework's application lifecycle hook: a(Context) when the base
 * context is attached, a(Application) on create, b(Application) on terminate.
 */
public interface e {
    void a(Context context);

    void a(Application application);

    void b(Application application);
}
