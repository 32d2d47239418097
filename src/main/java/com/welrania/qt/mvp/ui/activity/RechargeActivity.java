/*
 * Tops up the wallet from an entered amount, paid by WeChat or Alipay. It reuses the pay screen of
 * BasePayActivity, hiding the wallet choice and password field and preselecting WeChat. Both pay
 * paths first run amount(). That check shows a hint and returns null on bad input, and the
 * recharge request is sent only for a non-null amount.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;

import me.jessyan.art.mvp.Message;

/**
 * Recharges the wallet by WeChat or Alipay.
 */
public class RechargeActivity extends BasePayActivity {

    @BindView(R.id.et_amount)
    EditText etAmount;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreatePayScreen() {
        // Hiding the wallet option and preselecting WeChat keeps the wallet path from being chosen
        // on this screen.
        findViewById(R.id.rb_wallet).setVisibility(View.GONE);
        etPayPwd.setVisibility(View.GONE);
        rgPayWay.check(R.id.rb_wechat);
    }

    /**
     * Rejects "", null, a lone "." and any value that parses to zero or less. For example, "0.00"
     * parses to 0 and is rejected with the hint, while "12.5" passes. The text is returned as
     * typed, not reformatted.
     */
    private String amount() {
        String amount = etAmount.getText().toString();
        // The "." test comes before parseDouble, because Double.parseDouble(".") throws
        // NumberFormatException.
        if (EmptyUtils.isEmpty(amount) || ".".equals(amount) || Double.parseDouble(amount) <= 0) {
            a("请输入充值金额");
            return null;
        }
        return amount;
    }

    @Override
    protected void payByWallet(String payPwd) {
    }

    @Override
    protected void payByWeChat() {
        String amount = amount();
        if (amount != null) {
            // The amount goes to rechargeByWeChat as the raw string the user typed.
            b.rechargeByWeChat(Message.a(this), amount);
        }
    }

    @Override
    protected void payByAliPay() {
        String amount = amount();
        if (amount != null) {
            b.rechargeByAliPay(Message.a(this), amount);
        }
    }
}
