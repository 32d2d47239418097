/*
 * Pays a card order given as the "boCardDto" extra. It fills BasePayActivity's three payment hooks
 * with the order's BoCardCode. onCreatePayScreen shows the amount and asks for the wallet balance.
 * The balance reply, code 2, is handled here, and all other replies go to BasePayActivity's
 * handler.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.OverageDto;

import me.jessyan.art.mvp.Message;

/**
 * Pays a card order (extra boCardDto).
 */
public class CardPayActivity extends BasePayActivity {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Set in onCreatePayScreen. All three pay hooks read its BoCardCode.
     */
    private BoCardDto order;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_card_pay;
    }

    @Override
    protected void onCreatePayScreen() {
        order = (BoCardDto) getIntent().getSerializableExtra("boCardDto");
        // The amount shown is the order's pay money with a ¥ prefix. For example, 30 becomes ¥30.
        tvAmount.setText("¥" + order.getPayMoney());
        b.loadOverageTotal(Message.a(this));
    }

    @Override
    protected void payByWallet(String payPwd) {
        // Only the wallet path sends the pay password. WeChat and AliPay send the order code
        // alone.
        b.payCardByWallet(Message.a(this), order.getBoCardCode(), payPwd);
    }

    @Override
    protected void payByWeChat() {
        b.payCardByWeChat(Message.a(this), order.getBoCardCode());
    }

    @Override
    protected void payByAliPay() {
        b.payCardByAliPay(Message.a(this), order.getBoCardCode());
    }

    @Override
    public void a(Message message) {
        // Code 2 is caught here to show the balance. Any other code goes to BasePayActivity's
        // a(Message).
        if (message.a == 2) {
            tvBalance.setText("钱包余额：¥" + ((OverageDto) message.f).getOverage());
        } else {
            super.a(message);
        }
    }
}
