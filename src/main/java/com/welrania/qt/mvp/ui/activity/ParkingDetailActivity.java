/*
 * Shows the details of a parking spot in one of two modes chosen by the flag extra. With flag
 * true, the default, it hides the header block and hands the values of the ShareParkCarBean from
 * the detail extra to the rows. With flag false it fills the header and rows from the
 * BerthManageBean in the manageBean extra, and hides the call icon and the bottom bar. Nothing is
 * requested and no message is handled; the buttons only open ReportFormsActivity or
 * HireParkCarActivity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ParkingDetailPresenter;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

public class ParkingDetailActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener,d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.tv_adress_b)
    TextView tvAdressB;
    @BindView(R.id.tvHireNum)
    TextView tvHireNum;
    @BindView(R.id.tv_adress)
    SuperTextView tvAdress;
    @BindView(R.id.lly_info2)
    LinearLayout llyInfo2;
    @BindView(R.id.temp_lly)
    LinearLayout tempLly;
    @BindView(R.id.tv_num)
    SuperTextView tvNum;
    @BindView(R.id.tv_start_time)
    SuperTextView tvStartTime;
    @BindView(R.id.tv_end_time)
    SuperTextView tvEndTime;
    @BindView(R.id.tv_cicle)
    SuperTextView tvCicle;
    @BindView(R.id.tv_mouth)
    SuperTextView tvMouth;
    @BindView(R.id.tv_weeks)
    SuperTextView tvWeeks;
    @BindView(R.id.tv_day)
    SuperTextView tvDay;
    @BindView(R.id.rly_info)
    RelativeLayout rlyInfo;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    @BindView(R.id.btn_report_forms)
    SuperButton btnReportForms;
    @BindView(R.id.superbtn)
    SuperButton superbtn;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    /**
     * True selects the shared-spot mode and false the managed-berth mode. It is true when the
     * extra is absent.
     */
    private boolean flag;

    /**
     * Source for the managed-berth mode, read from the manageBean extra.
     */
    private BerthManageBean manageBean;

    /**
     * Source for the shared-spot mode, read from the detail extra.
     */
    private ShareParkCarBean sharedParkCar;

    @Override
    public b_2 k() {
        return buildPresenter();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if(getIntent()!=null){
            flag = getIntent().getBooleanExtra("flag",true);
            sharedParkCar = (ShareParkCarBean) getIntent().getSerializableExtra("detail");
            manageBean = (BerthManageBean) getIntent().getSerializableExtra("manageBean");
        }
        // A missing bean for the chosen mode leaves every row unfilled, and the other mode's bean
        // is never read.
        if(flag){
            if(EmptyUtils.isNotEmpty(sharedParkCar)){
                tempLly.setVisibility(View.GONE);
                tvNum.a(sharedParkCar.getCarNumber());
                tvStartTime.a(sharedParkCar.getStartTime());
                tvEndTime.a(sharedParkCar.getEndTime());
                tvCicle.a(sharedParkCar.getCycle());
                tvMouth.a(sharedParkCar.getMouthPrice());
                tvWeeks.a(sharedParkCar.getWeekPrice());
                tvDay.a(sharedParkCar.getDayPrice());
            }
        }else{
            if(EmptyUtils.isNotEmpty(manageBean)){
                // Managed mode shows the header block and drops the call icon and the bottom bar,
                // so their taps never reach onViewClicked.
                tempLly.setVisibility(View.VISIBLE);
                imgCall.setVisibility(View.GONE);
                llyBottom.setVisibility(View.GONE);
                carName.setText(manageBean.getTitle());
                tvAdressB.setText(manageBean.getAdress());
                // The hire count and the total get unit suffixes here. For example, 3 becomes "3人"
                // and 120 becomes "120元".
                tvHireNum.setText(manageBean.getHireNum()+"人");
                tvTotal.setText(manageBean.getTotlePrice()+"元");
                tvNum.a(manageBean.getBerthCode());
                tvStartTime.a(manageBean.getStartTime());
                tvEndTime.a(manageBean.getEndTime());
                tvCicle.a(manageBean.getCicle());
                tvMouth.a(manageBean.getMouthHire());
                tvWeeks.a(manageBean.getWeekHire());
                tvDay.a(manageBean.getDayHire());
            }

        }
    }

    public ParkingDetailPresenter buildPresenter() {
        return new ParkingDetailPresenter(a_2.a(this));
    }

    @Override
    public void a(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * No case is handled, so every message arriving here is dropped.
     */
    @Override
    public void a(Message message) {
        switch (message.a) {

        }
    }

    /**
     * Report forms and superbtn each hand an Intent to a_2.a, while the call icon case does
     * nothing.
     */
    @OnClick({R.id.btn_report_forms,R.id.img_call,R.id.superbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_report_forms:
                a_2.a(this,new Intent(this,ReportFormsActivity.class));
                break;
            case R.id.img_call:

                break;
            case R.id.superbtn:

                a_2.a(this,new Intent(this,HireParkCarActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if(action==CommonTitleBar.ACTION_LEFT_BUTTON){
            finish();
        }
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_parking_detail;
    }

    /**
     * Loading show and hide are left empty, since this screen issues no requests.
     */
    @Override
    public void i() {

    }

    @Override
    public void j() {

    }
}
