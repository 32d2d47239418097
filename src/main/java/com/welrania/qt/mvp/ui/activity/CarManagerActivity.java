/*
 * Lists the user's cars through CarManagerAdapter. onCreateList only installs the adapter. The
 * query runs in onResume, so the list reloads every time the screen comes back to the front.
 * a(Message) picks between the list and the empty text based on the list's size.
 */
package com.welrania.qt.mvp.ui.activity;

import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.ui.adapter.CarManagerAdapter;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The user's cars with their approval state; a car not yet approved leads to its authentication.
 */
public class CarManagerActivity extends BaseListActivity<CarManagerPresenter> {
    private CarManagerAdapter adapter;

    @Override
    protected String title() {
        return "车辆管理";
    }

    @Override
    public b_2 k() {
        return new CarManagerPresenter(a_2.a(this));
    }

    @Override
    protected void onCreateList() {
        // The adapter is set up once and then refilled by each reply.
        adapter = new CarManagerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume picks up changes made while another screen was on top.
        b.queryCarList(Message.a(this));
    }

    @Override
    public void a(Message message) {
        List<MebVehicleDto> cars = (List<MebVehicleDto>) message.f;
        // Emptiness comes from the list itself, not from code 100 as in the card screens.
        showList(cars.isEmpty(), "您还没有绑定车辆");
        adapter.setData(cars);
    }
}
