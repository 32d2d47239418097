package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;

import me.jessyan.art.mvp.b_2;

public class CarAuthenticationActivity extends BaseActivity {

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_car_authentication;
    }

    @Override
    public b_2 k() {
        return null;
    }

    @Override
    public void b(Bundle savedInstanceState) {
    }
}
