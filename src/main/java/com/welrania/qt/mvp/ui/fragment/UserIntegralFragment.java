/*
 * Shows a fixed table of how credit points are earned, with one TextView per activity. Each row is
 * built with SpanUtils from a label and a score segment, and the tv_gary3 colour is applied after
 * the score is appended. Every row shows the same "+10分". There is no presenter and nothing is
 * loaded, so the text is settled once in a(Bundle).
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

/**
 * 我的－信用积分
 */
public class UserIntegralFragment extends BaseFragment {
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvPerfectInfo)
    TextView tvPerfectInfo;
    @BindView(R.id.tvUserAuth)
    TextView tvUserAuth;
    @BindView(R.id.tvCarAuth)
    TextView tvCarAuth;
    @BindView(R.id.tvConsumption)
    TextView tvConsumption;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.cardView)
    ShadowRelativeLayout cardView;

    /**
     * Attaches an empty Bundle, so getArguments() returns a non-null value even though nothing is
     * read from it.
     */
    public static UserIntegralFragment newInstance() {
        Bundle bundle = new Bundle();
        UserIntegralFragment fragment = new UserIntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public me.jessyan.art.mvp.b_2 c() {
        return null;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This method only inflates the layout; the @BindView fields are filled afterwards in
        // a(Bundle).
        return inflater.inflate(R.layout.fragment_user_integral, container, false);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Each row is a label ending in a full-width colon followed by the score, so changing a
        // score means editing only the second append.
        tvRegister.setText(new SpanUtils()
                .append("用户注册：")
                .append("+10分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvPerfectInfo.setText(new SpanUtils()
                .append("完善信息：")
                .append("+10分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvUserAuth.setText(new SpanUtils()
                .append("实名认证：")
                .append("+10分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvCarAuth.setText(new SpanUtils()
                .append("车辆认证：")
                .append("+10分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        // The two spending rows name a rate unit in their label but still show a flat +10分.
        tvConsumption.setText(new SpanUtils()
                .append("停车消费(元/分)：")
                .append("+10分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvRecharge.setText(new SpanUtils()
                .append("用户充值(元/分)：")
                .append("+10分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
        tvFeedback.setText(new SpanUtils()
                .append("意见反馈(被采纳)：")
                .append("+10分")
                .setForegroundColor(ContextCompat.getColor(f_3, R.color.tv_gary3))
                .create());
    }
}
