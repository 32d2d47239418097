/*
 * Reads a plate number through a plate keyboard attached to inputPlate, along with a plate type
 * chosen in a dialog, and passes both to the next screen. The submit button needs a number that is
 * not empty and has at least 7 characters. It then starts PaymentOthers1Activity when the
 * "fromPage" extra is 0, or ArrearsPayActivity when it is 1, sending "plate" and the type as the
 * "plateColor" string. Presenter replies through a(Message) show a toast and finish on 0, set
 * tvName on 3, and put a default value into the keyboard on 2. Changing the type passes the
 * current number back to the keyboard, cut short in some cases.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.parkingwang.keyboard.f;
import com.parkingwang.keyboard.view.InputView;
import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.PlateTypeUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.b.a_2;
import me.jessyan.art.b.e;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

/**
 * @ClassName PaymentOthersActivity
 * @Description 绑定车牌号码
 */
public class PaymentOthersActivity extends BaseActivity implements
        CommonTitleBar.OnTitleBarListener, d_2 {

    @BindView(R.id.img_guide_type)
    ImageView imgGuideType;
    @BindView(R.id.tv_plate_type)
    TextView tvPlateType;
    @BindView(R.id.rly_select_type)
    RelativeLayout rlySelectType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rly_select_plate)
    RelativeLayout rlySelectPlate;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.inputPlate)
    InputView inputPlate;
    @BindView(R.id.superButton)
    SuperButton superButton;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;

    /**
     * Stays 0 until a type is chosen. It is sent on as its decimal string under "plateColor", and
     * type 4 is handled separately in updatePlateType.
     */
    private int plateType; // 车牌类型
    /*输入车牌鼠标调取键盘*/
    private f keyboard;
    /**
     * Holds the string form of plateType and is updated together with it in updatePlateType.
     */
    private String plateTypeCache = "0";
    /**
     * Read from the "fromPage" int extra, with 0 as the default; 0 and 1 choose the target screen
     * on submit.
     */
    private int fromPage; // 要跳转的页面

    @Override
    public b_2 k() {
        return createBindCarPresenter();
    }

    /**
     * keyboard is assigned only here, so every other handler that uses it depends on this setup
     * having run first.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            fromPage = getIntent().getIntExtra("fromPage", 0);
        }
        // 绑定车牌输入键盘
        keyboard = new f((this));
        keyboard.a(inputPlate, this);
        // The second callback logs the code and then makes the same keyboard.b(this) call that the
        // back button makes before finishing.
        keyboard.a().a(new com.parkingwang.keyboard.d_2() {
            @Override
            public void a(String text, boolean isCompleted) {
                e.a(text + "<-----isCompleted----->" + isCompleted);
            }

            @Override
            public void b(String code, boolean isValid) {
                e.a(code + "<-----isAutoCompleted----->" + isValid);
                keyboard.b(PaymentOthersActivity.this);
            }
        });
    }

    // 创建绑定车牌号的presenter
    public BindCarPresenter createBindCarPresenter() {
        return new BindCarPresenter(a_2.a(this));
    }

    /**
     * Value 0 shows a success text through a(String) and finishes. Value 3 puts a fixed text in
     * tvName. Value 2 reads the CarDefaultBean in f and does nothing when its ctrl value is empty.
     */
    @Override
    public void a(Message message) {
        switch (message.a) {
            case 0:
                a("绑定成功!");
                finish();
                break;
            case 3:
                tvName.setText("浙");
                break;
            case 2:// 获取车牌默认值
                String defaultValue = ((CarDefaultBean) message.f).getCtrlValue();
                if (EmptyUtils.isNotEmpty(defaultValue)) {
                    // When keyboard.b() is true, the close call used elsewhere runs and the
                    // default is dropped. Otherwise the default goes into the keyboard through the
                    // same path tv_name uses with empty text.
                    if (keyboard.b()) {
                        keyboard.b(this);
                    } else {
                        keyboard.a(this);
                        keyboard.a().a(defaultValue);
                    }
                }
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

    /**
     * Before finishing, keyboard.b(this) runs whenever keyboard.b() is true.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            if (keyboard.b()) {
                keyboard.b(this); // 关闭键盘
            }
            finish();
        }
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_payment_others_layout;
    }

    @OnClick({R.id.rly_select_type, R.id.tv_name, R.id.rootView, R.id.superButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.superButton:
                // An empty number only shows a toast and returns, so nothing is started.
                if (!EmptyUtils.isNotEmpty(inputPlate.getNumber())) {
                    a("请选择绑定车牌号!");
                    return;
                }
                // The check is on length only. For example, a 6-character entry gets the error
                // toast, while a 7- or 8-character entry is sent on as it is.
                if (inputPlate.getNumber().length() >= 7) {
                    // 关闭键盘
                    if (keyboard.b()) {
                        keyboard.b(this);
                    }
                    Intent intent = new Intent();
                    if (fromPage == 0) {
                        intent.setClass(this, PaymentOthers1Activity.class);
                    } else if (fromPage == 1) { // 欠费缴费
                        intent.setClass(this, ArrearsPayActivity.class);
                    }
                    intent.putExtra("plate", inputPlate.getNumber());
                    // The type goes out as its decimal string under "plateColor", which
                    // PaymentOthers1Activity reads into its plateColor field.
                    intent.putExtra("plateColor", String.valueOf(plateType));
                    startActivity(intent);
                } else {
                    a("请输入正确的车牌号!");
                }

                break;
            case R.id.rly_select_type: // 选择车牌类型
                // The lambda's first argument is the type name and its second is the stored type.
                // They land in updatePlateType's plateTypeView and plateType.
                PlateTypeUtils.showPlateTypeDialog(this, plateType, (typeName, type) -> {
                    updatePlateType(typeName, type);
                });
                break;
            // tvName is swapped for the input view, and then the keyboard is toggled: closed if
            // keyboard.b() is true, otherwise opened through keyboard.a(this) with empty text.
            case R.id.tv_name:
                inputPlate.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                if (keyboard.b()) {
                    keyboard.b(this);
                } else {
                    keyboard.a(this);
                    keyboard.a().a("");
                }
                break;
            case R.id.rootView: // 隐藏键盘
                if (keyboard.b()) {
                    keyboard.b(this);
                }
                break;
        }
    }

    /**
     * 车牌类型修改
     *
     * @param plateTypeView 车牌类型名称
     * @param plateType     车牌类型
     */
    private void updatePlateType(String plateTypeView, int plateType) {
        tvPlateType.setText(plateTypeView);
        this.plateType = plateType;
        plateTypeCache = String.valueOf(plateType);
        String plate = inputPlate.getNumber();
        // Type 4 passes the whole number with true as the second argument. Every other type passes
        // false, with the number trimmed below when it is long.
        if (this.plateType == 4) {
            keyboard.a().a(plate, true);
        } else if (EmptyUtils.isNotEmpty(plate)) {
            // A non-empty number of 8 or more characters loses its last character, e.g. an
            // 8-character entry keeps its first 7. A shorter entry is passed as it is.
            if (plate.length() >= 8) {
                // 去掉最后一位字符
                keyboard.a().a(plate.substring(0, plate.length() - 1), false);
            } else {
                keyboard.a().a(plate, false);
            }
        } else {
            // An empty or null number still goes through the same call with false.
            keyboard.a().a(plate, false);
        }
    }
}
