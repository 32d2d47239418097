/*
 * Pays one parking order taken from the intent by wallet, WeChat or Alipay, and shows the order's
 * amount and the wallet balance. onCreatePayScreen reads the order and isOwn, then calls
 * loadOverageTotal on b. Each of the three pay methods picks the road call or the lot call by
 * order type. a(Message) shows message.f as the balance when a is 2 and passes every other message
 * to the base screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;

import me.jessyan.art.mvp.Message;

/**
 * Pays a parking order (extras boPostpaidDto and isOwn): type 0 a road order, 1 a lot order.
 */
public class UserPayActivity extends BasePayActivity {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    private BoPostpaidDto order;
    private int isOwn;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_user_pay;
    }

    @Override
    protected void onCreatePayScreen() {
        // The boPostpaidDto extra must be present, because order is read at once on the lines
        // below and again by every pay method.
        order = (BoPostpaidDto) getIntent().getSerializableExtra("boPostpaidDto");
        // isOwn defaults to 0 when the extra is absent.
        isOwn = getIntent().getIntExtra("isOwn", 0);
        tvAmount.setText("¥" + order.getPayMoney());
        b.loadOverageTotal(Message.a(this));
    }

    @Override
    protected void payByWallet(String payPwd) {
        // Any type other than 0, not only 1, takes the lot path, which passes the boPkinCode and
        // leaves out isOwn; the same split holds in the WeChat and Alipay methods.
        if (order.getType() == 0) {
            b.paySectionOverageByWallet(Message.a(this), order.getRecordCode(), order.getBoPostpaidCode(), payPwd, isOwn);
        } else {
            b.payParklotOverageByWallet(Message.a(this), order.getRecordCode(), order.getBoPkinCode(), payPwd);
        }
    }

    @Override
    protected void payByWeChat() {
        if (order.getType() == 0) {
            b.paySectionByWeChat(Message.a(this), order.getRecordCode(), order.getBoPostpaidCode(), isOwn);
        } else {
            b.payParklotByWeChat(Message.a(this), order.getRecordCode(), order.getBoPkinCode());
        }
    }

    @Override
    protected void payByAliPay() {
        if (order.getType() == 0) {
            b.paySectionByAliPay(Message.a(this), order.getRecordCode(), order.getBoPostpaidCode(), isOwn);
        } else {
            b.payParklotByAliPay(Message.a(this), order.getRecordCode(), order.getBoPkinCode());
        }
    }

    @Override
    public void a(Message message) {
        if (message.a == 2) {
            // message.f is cast to OverageDto, so a message whose a is 2 must carry one. The
            // balance is shown as given after ¥.
            tvBalance.setText("钱包余额：¥" + ((OverageDto) message.f).getOverage());
        } else {
            super.a(message);
        }
    }
}
