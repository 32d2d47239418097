/*
 * Lists parking or monthly-card orders with refresh and paging, choosing the query from the
 * fromPage argument. buildPresenter creates the UnpaidAdapter and the ParkRecordPresenter
 * together. The adapter reports cancel and delete back here, and this fragment forwards them to
 * the presenter. Replies arrive in a(Message) as numbered cases that replace or append the list,
 * show the empty view, or apply a finished delete or cancel. The position or order awaiting a
 * reply is kept in fields between the request and its result.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.a.h;
import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.adapter.UnpaidAdapter;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.b.e;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class AllRecordOrderFragment extends BaseFragment
        implements com.scwang.smartrefresh.layout.b.a_2, com.scwang.smartrefresh.layout.b.c_2,
        UnpaidAdapter.OrderActionListener, BaseAdapter.OnItemClickListener, d_2 {
    /**
     * Start of the next page in steps of ten; it is reset to 0 on refresh and raised by 10 on each
     * load-more.
     */
    private int offset = 0;
    /**
     * Sent with each query and read again in case 100 to tell an empty first page from an
     * exhausted load-more.
     */
    private boolean isRefresh = true;
    /**
     * 1 queries park orders and 2 queries card orders; any other value, including 0 when no
     * arguments were set, makes refresh and load-more send nothing.
     */
    private int fromPage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    h refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private boolean loaded = false;
    /**
     * Set on inflation; setUserVisibleHint ignores visibility changes until then.
     */
    protected boolean viewCreated = false;
    private List<OrderInfoDto> orderList;
    private UnpaidAdapter adapter;
    /**
     * Only one pending delete and one pending cancel are remembered; a second request before the
     * reply overwrites the stored values.
     */
    private int deletePosition;
    private int cancelPosition;
    private OrderInfoDto cancelOrder;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        return inflater.inflate(R.layout.fragment_all_record_order_layout, container, false);
    }

    public static AllRecordOrderFragment newInstance(int fromPage) {
        AllRecordOrderFragment fragment = new AllRecordOrderFragment();
        Bundle args = new Bundle();
        args.putInt("fromPage", fromPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.fromPage = getArguments().getInt("fromPage");
        }
        orderList = new ArrayList<>();
        me.jessyan.art.b.a_2.b(recyclerView, new WrapContentLinearLayoutManager(f_3, LinearLayoutManager.VERTICAL, false));
        // adapter is assigned only in buildPresenter, so c() must have run before this point for
        // the list to get a non-null adapter.
        recyclerView.setAdapter(adapter);
        refreshLayout.b((com.scwang.smartrefresh.layout.b.c_2) this);
        refreshLayout.b((com.scwang.smartrefresh.layout.b.a_2) this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from offset 0, so returning from the payment activities started by
        // the adapter shows current statuses.
        a_(refreshLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            e.a("显示了2");
            a_(refreshLayout);
        }
    }

    @Override
    public void a_(h refreshlayout) {
        isRefresh = true;
        offset = 0;
        // The first page sends offset and offset+10 as strings, "0" and "10".
        if (fromPage == 1) {
            ((ParkRecordPresenter) d).queryParkOrders(Message.a(this), isRefresh, offset + "", (offset + 10) + "");
        } else if (fromPage == 2) {
            ((ParkRecordPresenter) d).queryCardOrders(Message.a(this), isRefresh, offset + "", (offset + 10) + "");
        }
    }

    @Override
    public void a(h refreshlayout) {
        isRefresh = false;
        // After one load-more the request carries "10" and "20"; after two, "20" and "30".
        offset += 10;
        if (fromPage == 1) {
            ((ParkRecordPresenter) d).queryParkOrders(Message.a(this), isRefresh, offset + "", (offset + 10) + "");
        } else if (fromPage == 2) {
            ((ParkRecordPresenter) d).queryCardOrders(Message.a(this), isRefresh, offset + "", (offset + 10) + "");
        }
    }

    @Override
    public me.jessyan.art.mvp.b_2 c() {
        return buildPresenter();
    }

    //创建 presenter 时同时创建适配器
    public ParkRecordPresenter buildPresenter() {
        // The adapter is built with false, so amounts carry the "实付" label; this fragment receives
        // its cancel and delete callbacks.
        adapter = new UnpaidAdapter(f_3, false);
        adapter.setOrderActionListener(this);
        return new ParkRecordPresenter(me.jessyan.art.b.a_2.a(f_3));
    }

    @Override
    public void a(Message message) {
        switch (message.a) {
            case 0: //查询所有订单时
                refreshLayout.z();
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                // Case 0 is a fresh first page: the list from the message replaces the adapter's
                // data.
                if (EmptyUtils.isNotEmpty(orderList))
                    orderList.clear();
                orderList = (List<OrderInfoDto>) message.f;
                adapter.setData(orderList);
                break;
            case 1://查询所有的订单时
                refreshLayout.y();
                // Case 1 appends the next page; orderList then refers to that page only.
                orderList = (List<OrderInfoDto>) message.f;
                adapter.addData(orderList);
                break;
            case 100://刷新时显示空页面
                // On refresh an empty reply shows the empty image and "暂无数据"; during load-more
                // only the refresh layout is updated.
                if (isRefresh) {
                    refreshLayout.z();
                    loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.b.a_2.a(f_3, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.y();
                }
                break;
            case 101://删除订单数据成功
                a("删除成功");
                // Removes the row recorded when delete was tapped; once the last row is gone, the
                // empty view is shown.
                adapter.removeItem(deletePosition);
                if (adapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.b.a_2.a(f_3, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                }
                break;
            case 102://取消订单的成功
                a("取消业务订单成功");
                // The cancelled order is marked "11" locally and written back at its position, so
                // its row rebinds as "已取消" with only delete, without a reload.
                cancelOrder.setOrderStatus("11");
                adapter.setData(cancelPosition, cancelOrder);
                break;
            default:
                break;
        }

    }

    /**
     * 删除订单的监听事件
     */
    @Override
    public void onDelete(OrderInfoDto item, int position) {
        // Kept until case 101 so the matching row can be removed.
        deletePosition = position;
        ((ParkRecordPresenter) d).deleteOrder(Message.a(this), item);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }

    /**
     * 取消订单的监听事件
     */
    @Override
    public void onCancel(OrderInfoDto item, int position) {
        // Both are kept for case 102, which updates this same order object in place.
        cancelPosition = position;
        cancelOrder = item;
        ((ParkRecordPresenter) d).cancelOrder(Message.a(this), item);
    }

    @Override
    public void i() {
        ResponseDialog.showLoading(f_3);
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
