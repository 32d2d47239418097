/*
 * Shows a car passed in the "MebVehicleDto" extra, with its owner name and the "approvalStatus"
 * extra. btn_submit sends the car through submitApproval, and each reply's text replaces tvResult.
 * The title bar's back button finishes the screen. i and j show and close the loading dialog, and
 * a(String) shows a toast.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

/**
 * Submits the car of the MebVehicleDto extra for approval and says the server's answer.
 */
public class CarAuthenticationActivity extends BaseActivity<CarManagerPresenter> implements CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * Read once from the intent in b(Bundle). The same object is sent on every submit.
     */
    private MebVehicleDto car;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_car_authentication;
    }

    @Override
    public b_2 k() {
        return new CarManagerPresenter(a_2.a(this));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // The approval status string is only displayed here and is never sent back.
        car = (MebVehicleDto) getIntent().getSerializableExtra("MebVehicleDto");
        tvCar.setText(car.getPlate() + "  车主姓名: " + car.getOwenerName() + "  认证状态: " + getIntent().getStringExtra("approvalStatus"));
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The whole MebVehicleDto from the extra is submitted, not just its plate.
        b.submitApproval(Message.a(this), car);
    }

    @Override
    public void a(Message message) {
        // Every reply is read as a String in message.f whatever its code, and it overwrites the
        // previous result.
        tvResult.setText((String) message.f);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    public void i() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void j() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void a(String message) {
        ToastUtils.showToast(message);
    }
}
