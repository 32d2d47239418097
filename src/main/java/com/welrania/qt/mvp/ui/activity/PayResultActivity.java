/*
 * Shows the outcome of a payment given by the result extra, which counts as failure when missing.
 * On success it posts FinishActMsg under the pay_finish tag, so subscribed screens such as
 * ParkCarOrdersActivity close, and it finishes itself at once. On failure it shows a retry label,
 * a failure icon and failure text. The button and the back arrow both only close the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.EventBus;

public class PayResultActivity extends BaseActivity<QueryViolationsPresenter> implements CommonTitleBar.OnTitleBarListener,d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Set once from the result extra, and false when the extra is missing.
     */
    private boolean resultSuccess;


    @Override
    public b_2 k() {
        return buildPresenter();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if(getIntent()!=null){
            resultSuccess = getIntent().getBooleanExtra("result",false);
        }
        showResult();
    }

    private void showResult() {
        if(resultSuccess){
            EventBus.getDefault().post(new FinishActMsg(),"pay_finish");//结束订阅了支付完成事件的界面
            finish();
        }else {
            // The failure state relabels the button; its click closes this screen, so that the
            // payment screen below it pays again.
            sure.setText("重新支付");
            imgStatus.setImageResource(R.drawable.me_false);
            tvResult.setText("支付失败");
        }
    }

    /**
     * A presenter is built, but no message case or toast is handled on this screen.
     */
    public QueryViolationsPresenter buildPresenter() {
        return new QueryViolationsPresenter(a_2.a(this));
    }

    @Override
    public void a(String message) {

    }

    /**
     * ButterKnife.bind runs after super.onCreate and attaches the views through
     * PayResultActivity_ViewBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void a(Message message) {
        switch (message.a) {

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
        return R.layout.activity_pay_result;
    }

    @Override
    public void i() {

    }

    @Override
    public void j() {

    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        finish();
    }
}
