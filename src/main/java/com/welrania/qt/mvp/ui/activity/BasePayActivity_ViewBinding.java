/*
 * Binds the pay screen's title bar, pay-way radio group and password field into BasePayActivity,
 * and wires the pay button to onPayClicked through a debouncing listener. unbind reverses this
 * once and throws on a second call. CardPayActivity_ViewBinding extends this class, so this
 * constructor runs before the subclass bindings and this unbind runs after them.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

/**
 * Binds BasePayActivity's views by id; every id here is required.
 */
public class BasePayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private BasePayActivity target;

  /**
   * Kept only so that unbind can detach the click listener set below.
   */
  private View viewBtnPay;

  @UiThread
  public BasePayActivity_ViewBinding(final BasePayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClicked'");
    viewBtnPay = view;
    // The debouncing listener suppresses repeat taps, so quick double taps do not call
    // onPayClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePayActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails loudly instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rgPayWay = null;
    target.etPayPwd = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the old target.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
