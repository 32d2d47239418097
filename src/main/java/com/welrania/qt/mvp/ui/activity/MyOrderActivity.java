/*
 * Shows three order lists as swipeable pages under a tab strip. A FragmentPagerAdapter builds one
 * fragment per entry in TITLES, and the TabLayout reads its labels from that adapter. The title
 * bar's left button closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.fragment.AllRecordOrderFragment;
import com.welrania.qt.mvp.ui.fragment.UnpaidFragment;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.b_2;

/**
 * The user's parking orders, card orders and unpaid orders, a tab each.
 */
public class MyOrderActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * This array fixes both the page count and the tab labels, so adding a page means adding a
     * title here and a branch in getItem.
     */
    private static final String[] TITLES = {"停车订单", "月卡订单", "待支付"};

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_my_order;
    }

    @Override
    public b_2 k() {
        return null;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // FragmentPagerAdapter keeps created fragments in the fragment manager and reuses them, so
        // getItem runs only the first time each position is needed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 map to AllRecordOrderFragment with the one-based argument 1 or
                // 2. For example, position 1 gives newInstance(2). Position 2 and beyond get an
                // UnpaidFragment.
                return position < 2 ? AllRecordOrderFragment.newInstance(position + 1) : UnpaidFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // This must follow setAdapter, because the tabs are built from the adapter's page count
        // and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the left button finishes the activity; any other title-bar action is ignored.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }
}
