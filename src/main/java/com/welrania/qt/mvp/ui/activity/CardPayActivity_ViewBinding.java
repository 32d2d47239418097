/*
 * Adds CardPayActivity's amount and balance text views on top of BasePayActivity_ViewBinding. The
 * parent binds first and unbinds last.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrania.qt.R;

/**
 * Binds CardPayActivity's views by id; every id here is required.
 */
public class CardPayActivity_ViewBinding extends BasePayActivity_ViewBinding {
  /**
   * A separate target field typed as CardPayActivity, since the parent keeps its own private one.
   */
  private CardPayActivity target;

  @UiThread
  public CardPayActivity_ViewBinding(CardPayActivity target, View source) {
    // super binds the title bar, pay way, password and pay button before the two fields below.
    super(target, source);
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvBalance = null;

    // The parent's unbind runs last. It has its own target and its own already-cleared check.
    super.unbind();
  }
}
