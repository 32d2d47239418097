/*
 * Binds CarAuthenticationActivity's title bar, car text and result text, and wires btn_submit to
 * onViewClicked through a debouncing listener. unbind clears all of this exactly once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

/**
 * Binds CarAuthenticationActivity's views by id; every id here is required.
 */
public class CarAuthenticationActivity_ViewBinding implements Unbinder {
  private CarAuthenticationActivity target;

  /**
   * The submit button has no field. It is kept here only so unbind can remove its listener.
   */
  private View viewBtnSubmit;

  @UiThread
  public CarAuthenticationActivity_ViewBinding(final CarAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // The debouncing listener keeps rapid taps from sending several submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAuthenticationActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCar = null;
    target.tvResult = null;

    // Detaching the listener ensures a later click cannot reach the released activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
