/*
 * Lists the cards on sale. onCreateList installs a BuyCardAdapter and calls b.queryCardsOnSale.
 * The reply comes back to a(Message), which picks between the list and the empty text and passes
 * the cards to the adapter.
 */
package com.welrania.qt.mvp.ui.activity;

import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.presenter.CardPresenter;
import com.welrania.qt.mvp.ui.adapter.BuyCardAdapter;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The cards on sale; buying one leads to BuyCardSelectActivity.
 */
public class BuyCardActivity extends BaseListActivity<CardPresenter> {
    private BuyCardAdapter adapter;

    @Override
    protected String title() {
        return "购买月卡";
    }

    @Override
    public b_2 k() {
        return new CardPresenter(a_2.a(this));
    }

    @Override
    protected void onCreateList() {
        // The adapter has to exist before the query goes out, because a(Message) writes into it.
        adapter = new BuyCardAdapter(this);
        recyclerView.setAdapter(adapter);
        b.queryCardsOnSale(Message.a(this));
    }

    @Override
    public void a(Message message) {
        // Code 100 switches to the empty text 暂无在售月卡. The adapter still receives message.f in both
        // cases.
        showList(message.a == 100, "暂无在售月卡");
        adapter.setData((List<CardDto>) message.f);
    }
}
