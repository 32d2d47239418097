/*
 * Base for every screen, with a fixed setup order in onCreate and its exact undoing in onDestroy.
 * Subclasses supply only the layout id, the presenter and a setup step.
 */
package com.welrania.qt.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.jessyan.art.mvp.b_2;

import org.simple.eventbus.EventBus;

/**
 * Every screen: its layout from a(Bundle), views bound by ButterKnife, its presenter from k() kept
 * in b, then b(Bundle) sets it up. It hears its @Subscriber tags while it exists, and its
 * presenter is released when it is destroyed.
 */
public abstract class BaseActivity<P extends b_2> extends AppCompatActivity {
    /**
     * Set from k() in onCreate with an unchecked cast; since P is erased, a wrong type only fails
     * where b is used as P. It is set back to null in onDestroy.
     */
    protected P b;
    private Unbinder unbinder;

    public abstract int a(Bundle savedInstanceState);

    public abstract b_2 k();

    public abstract void b(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(a(savedInstanceState));
        unbinder = ButterKnife.bind(this);
        b = (P) k();
        // Registration comes before b(Bundle), so subscriber methods can already receive events
        // posted during setup.
        EventBus.getDefault().register(this);
        b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // k() may return null, so b.a() is called only when a presenter exists.
        if (b != null) {
            b.a();
        }
        b = null;
    }
}
