/*
 * When the pay screen is built, loads the arrears of a plate and shows their count, their total
 * and one line for each. All of them are then paid by whichever way is chosen in BasePayActivity.
 * The loaded arrear codes are kept in arrearCodes and passed whole to each pay call, so every
 * payment covers every loaded arrear. Answer 60 carries the list, and any other code falls through
 * to BasePayActivity.a.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ParkingArrearRecordDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Pays all the arrears of a plate (extras plate and plateColor), or of the user without them.
 */
public class ArrearsPayActivity extends BasePayActivity {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Filled only when answer 60 arrives. It is empty until then, which stops every pay action at
     * hasArrears.
     */
    private final List<String> arrearCodes = new ArrayList<>();

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_arrears_pay;
    }

    @Override
    protected void onCreatePayScreen() {
        b.loadArrears(Message.a(this), getIntent().getStringExtra("plate"), getIntent().getStringExtra("plateColor"));
    }

    /**
     * Shows a message through a(String) when nothing is loaded. A tap before the list arrives, or
     * when there are no arrears, therefore sends no pay request.
     */
    private boolean hasArrears() {
        if (arrearCodes.isEmpty()) {
            a("暂无欠费记录");
        }
        return !arrearCodes.isEmpty();
    }

    @Override
    protected void payByWallet(String payPwd) {
        if (hasArrears()) {
            b.payArrearOverageByWallet(Message.a(this), arrearCodes, payPwd);
        }
    }

    @Override
    protected void payByWeChat() {
        if (hasArrears()) {
            b.payArrearByWeChat(Message.a(this), arrearCodes);
        }
    }

    @Override
    protected void payByAliPay() {
        if (hasArrears()) {
            b.payArrearByAliPay(Message.a(this), arrearCodes);
        }
    }

    @Override
    public void a(Message message) {
        if (message.a == 60) {
            // The amounts are summed as BigDecimal, and toPlainString prints the total without an
            // exponent.
            BigDecimal total = BigDecimal.ZERO;
            StringBuilder lines = new StringBuilder();
            for (ParkingArrearRecordDto arrear : (List<ParkingArrearRecordDto>) message.f) {
                arrearCodes.add(arrear.getArrearCode());
                total = total.add(new BigDecimal(arrear.getArrearMoney()));
                lines.append(arrear.getPlate()).append("  ").append(arrear.getName()).append("  ")
                        .append(arrear.getStartTime()).append("  ¥").append(arrear.getArrearMoney()).append('\n');
            }
            // For example, three arrears of 5, 7.5 and 2.5 give a count of 3 and a total printed
            // as 15.0. With no arrears the fixed empty text is shown instead.
            tvAmount.setText(arrearCodes.isEmpty() ? "暂无欠费" : "共" + arrearCodes.size() + "笔欠费，合计¥" + total.toPlainString());
            // tvBalance gets one line per arrear, each line ending in a newline.
            tvBalance.setText(lines);
        } else {
            // Any other code, such as a payment answer, is handled by BasePayActivity.a.
            super.a(message);
        }
    }
}
