/*
 * Connects UserIntegralFragment's @BindView fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id under the given root view and casts it to the
 * field's type. unbind() nulls every one of those fields, so the fragment stops referring to old
 * views. unbind() may be called only once for each binding.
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

public class UserIntegralFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind(); a null value marks a binding that has already been
     * cleared.
     */
    private UserIntegralFragment target;

    @UiThread
    public UserIntegralFragment_ViewBinding(UserIntegralFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong view type, so the
        // layout must contain all eight ids.
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        target.tvPerfectInfo = Utils.findRequiredViewAsType(source, R.id.tvPerfectInfo, "field 'tvPerfectInfo'", TextView.class);
        target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tvUserAuth, "field 'tvUserAuth'", TextView.class);
        target.tvCarAuth = Utils.findRequiredViewAsType(source, R.id.tvCarAuth, "field 'tvCarAuth'", TextView.class);
        target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tvConsumption, "field 'tvConsumption'", TextView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", ShadowRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserIntegralFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so a second unbind() fails the check above and
        // throws.
        this.target = null;

        target.tvRegister = null;
        target.tvPerfectInfo = null;
        target.tvUserAuth = null;
        target.tvCarAuth = null;
        target.tvConsumption = null;
        target.tvRecharge = null;
        target.tvFeedback = null;
        target.cardView = null;
    }
}
