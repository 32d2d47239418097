/*
 * Shows the user's coupons in two tabs. Each tab selection installs a fresh TicketAdapter and
 * calls queryCoupons. a(Message) fills the current adapter or shows the empty text.
 */
package com.welrania.qt.mvp.ui.activity;

import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.presenter.CardPresenter;
import com.welrania.qt.mvp.ui.adapter.TicketAdapter;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The user's coupons: usable ones on the first tab, past ones on the second.
 */
public class CouponActivity extends BaseListActivity<CardPresenter> {
    private TicketAdapter adapter;

    @Override
    protected String title() {
        return "优惠券";
    }

    @Override
    public b_2 k() {
        return new CardPresenter(a_2.a(this));
    }

    @Override
    protected void onCreateList() {
        showTabs("可使用", "已失效");
    }

    @Override
    protected void onTabSelected(int position) {
        // Both the adapter and the query get position == 1, which is true for 已失效. The adapter
        // also receives the fragment manager.
        adapter = new TicketAdapter(this, getSupportFragmentManager(), position == 1);
        recyclerView.setAdapter(adapter);
        b.queryCoupons(Message.a(this), position == 1);
    }

    @Override
    public void a(Message message) {
        showList(message.a == 100, "暂无优惠券");
        // Code 100 shows 暂无优惠券, and the adapter still gets message.f.
        adapter.setData((List<UserCouponDto>) message.f);
    }
}
