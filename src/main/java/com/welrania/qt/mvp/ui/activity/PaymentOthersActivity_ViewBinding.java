/*
 * Binds PaymentOthersActivity's plate-entry screen into the activity's fields. Four views are
 * clickable: the type selector row, the name text, the root container and the submit button. All
 * four forward to the same onViewClicked(View). unbind nulls the ten fields, detaches the four
 * listeners through the stored views, and throws if called twice.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.parkingwang.keyboard.view.InputView;
import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

/**
 * Binds PaymentOthersActivity's views by id. Every id here is required, and binding throws if
 * the layout lacks one.
 */
public class PaymentOthersActivity_ViewBinding implements Unbinder {
  private PaymentOthersActivity target;

  /**
   * These four references exist only so unbind can remove each click listener after the typed
   * fields on the activity are nulled.
   */
  private View rlySelectTypeView;
  private View tvNameView;
  private View rootViewView;
  private View superButtonView;

  @UiThread
  public PaymentOthersActivity_ViewBinding(final PaymentOthersActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view between finding it and attaching its
    // listener.
    View view;
    target.imgGuideType = Utils.findRequiredViewAsType(source, R.id.img_guide_type, "field 'imgGuideType'", ImageView.class);
    target.tvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'tvPlateType'", TextView.class);
    // The type selector row is found untyped, cast to RelativeLayout for the field, and given a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.rly_select_type, "field 'rlySelectType' and method 'onViewClicked'");
    target.rlySelectType = Utils.castView(view, R.id.rly_select_type, "field 'rlySelectType'", RelativeLayout.class);
    rlySelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked has to branch on its id. A new
        // clickable view here needs a new branch there.
        target.onViewClicked(p0);
      }
    });
    // The name text is also a click target with the same handler.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlySelectPlate = Utils.findRequiredViewAsType(source, R.id.rly_select_plate, "field 'rlySelectPlate'", RelativeLayout.class);
    // The root LinearLayout is clickable too, so taps on the empty parts of the screen reach
    // onViewClicked with rootView as the argument.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", LinearLayout.class);
    rootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // inputPlate is only bound here; no listener is attached in this class.
    target.inputPlate = Utils.findRequiredViewAsType(source, R.id.inputPlate, "field 'inputPlate'", InputView.class);
    // The submit button is the fourth and last click target.
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on the local copy makes a repeated unbind throw IllegalStateException.
    PaymentOthersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGuideType = null;
    target.tvPlateType = null;
    target.rlySelectType = null;
    target.tvName = null;
    target.rlySelectPlate = null;
    target.rootView = null;
    target.inputPlate = null;
    target.superButton = null;
    target.titleBar = null;
    target.llyBottom = null;

    // Each listener is removed before its view reference is dropped, so none of the four views
    // keeps the activity reachable.
    rlySelectTypeView.setOnClickListener(null);
    rlySelectTypeView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rootViewView.setOnClickListener(null);
    rootViewView = null;
    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
