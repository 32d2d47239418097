package me.jessyan.art.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import me.jessyan.art.base.BaseApplication;

/**
 * Stand-in for the MVPArt framework's utilities: the app component of a context, starting an
 * activity, setting up a RecyclerView and dp to px.
 */
public class a_2 {
    public static me.jessyan.art.a.a.a_2 a(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }

    public static void a(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void b(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
