/*
 * Shows the user's cards in two tabs. onCreateList only sets up the tabs. Each tab selection
 * installs a fresh MonthlyCardAdapter and calls queryMyCards with true for tab 0. The reply in
 * a(Message) fills whichever adapter is current at that moment.
 */
package com.welrania.qt.mvp.ui.activity;

import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.presenter.CardPresenter;
import com.welrania.qt.mvp.ui.adapter.MonthlyCardAdapter;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The user's cards: valid ones on the first tab, expired ones on the second.
 */
public class CardPackActivity extends BaseListActivity<CardPresenter> {
    private MonthlyCardAdapter adapter;

    @Override
    protected String title() {
        return "卡包";
    }

    @Override
    public b_2 k() {
        return new CardPresenter(a_2.a(this));
    }

    @Override
    protected void onCreateList() {
        showTabs("生效中", "已失效");
    }

    @Override
    protected void onTabSelected(int position) {
        // A new adapter on each selection clears the previous tab's rows right away, before the
        // new query answers. The tab position is passed to the adapter.
        adapter = new MonthlyCardAdapter(this, position);
        recyclerView.setAdapter(adapter);
        // position == 0 gives true for 生效中 and false for 已失效.
        b.queryMyCards(Message.a(this), position == 0);
    }

    @Override
    public void a(Message message) {
        // Code 100 switches to the empty text 暂无月卡.
        showList(message.a == 100, "暂无月卡");
        adapter.setData((List<UserCardDto>) message.f);
    }
}
