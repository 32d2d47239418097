package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

/**
 * The user's parking records, on the road and in parking lots.
 */
public class ParkingRecordActivity extends BaseActivity<ParkRecordPresenter> implements CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final BaseAdapter<SectionRecordHisPageDto> adapter = new BaseAdapter<SectionRecordHisPageDto>(this) {
        @Override
        protected int getItemLayoutId(int viewType, SectionRecordHisPageDto item) {
            return R.layout.include_info_layout;
        }

        @Override
        protected void convert(BaseViewHolder holder, SectionRecordHisPageDto item, int position) {
            holder.setText(R.id.car_name, item.getPlate());
            holder.setText(R.id.tv_adress, item.getName() + "  " + item.getChargeStartTime());
            holder.setText(R.id.distance, "10".equals(item.getRecordStatus()) ? "已缴费" : "停车中");
        }
    };

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_parking_record;
    }

    @Override
    public b_2 k() {
        return new ParkRecordPresenter(a_2.a(this));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        a_2.b(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        b.queryParkingRecords(Message.a(this));
    }

    @Override
    public void a(Message message) {
        if (message.a == 0) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            adapter.setData((List<SectionRecordHisPageDto>) message.f);
        } else if (message.a == 100) {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            loadDataLayout.setEmptyText("暂无停车记录");
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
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
