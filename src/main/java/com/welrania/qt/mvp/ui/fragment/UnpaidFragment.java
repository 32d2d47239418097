/*
 * Shows the user's unpaid orders in a paged, pull-to-refresh list and lets them delete or cancel
 * an order. A reload starts again at offset 0, and each load-more moves the offset on by ten. Both
 * kinds of request go through ParkRecordPresenter, and the results come back to a(Message) as
 * integer codes. That handler replaces or appends the adapter's data, removes the row saved by
 * onDelete or onCancel, or shows the empty state. The adapter is built in initPresenter, so it
 * must exist before a(Bundle) attaches it to the list.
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
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.b.e;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 未支付订单列表
 */
public class UnpaidFragment extends BaseFragment implements com.scwang.smartrefresh.layout.b.a_2,
        com.scwang.smartrefresh.layout.b.c_2, UnpaidAdapter.OrderActionListener, BaseAdapter.OnItemClickListener, d_2 {
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    h refreshLayout;

    /**
     * Created in initPresenter, not in a(Bundle), which uses it, so c() has to run before
     * a(Bundle) or setOnItemClickListener would be called on null.
     */
    private UnpaidAdapter adapter;
    private List<OrderInfoDto> orderList;
    /**
     * Start index of the last page requested: reset to 0 on every reload and raised by 10 on each
     * load-more.
     */
    private int offset = 0;
    /**
     * Records whether the last request was a reload, so that a code-100 result in a(Message) can
     * tell an empty first page apart from a load-more that returned nothing.
     */
    private boolean isRefresh = true;
    /**
     * Row to remove when a delete or cancel succeeds; it is stored before the request because the
     * result only arrives later in a(Message).
     */
    private int selectedPosition;
    /**
     * Holds the same value as selectedPosition for a cancel; case 102 removes this row.
     */
    private int cancelPosition;
    private OrderInfoDto currentOrderInfoDto;
    /**
     * Set when the view is inflated, so that setUserVisibleHint, which can run earlier, does not
     * reload into fields ButterKnife has not bound yet.
     */
    protected boolean isViewCreated = false;

    @Override
    public me.jessyan.art.mvp.b_2 c() {
        return initPresenter();
    }

    public static UnpaidFragment newInstance() {
        return new UnpaidFragment();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;
        return inflater.inflate(R.layout.fragment_unpaid_layout, container, false);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        orderList = new ArrayList<>();
        me.jessyan.art.b.a_2.b(recyclerView, new LinearLayoutManager(f_3));
        refreshLayout.b((com.scwang.smartrefresh.layout.b.c_2) this);
        refreshLayout.b((com.scwang.smartrefresh.layout.b.a_2) this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, which throws away any pages loaded further
        // down.
        a_(refreshLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            e.a("显示了1");
            // A tab becoming visible also triggers a reload from the first page, on top of the one
            // in onResume.
            a_(refreshLayout);
        }
    }


    @Override
    public void a_(h refreshLayout) {
        isRefresh = true;
        // After a reload, the next load-more starts again from 0 and sends "10" and "20".
        offset = 0;
        ((ParkRecordPresenter) this.d).requestUnpaidOrders(Message.a(this), isRefresh, "0", "10");
    }

    @Override
    public void a(h refreshLayout) {
        // For example, the first load-more raises offset from 0 to 10 and sends "10" and "20"; the
        // next one sends "20" and "30".
        isRefresh = false;
        // 每页 10 条
        offset += 10;
        ((ParkRecordPresenter) this.d).requestUnpaidOrders(Message.a(this), isRefresh, offset + "", offset + 10 + "");
    }

    public ParkRecordPresenter initPresenter() {
        // The adapter is built here, beside the presenter, and gets this fragment as its listener
        // for delete and cancel actions.
        adapter = new UnpaidAdapter(f_3, true);
        adapter.setOrderActionListener(this);
        return new ParkRecordPresenter(me.jessyan.art.b.a_2.a(f_3));
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }

    @Override
    public void onDelete(OrderInfoDto orderInfo, int position) {
        // The row index is saved now and used only when code 101 comes back.
        this.selectedPosition = position;
        ((ParkRecordPresenter) this.d).deleteOrder(Message.a(this), orderInfo);
    }

    @Override
    public void onCancel(OrderInfoDto orderInfo, int position) {
        this.selectedPosition = position;
        this.cancelPosition = position;
        this.currentOrderInfoDto = orderInfo;
        ((ParkRecordPresenter) this.d).cancelOrder(Message.a(this), orderInfo);
    }

    @Override
    public void a(Message msg) {
        // Branches on the message's integer code: 0 replaces the list with a first page, 1 appends
        // another page, 101 and 102 remove a deleted or cancelled row, and 100 shows the empty
        // state after a reload or just ends a load-more.
        switch (msg.a) {
            case 0:
                refreshLayout.z();
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                if (EmptyUtils.isEmpty(orderList)) {
                    orderList.clear();
                }
                orderList = (List<OrderInfoDto>) msg.f;
                adapter.setData(orderList);
                break;
            case 1:
                refreshLayout.y();
                orderList = (List<OrderInfoDto>) msg.f;
                adapter.addData(orderList);
                break;
            case 101:
                a("删除成功");
                adapter.removeItem(selectedPosition);
                // When the last row is removed, the list switches to the empty-order image and the
                // 暂无数据 text, the same as an empty reload.
                if (adapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.b.a_2.a(f_3, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                }
                break;
            case 102:
                a("取消业务订单成功");
                adapter.removeItem(cancelPosition);
                if (adapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.b.a_2.a(f_3, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                }
                break;
            case 100:
                if (isRefresh) {
                    refreshLayout.z();
                    loadDataLayout.setStatus(LoadDataLayout.EMPTY);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.b.a_2.a(f_3, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.y();
                }
                break;
            default:
                break;
        }

    }
    @Override
    public void i() {
        // Shows the shared loading dialog, which j() closes again.
        ResponseDialog.showLoading(f_3);
    }

    @Override
    public void j() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void a(String msg) {
        // Success texts from a(Message) and any messages passed through this method appear as a
        // toast.
        ToastUtils.showToast(msg);
    }
}
