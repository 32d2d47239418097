/*
 * Connects CreditFragment's six annotated fields to views found by id in the inflated layout, and
 * clears them on unbind. The constructor fills every field at once, so each id must exist in the
 * layout with a matching type. unbind may run only once per binding.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.shadow.ShadowRelativeLayout;

public class CreditFragment_ViewBinding implements Unbinder {
  private CreditFragment target;

  @UiThread
  public CreditFragment_ViewBinding(CreditFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name in its description string, so a missing or mistyped view
    // is reported against that field.
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.tvCarAuth = Utils.findRequiredViewAsType(source, R.id.tvCarAuth, "field 'tvCarAuth'", TextView.class);
    target.tvCarCharge = Utils.findRequiredViewAsType(source, R.id.tvCarCharge, "field 'tvCarCharge'", TextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tvArrears, "field 'tvArrears'", TextView.class);
    target.tvRePay = Utils.findRequiredViewAsType(source, R.id.tvRePay, "field 'tvRePay'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", ShadowRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuth = null;
    target.tvCarAuth = null;
    target.tvCarCharge = null;
    target.tvArrears = null;
    target.tvRePay = null;
    target.cardView = null;
  }
}
