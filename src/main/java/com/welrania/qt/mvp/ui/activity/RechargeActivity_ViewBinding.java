/*
 * Wires RechargeActivity's amount field to its layout on bind and drops it on unbind, on top of
 * the base pay screen's own binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.welrania.qt.R;

/**
 * Binds RechargeActivity's views by id; every id here is required.
 */
public class RechargeActivity_ViewBinding extends BasePayActivity_ViewBinding {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    // The base binding runs first, so the pay screen's shared views are set before etAmount.
    super(target, source);
    this.target = target;

    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;

    // This class clears its own field before the base clears its fields.
    super.unbind();
  }
}
