/*
 * Binds ParkingDetailActivity's many views and three click targets into the activity. The
 * constructor finds each view by id and checks its type before storing it. The call icon, the
 * report button and the superbtn button all get a debounced listener that forwards to
 * onViewClicked(View). unbind nulls every field, detaches the three listeners, and throws if run a
 * second time.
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
import com.allen.library.SuperTextView;
import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

/**
 * Binds ParkingDetailActivity's views by id. Every id here is required, and binding throws if
 * the layout lacks one.
 */
public class ParkingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Its being null is what marks the binding as
   * already released.
   */
  private ParkingDetailActivity target;

  /**
   * The three clickable views are held here so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View imgCallView;
  private View btnReportFormsView;
  private View superbtnView;

  @UiThread
  public ParkingDetailActivity_ViewBinding(final ParkingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another class, so
    // the layout must provide every id listed here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    // The call icon is looked up as a plain View, then cast to ImageView, because the same object
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    // All three listeners forward the clicked view to one onViewClicked, which must branch on that
    // view's id to know which was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names keep their own spellings, such as tvAdressB and tvCicle, and each matches
    // its id. Renaming one means renaming the field in the activity as well.
    target.tvAdressB = Utils.findRequiredViewAsType(source, R.id.tv_adress_b, "field 'tvAdressB'", TextView.class);
    target.tvHireNum = Utils.findRequiredViewAsType(source, R.id.tvHireNum, "field 'tvHireNum'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", SuperTextView.class);
    target.llyInfo2 = Utils.findRequiredViewAsType(source, R.id.lly_info2, "field 'llyInfo2'", LinearLayout.class);
    target.tempLly = Utils.findRequiredViewAsType(source, R.id.temp_lly, "field 'tempLly'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", SuperTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", SuperTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", SuperTextView.class);
    target.tvCicle = Utils.findRequiredViewAsType(source, R.id.tv_cicle, "field 'tvCicle'", SuperTextView.class);
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", SuperTextView.class);
    target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tvWeeks'", SuperTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", SuperTextView.class);
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    // The report button follows the same find, cast, store and listen pattern as the call icon.
    view = Utils.findRequiredView(source, R.id.btn_report_forms, "field 'btnReportForms' and method 'onViewClicked'");
    target.btnReportForms = Utils.castView(view, R.id.btn_report_forms, "field 'btnReportForms'", SuperButton.class);
    btnReportFormsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // superbtn is the third click target, and the last view registered with a listener.
    view = Utils.findRequiredView(source, R.id.superbtn, "field 'superbtn' and method 'onViewClicked'");
    target.superbtn = Utils.castView(view, R.id.superbtn, "field 'superbtn'", SuperButton.class);
    superbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTotal is bound last. A layout without tvTotal fails only after the earlier fields and
    // listeners have been set.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of target, so the null check can turn a repeated unbind into an
    // IllegalStateException.
    ParkingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 view fields are nulled, so the activity no longer holds its views after unbind.
    target.titleBar = null;
    target.tempImg = null;
    target.carName = null;
    target.imgCall = null;
    target.tvAdressB = null;
    target.tvHireNum = null;
    target.tvAdress = null;
    target.llyInfo2 = null;
    target.tempLly = null;
    target.tvNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCicle = null;
    target.tvMouth = null;
    target.tvWeeks = null;
    target.tvDay = null;
    target.rlyInfo = null;
    target.llyBottom = null;
    target.btnReportForms = null;
    target.superbtn = null;
    target.tvTotal = null;

    // Listeners are cleared before the stored views are dropped. Otherwise the views would keep
    // referencing the listeners and, through them, the activity.
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    btnReportFormsView.setOnClickListener(null);
    btnReportFormsView = null;
    superbtnView.setOnClickListener(null);
    superbtnView = null;
  }
}
