/*
 * Shows a fixed list of credit-score rules, each a label followed by its point change, built as
 * styled text once the view exists. No presenter is created, nothing here reads data or reacts to
 * input, and every value is a literal.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.shadow.ShadowRelativeLayout;

import me.jessyan.art.base.BaseFragment;

public class CreditFragment extends BaseFragment {


    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvCarAuth)
    TextView tvCarAuth;
    @BindView(R.id.tvCarCharge)
    TextView tvCarCharge;
    @BindView(R.id.tvArrears)
    TextView tvArrears;
    @BindView(R.id.tvRePay)
    TextView tvRePay;
    @BindView(R.id.cardView)
    ShadowRelativeLayout cardView;

    public CreditFragment() {
        // Required empty public constructor
    }

    /**
     * Passes an empty argument Bundle; no values are read back from it.
     */
    public static CreditFragment newInstance() {
        Bundle args = new Bundle();
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit, container, false);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Each text appends the label, then the points, then sets a grey foreground colour right
        // after the points segment; all five rules repeat this pattern.
        tvAuth.setText(new SpanUtils()
                .append("身份证认证通过：")
                .append("+50分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvCarAuth.setText(new SpanUtils()
                .append("车辆认证通过：")
                .append("+50分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvCarCharge.setText(new SpanUtils()
                .append("停车收费完成：")
                .append("+2分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        // Arrears is the only deduction, at -2 points, while repaying within 24 hours earns +5.
        tvArrears.setText(new SpanUtils()
                .append("停车收费欠费：")
                .append("-2分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvRePay.setText(new SpanUtils()
                .append("欠费补缴完成24h内：")
                .append("+5分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
    }

    @Override
    public me.jessyan.art.mvp.b_2 c() {
        return null;
    }

}
