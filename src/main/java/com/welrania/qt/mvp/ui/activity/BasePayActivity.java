/*
 * Base for pay screens: it builds a SubscribePayPresenter, sets up the title bar and lets the
 * subclass load its data. When the pay button is pressed, it reads the chosen pay way and calls
 * the subclass's matching pay method. Result codes arrive in a(Message). The screen closes on the
 * back button, or when a FinishActMsg is posted with the "pay_finish" tag. Loading and messages go
 * through ResponseDialog and ToastUtils.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.PayUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.Subscriber;

/**
 * A payment screen: the user picks wallet (with the pay password), WeChat or Alipay. A wallet
 * success (20, 40) opens PayResultActivity; WeChat (30) and Alipay (50) orders go to their pay
 * SDK, whose answer PayResultActivity shows. A refusal stays here with the server's message.
 */
public abstract class BasePayActivity extends BaseActivity<SubscribePayPresenter> implements CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.et_pay_pwd)
    EditText etPayPwd;

    protected abstract void onCreatePayScreen();

    protected abstract void payByWallet(String payPwd);

    protected abstract void payByWeChat();

    protected abstract void payByAliPay();

    @Override
    public b_2 k() {
        return new SubscribePayPresenter(a_2.a(this));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        onCreatePayScreen();
    }

    @OnClick(R.id.btn_pay)
    public void onPayClicked() {
        // Any checked id other than WeChat or Alipay counts as wallet, including -1 when nothing
        // is checked, so the wallet path and its password check apply.
        int way = rgPayWay.getCheckedRadioButtonId();
        if (way == R.id.rb_wechat) {
            payByWeChat();
        } else if (way == R.id.rb_alipay) {
            payByAliPay();
        } else if (EmptyUtils.isEmpty(etPayPwd.getText().toString())) {
            a("请输入支付密码");
        } else {
            payByWallet(etPayPwd.getText().toString());
        }
    }

    @Override
    public void a(Message message) {
        switch (message.a) {
            case 20:
            case 40:
                // Both wallet codes open PayResultActivity with result set to true. This screen
                // stays open until the pay_finish event arrives or the user goes back.
                startActivity(new Intent(this, PayResultActivity.class).putExtra("result", true));
                break;
            case 30:
                // For 30 and 50, message.f must hold an order of the matching type, or the cast
                // throws ClassCastException.
                PayUtils.payByWeChat(this, (WeChatResponse) message.f);
                break;
            case 50:
                PayUtils.payByAliPay(this, (AliPayResponse) message.f);
                break;
            // Codes not listed here, such as the 60 that ArrearsPayActivity handles itself, are
            // ignored.
            default:
                break;
        }
    }

    /**
     * The tag must equal the tag used when posting, or this screen stays open after a payment.
     */
    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg msg) {
        finish();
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
