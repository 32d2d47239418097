/*
 * Shows the activity_report_forms layout with a title bar whose back button closes the screen; k()
 * returns null here.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.b_2;

/**
 * A screen of its title and the back action.
 */
public class ReportFormsActivity extends BaseActivity {

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_report_forms;
    }

    @Override
    public b_2 k() {
        return null;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        ((CommonTitleBar) findViewById(R.id.titleBar)).setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }
}
