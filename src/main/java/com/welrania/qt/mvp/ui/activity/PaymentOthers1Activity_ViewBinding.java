/*
 * Binds PaymentOthers1Activity's views, including a list, a refresh container and an empty-state
 * block, into the activity's fields. Only the arrears-pay button is clickable. Its listener calls
 * the no-argument onViewClicked(), so the activity needs no view to tell clicks apart. unbind
 * nulls every field, removes that one listener, and throws on a second call.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

/**
 * Binds PaymentOthers1Activity's views by id. Every id here is required, and binding throws if
 * the layout lacks one.
 */
public class PaymentOthers1Activity_ViewBinding implements Unbinder {
  private PaymentOthers1Activity target;

  /**
   * Held so unbind can detach the pay button's listener after the activity's btArrearsPay field is
   * nulled.
   */
  private View btArrearsPayView;

  @UiThread
  public PaymentOthers1Activity_ViewBinding(final PaymentOthers1Activity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required and type-checked, and a missing id throws with the quoted
    // field name in the message.
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tvPlate, "field 'tvPlate'", TextView.class);
    target.llySearch = Utils.findRequiredViewAsType(source, R.id.llySearch, "field 'llySearch'", ConstraintLayout.class);
    // The pay button is found as a plain View first, so the same object can be cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.btArrearsPay, "field 'btArrearsPay' and method 'onViewClicked'");
    target.btArrearsPay = Utils.castView(view, R.id.btArrearsPay, "field 'btArrearsPay'", SuperButton.class);
    btArrearsPayView = view;
    // The debouncing listener drops taps that arrive before its re-enable has run on the main
    // thread, so a double tap starts payment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument call means the activity's onViewClicked must not be changed to take a
        // View without changing this call too.
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field refreshLayout is bound from the id swipeRefreshLayout. The names differ, so the
    // id, not the field name, must stay in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.llyEmpty, "field 'llyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy plus null check make a second unbind throw instead of clearing again.
    PaymentOthers1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView4 = null;
    target.tvPlate = null;
    target.llySearch = null;
    target.btArrearsPay = null;
    target.titleBar = null;
    target.tvTemp = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llyEmpty = null;

    // Removing the listener breaks the link from the button back to the activity through the
    // anonymous listener.
    btArrearsPayView.setOnClickListener(null);
    btArrearsPayView = null;
  }
}
