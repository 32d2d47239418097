/*
 * Base for list screens: it supplies the shared layout, wires the title bar's left button to
 * finish(), and gives the RecyclerView a LinearLayoutManager. It then hands over to the subclass
 * through onCreateList. Subclasses supply title() and onCreateList, report results with showList,
 * and may add two tabs with showTabs, reacting by overriding onTabSelected. Loading is shown and
 * closed through ResponseDialog, and text messages go through ToastUtils.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

/**
 * A screen of one list: the title bar with its back action, the list, and its empty view.
 */
public abstract class BaseListActivity<P extends b_2> extends BaseActivity<P> implements CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected abstract String title();

    protected abstract void onCreateList();

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        titleBar.setTitleText(title());
        a_2.b(recyclerView, new LinearLayoutManager(this));
        // onCreateList runs last, after the title bar and the RecyclerView are set up, so a
        // subclass can start loading at once.
        onCreateList();
    }

    /**
     * The list, or the empty view with its text when the list is empty.
     */
    protected void showList(boolean empty, String emptyText) {
        // The empty text is set even when the list is shown, so it is already in place if a later
        // call switches to EMPTY.
        loadDataLayout.setStatus(empty ? LoadDataLayout.EMPTY : LoadDataLayout.SUCCESS);
        loadDataLayout.setEmptyText(emptyText);
    }

    /**
     * Two tabs over the one list: selecting one calls onTabSelected with its position.
     */
    protected void showTabs(String first, String second) {
        tabLayout.setVisibility(View.VISIBLE);
        // The listener is added before the tabs. Adding the first tab makes TabLayout select it,
        // so onTabSelected(0) already fires inside showTabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                BaseListActivity.this.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.addTab(tabLayout.newTab().setText(first));
        tabLayout.addTab(tabLayout.newTab().setText(second));
    }

    /**
     * Does nothing by default; a subclass overrides it to react to position 0 or 1.
     */
    protected void onTabSelected(int position) {
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the left button acts; other title bar actions are ignored.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    public void i() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void j() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void a(String message) {
        ToastUtils.showToast(message);
    }
}
