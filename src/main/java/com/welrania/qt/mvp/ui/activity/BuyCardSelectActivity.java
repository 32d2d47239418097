/*
 * Lets the user choose one of their cars for the card given in the "item" extra, then creates a
 * card order. b(Bundle) shows the card and sends a car-list query through carManagerPresenter. Its
 * reply is tagged with that class and fills cars. Tapping the plate field opens a dialog of
 * plates, and the choice sets car. Buy sends the card code, plate and plate colour to
 * createCardBusiness. A reply with code 1 carries the BoCardDto that opens CardPayActivity, and
 * this screen then finishes.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.CardPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.b.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

/**
 * Buys the card of the "item" extra for one of the user's cars, then opens its payment.
 */
public class BuyCardSelectActivity extends BaseActivity<CardPresenter> implements CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_plate)
    TextView tvPlate;

    /**
     * Created in k beside the returned CardPresenter. Its replies are told apart by the
     * CarManagerPresenter.class tag passed to Message.a.
     */
    private CarManagerPresenter carManagerPresenter;
    private CardDto card;
    /**
     * Stays null until the tagged car-list reply arrives. The plate click checks for that.
     */
    private List<MebVehicleDto> cars;
    /**
     * Stays null until a plate is picked in the dialog. Buy is refused while it is null.
     */
    private MebVehicleDto car;

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_buy_card_select;
    }

    @Override
    public b_2 k() {
        carManagerPresenter = new CarManagerPresenter(a_2.a(this));
        return new CardPresenter(a_2.a(this));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // The card comes only from this extra, and its code is what is bought later.
        card = (CardDto) getIntent().getSerializableExtra("item");
        tvCard.setText("NO: " + card.getCode() + "\n适用范围: " + card.getRange() + "\n¥" + card.getPrice());
        // The class tag makes a(Message) store the reply in cars instead of testing it as an order
        // reply.
        carManagerPresenter.queryCarList(Message.a(this, CarManagerPresenter.class));
    }

    @OnClick({R.id.tv_plate, R.id.btn_buy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_plate) {
            // This covers both a reply that has not arrived yet and a user with no cars. In either
            // case the user gets a toast instead of an empty dialog.
            if (cars == null || cars.isEmpty()) {
                a("您还没有绑定车辆");
                return;
            }
            // Plates are copied in list order, so a dialog position maps straight back to cars.
            // For example, picking the second plate gives position 1, and selectCar takes
            // cars.get(1).
            String[] plates = new String[cars.size()];
            for (int i = 0; i < plates.length; i++) {
                plates[i] = cars.get(i).getPlate();
            }
            DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆", plates, this::selectCar, true);
        } else if (car == null) {
            a("请选择车辆");
        } else {
            // The reply to createCardBusiness returns through a(Message) and is checked for code
            // 1.
            b.createCardBusiness(Message.a(this), card.getCode(), car.getPlate(), car.getPlateColor());
        }
    }

    private void selectCar(Integer position) {
        car = cars.get(position);
        tvPlate.setText(car.getPlate());
    }

    @Override
    public void a(Message message) {
        // The tagged car list is checked first so that it is never mistaken for an order reply
        // with a matching code.
        if (message.a(CarManagerPresenter.class)) {
            cars = (List<MebVehicleDto>) message.f;
        } else if (message.a == 1) {
            startActivity(new Intent(this, CardPayActivity.class).putExtra("boCardDto", (BoCardDto) message.f));
            finish();
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        carManagerPresenter.a();
    }
}
