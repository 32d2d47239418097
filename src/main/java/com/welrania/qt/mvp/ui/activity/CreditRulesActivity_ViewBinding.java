/*
 * Binds CreditRulesActivity's only view, the title bar, and nulls it again in unbind. A second
 * unbind throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

/**
 * Binds CreditRulesActivity's views by id; every id here is required.
 */
public class CreditRulesActivity_ViewBinding implements Unbinder {
  private CreditRulesActivity target;

  @UiThread
  public CreditRulesActivity_ViewBinding(CreditRulesActivity target, View source) {
    this.target = target;

    // Throws if R.id.titleBar is missing or is not a CommonTitleBar, and the error message names
    // the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRulesActivity target = this.target;
    // A second unbind fails here, before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
