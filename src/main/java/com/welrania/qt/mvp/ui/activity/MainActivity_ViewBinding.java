/*
 * Finds MainActivity's seven views by id and assigns them to its fields, then nulls them in
 * unbind, which works only once. No click listeners are set here, since the grid and record rows
 * get theirs in MainActivity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.R;

/**
 * Binds MainActivity's views by id; every id here is required.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null makes a second unbind throw.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the error message
    // names the field. These fields must be bound before MainActivity's b(Bundle) uses them.
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    target.tvNewsTypes = Utils.findRequiredViewAsType(source, R.id.tv_news_types, "field 'tvNewsTypes'", TextView.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_new_msg, "field 'tvNewMsg'", TextView.class);
    target.tvCarTip = Utils.findRequiredViewAsType(source, R.id.tv_car_tip, "field 'tvCarTip'", TextView.class);
    target.llyRecords = Utils.findRequiredViewAsType(source, R.id.lly_records, "field 'llyRecords'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The check comes before clearing, so a repeated unbind fails without touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared. This binding set no listeners, so there is nothing to detach.
    target.tvWeather = null;
    target.banner = null;
    target.tvNewsTypes = null;
    target.tvNewMsg = null;
    target.tvCarTip = null;
    target.llyRecords = null;
    target.recyclerView = null;
  }
}
