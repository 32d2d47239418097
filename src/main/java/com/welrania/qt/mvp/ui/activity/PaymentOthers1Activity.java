/*
 * Shows the payment list for a plate passed in the starting intent as the "plate" and "plateColor"
 * string extras. The same queryPaymentList call, with the stored plate fields, runs at setup, in
 * onRestart and in a_, so the list is fetched again each time. Replies come back through
 * a(Message): value 0 fills the adapter and shows the list, and value 100 hides the list and shows
 * an empty panel with the plate and its color image. The title bar's left button and btArrearsPay
 * both just finish the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c_2;
import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.adapter.PaymentOthersAdapter;
import com.welrania.qt.mvp.ui.utils.ImageUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

public class PaymentOthers1Activity extends BaseActivity implements c_2,
        CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.tvPlate)
    TextView tvPlate;
    @BindView(R.id.llySearch)
    ConstraintLayout llySearch;
    @BindView(R.id.btArrearsPay)
    SuperButton btArrearsPay;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tvTemp)
    TextView tvTemp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llyEmpty)
    LinearLayout llyEmpty;

    /**
     * Built in createBindCarPresenter, set on recyclerView in b(), and given new data by
     * a(Message) on each value-0 reply.
     */
    private PaymentOthersAdapter adapter;
    /**
     * plate and plateColor stay null when there is no intent or an extra is missing. They are sent
     * unchanged on every query, and plateColor also picks the image on the empty panel.
     */
    private String plate;
    private String plateColor;

    @Override
    public b_2 k() {
        return createBindCarPresenter();
    }

    /**
     * The views and listeners are wired first, the plate extras are read next, and only then is
     * the first query sent, so the query always has the intent's values.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        a_2.b(recyclerView, new LinearLayoutManager(this));
        refreshLayout.a(this);
        recyclerView.setAdapter(adapter);
        if (getIntent() != null) {
            plate = getIntent().getStringExtra("plate");
            plateColor = getIntent().getStringExtra("plateColor");
        }
        ((BindCarPresenter) b).queryPaymentList(Message.a(this), plate, plateColor);
    }

    // 创建绑定车牌号的presenter
    public BindCarPresenter createBindCarPresenter() {
        // The adapter is built here, not in b(), and b() hands this field to the list, so this method has
        // to run before b(); no other line in this class assigns it.
        adapter = new PaymentOthersAdapter(this);
        return new BindCarPresenter(a_2.a(this));
    }

    /**
     * Queries again on each return to this screen, so the list is fetched fresh instead of keeping
     * what was shown before.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((BindCarPresenter) b).queryPaymentList(Message.a(this), plate, plateColor);
    }

    @Override
    public void a_(h refreshLayout) {
        ((BindCarPresenter) b).queryPaymentList(Message.a(this), plate, plateColor);
    }

    /**
     * Values other than 0 and 100 are ignored and leave the screen as it is. Value 0 casts f to a
     * raw List, so its element type is not checked here.
     */
    @Override
    public void a(Message message) {
        switch (message.a) {
            case 0:
                refreshLayout.m();
                refreshLayout.setVisibility(View.VISIBLE);
                llyEmpty.setVisibility(View.GONE);
                List results = (List) message.f;
                adapter.setData(results);
                break;
            case 100:
                // The empty panel takes its plate text and color image from the fields read at
                // setup, not from the reply.
                refreshLayout.setVisibility(View.GONE);
                llyEmpty.setVisibility(View.VISIBLE);
                tvPlate.setText(plate);
                ImageUtils.setPlateColorImage(plateColor, imageView4);
                break;
        }
    }

    @Override
    public void a(String message) {

    }

    @Override
    public void i() {

    }

    @Override
    public void j() {

    }

    /**
     * Only the left title button does anything; other actions are ignored.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_payment_others1;
    }

    /**
     * The arrears button only finishes this screen and starts nothing new.
     */
    @OnClick(R.id.btArrearsPay)
    public void onViewClicked() {
        finish();
    }
}
