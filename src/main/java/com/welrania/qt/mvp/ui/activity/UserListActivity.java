/*
 * Lists users in a RecyclerView whose rows are built in code, and drives loading through
 * UserPresenter from the refresh layout's callbacks. k() builds the adapter, attaches it and hands
 * the same adapter to the presenter, so the presenter's data reaches the rows. onCreateList
 * registers this screen as both listeners and calls a_ once itself, so the first page loads
 * without a pull. a_ passes true and a passes false to Message.a.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.a_2;
import com.scwang.smartrefresh.layout.b.c_2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.qt.mvp.presenter.UserPresenter;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The users of UserPresenter, a page at a time: refresh reloads the first page, load-more adds the next.
 */
public class UserListActivity extends BaseListActivity<UserPresenter> implements c_2, a_2 {

    @Override
    protected String title() {
        return "用户列表";
    }

    @Override
    public b_2 k() {
        DefaultAdapter<User> adapter = new DefaultAdapter<User>(new ArrayList<>()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Padding is in pixels: 32 left and right, 24 top and bottom.
                row.setPadding(32, 24, 32, 24);
                // An empty anonymous holder is enough, because the row is the TextView itself.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            // Each row reads id, two spaces, then login: id 7 with login x7 gives "7  x7". mInfos
            // is the adapter's list.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mInfos.get(position).getId() + "  " + mInfos.get(position).getLogin());
            }
        };
        recyclerView.setAdapter(adapter);
        return new UserPresenter(me.jessyan.art.b.a_2.a(this), adapter, new RxPermissions(this));
    }

    @Override
    protected void onCreateList() {
        swipeRefreshLayout.a(this);
        // The cast picks the overload of b that takes an a_2, since this class is also a c_2.
        swipeRefreshLayout.b((a_2) this);
        a_(swipeRefreshLayout);
    }

    @Override
    public void a_(h refreshLayout) {
        b.loadUsers(Message.a(this, true));
    }

    @Override
    public void a(h refreshLayout) {
        b.loadUsers(Message.a(this, false));
    }

    @Override
    public void a(Message message) {
        // Only messages whose a is 1 lead to y() on the refresh layout; all others are ignored
        // here.
        if (message.a == 1) {
            swipeRefreshLayout.y();
        }
    }

    @Override
    public void j() {
        super.j();
        swipeRefreshLayout.m();
    }
}
