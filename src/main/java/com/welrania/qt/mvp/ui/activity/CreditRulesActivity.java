/*
 * Places CreditFragment in fl_credit and UserIntegralFragment in fl_integral under a title bar
 * whose back button finishes the screen. k returns null here.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.fragment.CreditFragment;
import com.welrania.qt.mvp.ui.fragment.UserIntegralFragment;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.b_2;

/**
 * The credit rules and the integral rules.
 */
public class CreditRulesActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_credit_rules;
    }

    @Override
    public b_2 k() {
        return null;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // Both fragments go into a single transaction and one commit. Because replace is used, a
        // repeated call swaps in new instances instead of stacking them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_credit, CreditFragment.newInstance())
                .replace(R.id.fl_integral, UserIntegralFragment.newInstance())
                .commit();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the left title-bar button is handled, and other actions are ignored.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }
}
