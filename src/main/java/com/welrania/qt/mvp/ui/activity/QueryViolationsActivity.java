/*
 * Shows the user's bound plates on a violations screen. k() supplies a QueryViolationsPresenter,
 * while setup asks a separate CarManagerPresenter for the car list. The reply shows the first
 * plate and keeps every plate in an array that tv_switch offers in a list dialog; choosing an
 * entry shows that plate. loadDataLayout is set to an empty state with a fixed text at setup and
 * is not changed elsewhere in this class. In onDestroy, a() is called on the extra presenter and
 * the field is cleared.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

public class QueryViolationsActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.rly_top)
    RelativeLayout rlyTop;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.img_car)
    ImageView imgCar;

    /**
     * Created in createQueryPresenter next to the returned presenter, so it is null until k() has
     * run. Its replies are picked out in a(Message) by checking them against
     * CarManagerPresenter.class.
     */
    private CarManagerPresenter carManagerPresenter;
    /**
     * Sized to the car list and kept in the list's order. It is null until the first car-list
     * reply, a case onViewClicked treats like an empty array.
     */
    private String[] plates;

    @Override
    public b_2 k() {
        return createQueryPresenter();
    }

    /**
     * The message is built with CarManagerPresenter.class, the same class that a(Message) checks
     * for on value 0.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        titlebar.setListener(this);
        carManagerPresenter.queryCarList(Message.a(this, CarManagerPresenter.class));
        loadDataLayout.setStatus(LoadDataLayout.EMPTY);
        loadDataLayout.setEmptyText("暂无违章记录");
    }

    public QueryViolationsPresenter createQueryPresenter() {
        carManagerPresenter = new CarManagerPresenter(a_2.a(this));
        return new QueryViolationsPresenter(a_2.a(this));
    }

    /**
     * Only a value-0 reply from CarManagerPresenter is used. For example, a list [A, B] sets the
     * label to A and plates to {A, B}, while an empty list leaves the label unchanged and makes
     * plates an empty array.
     */
    @Override
    public void a(Message message) {
        switch (message.a) {
            case 0:
                if (message.a(CarManagerPresenter.class)) {
                    List<MebVehicleDto> carList = (List<MebVehicleDto>) message.f;
                    if (!carList.isEmpty() && EmptyUtils.isNotEmpty(carList.get(0).getPlate())) {
                        tvPlate.setText(carList.get(0).getPlate());
                    }
                    // A new array is made on each reply, so a later, shorter list also shortens
                    // the dialog's choices.
                    plates = new String[carList.size()];
                    for (int i = 0; i < carList.size(); i++) {
                        if (EmptyUtils.isNotEmpty(carList.get(i).getPlate())) {
                            plates[i] = carList.get(i).getPlate();
                        }
                    }
                }
                break;
            default:
                break;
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

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_query_violations;
    }

    /**
     * super.onDestroy runs first. The null check and the reset to null mean a() runs on the extra
     * presenter at most once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carManagerPresenter != null) {
            carManagerPresenter.a();
            carManagerPresenter = null;
        }
    }

    @OnClick(R.id.tv_switch)
    public void onViewClicked() {
        // Covers both a missing reply (null) and an empty car list with the same toast.
        if (plates == null || plates.length == 0) {
            ToastUtils.showToast("您还没有绑定车辆");
            return;
        }
        // The dialog gives back the chosen index, which showSelectedPlate uses directly to index
        // into plates.
        DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆", plates
                , position -> showSelectedPlate(position), true);
    }

    // 显示选择的车牌
    private void showSelectedPlate(Integer position) {
        tvPlate.setText(plates[position]);
    }
}
