/*
 * Binds BuyCardSelectActivity's title bar, card text and plate text, and sends clicks on the plate
 * field and the buy button to the same onViewClicked. unbind nulls the fields and detaches both
 * listeners. It works only once.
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
 * Binds BuyCardSelectActivity's views by id; every id here is required.
 */
public class BuyCardSelectActivity_ViewBinding implements Unbinder {
  private BuyCardSelectActivity target;

  /**
   * Both clickable views are kept here because unbind must remove the listener from each.
   */
  private View tvPlateView;
  private View viewBtnBuy;

  @UiThread
  public BuyCardSelectActivity_ViewBinding(final BuyCardSelectActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    // tv_plate is both a field and a click target. It is found once as a plain View, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'onViewClicked'");
    target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    tvPlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked tells the plate field and buy apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    // The buy button has no field. It is kept only in viewBtnBuy for unbind.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCardSelectActivity target = this.target;
    // Checked before clearing, so a second unbind throws instead of nulling a released activity's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCard = null;
    target.tvPlate = null;

    // Both listeners are removed so that neither view can call the old activity after unbinding.
    tvPlateView.setOnClickListener(null);
    tvPlateView = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
