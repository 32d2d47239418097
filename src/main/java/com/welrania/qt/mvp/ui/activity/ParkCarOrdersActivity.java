/*
 * Shows the pre-order summary for one parking record and turns it into a payment. b reads the
 * record and the source page from the Intent and calls loadRoadPreOrder or loadPkinPreOrder. The
 * case 1 reply fills the place, plate, time, fee and coupon rows, and it is kept in preOrderInfo.
 * Picking a coupon rewrites couponCode and the payable amount, and the sure button sends
 * couponCode with the order request. The case 4 and case 6 replies either settle a zero amount
 * through a zero-order call or open UserPayActivity, and a pay_finish event closes this screen
 * after payment.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BoPkinPreDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.req.PreBoOrderReq;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.ui.fragment.XBottomSheetDialogFragment;
import com.welrania.qt.mvp.ui.fragment.CouponSelectView;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.welrania.qt.mvp.ui.utils.MathUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import me.jessyan.art.b.a_2;
import me.jessyan.art.b.c_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import org.simple.eventbus.Subscriber;

/**
 * CouponSelectView supplies onCouponSelected, the entry point for coupon choices, and
 * OnTitleBarListener supplies onClicked for the title bar.
 */
public class ParkCarOrdersActivity extends BaseActivity<HomeParkCarPresenter> implements CouponSelectView, CommonTitleBar.OnTitleBarListener,d_2 {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_car_plate)
    SuperTextView tvCarPlate;
    @BindView(R.id.tv_car_address)
    SuperTextView tvCarAddress;
    @BindView(R.id.tv_charging_time)
    SuperTextView tvChargingTime;
    @BindView(R.id.park_price)
    SuperTextView parkPrice;
    @BindView(R.id.tv_deduction)
    SuperTextView tvDeduction;
    @BindView(R.id.tv_coupon)
    SuperTextView tvCoupon;
    @BindView(R.id.pay_num)
    SuperTextView payNum;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.sure)
    SuperButton sure;
    @BindView(R.id.tv_start_time)
    SuperTextView tvStartTime;
    @BindView(R.id.tv_end_time)
    SuperTextView tvEndTime;
    @BindView(R.id.pay_price)
    SuperTextView payPrice;
    /**
     * Record passed in under the RecordCacheDto extra. It supplies the record code, plate, name,
     * status and already-paid amount used throughout the screen.
     */
    private ParkingRecordCacheDto recordCache;

    /**
     * Coupon code sent with createOrder or createParkLotOrder. Null means no coupon, and clearing
     * the choice restores null.
     */
    private String couponCode = null;
    private XBottomSheetDialogFragment couponDialog;
    /**
     * Position of the chosen coupon, -1 when none. It is handed to
     * XBottomSheetDialogFragment.newInstance so a reopened sheet receives the current choice.
     */
    private int selectedCouponIndex = -1;
    /**
     * Last case 1 payload. Its payFee is the base amount that every coupon calculation starts
     * from.
     */
    private BoPkinPreDto preOrderInfo;
    /**
     * 0 takes the loadRoadPreOrder and createOrder path, and 1 takes the loadPkinPreOrder and
     * createParkLotOrder path. Any other value loads nothing and makes the sure button send
     * nothing. It is 0 when the extra is missing.
     */
    private int fromPage;
    /**
     * Only forwarded to UserPayActivity under the isOwn extra.
     */
    private int isOwn;

    /**
     * Builds a new HomeParkCarPresenter through buildPresenter on every call.
     */
    @Override
    public b_2 k() {
        return buildPresenter();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            recordCache = (ParkingRecordCacheDto) getIntent().getExtras().getSerializable("RecordCacheDto");
            fromPage = getIntent().getIntExtra("fromPage", 0);
            isOwn = getIntent().getIntExtra("isOwn", 0);
        }
        // The road request is assembled field by field from the cached record, while the
        // parking-lot request needs only the record code.
        if (fromPage == 0) {
            PreBoOrderReq reqBody = new PreBoOrderReq();
            reqBody.setParkingRecordCode(recordCache.getRecordCode());
            reqBody.setUserId(c_2.a(a_2.a(this).a(), "id"));
            reqBody.setPlate(recordCache.getPlate());
            reqBody.setPlateColor(recordCache.getPlateColor());
            reqBody.setParkingTime(recordCache.getTime());
            // A start time that fails to parse is logged and setStartTime is skipped, so the
            // request still goes out without it.
            try {
                reqBody.setStartTime(DateUtils.formatDate(DateUtils.parseDate(recordCache.getChargeStartTime()), "yyyyMMddHHmmss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The yuan amount is converted with yuanToFen and parsed as an integer. Any failure is
            // logged and leaves setReceivableFee uncalled.
            try {
                reqBody.setReceivableFee(Integer.parseInt(MoneyUtils.yuanToFen(recordCache.getPayMoney())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            b.loadRoadPreOrder(Message.a(this), reqBody);
        } else if (fromPage == 1) {
            b.loadPkinPreOrder(Message.a(this),recordCache.getRecordCode());
        }
    }

    public HomeParkCarPresenter buildPresenter() {
        return new HomeParkCarPresenter(a_2.a(this));
    }

    @Override
    public void a(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Dispatches on message.a and casts message.f to the type each case expects. Values not listed
     * are ignored.
     */
    @Override
    public void a(Message message) {
        switch (message.a) {
            case 1:
                // preOrderInfo is stored even when empty; the coupon row checks it before use.
                preOrderInfo = (BoPkinPreDto) message.f;
                // Rows are filled only for a non-empty payload, and an empty one leaves the whole
                // summary unfilled.
                if (EmptyUtils.isNotEmpty(preOrderInfo)) {
                    tvCarAddress.b(recordCache.getName());
                    tvCarPlate.b(recordCache.getPlate());
                    tvStartTime.b(preOrderInfo.getChargeStartTime());
                    // Parking time arrives as a numeric string. When it is empty, the
                    // charging-time row is left untouched.
                    if(EmptyUtils.isNotEmpty(preOrderInfo.getParkingTime())){
                        tvChargingTime.b(DateUtils.formatDuration(Long.parseLong(preOrderInfo.getParkingTime())));
                    }
                    // The three price displays share one try, so a conversion failure leaves the
                    // failing display and those after it unset.
                    try {
                        parkPrice.b(MoneyUtils.fenToYuan(preOrderInfo.getPayFee()) + "元");
                        payNum.b("¥" + MoneyUtils.fenToYuan(preOrderInfo.getPayFee()));
                        showTotalPrice(MoneyUtils.fenToYuan(preOrderInfo.getPayFee()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty coupon list hides the row, which also removes the tap target that
                    // opens the coupon sheet.
                    if (EmptyUtils.isNotEmpty(preOrderInfo.getUserCouponList())) {
                        tvCoupon.b(preOrderInfo.getUserCouponList().size() + "张可用");
                    }else{
                        tvCoupon.setVisibility(View.GONE);
                    }
                    if(EmptyUtils.isNotEmpty(recordCache.getAlreadPayMoney())){
                        payPrice.b(recordCache.getAlreadPayMoney() + "元");
                    }

                }
                break;
            case 4:
                BoPostpaidDto postpaidDto = (BoPostpaidDto) message.f;
                // Only record statuses "2", "30" and "31" may pay. Any other status shows a toast
                // and returns before the payload is checked.
                if(!"2".equals(recordCache.getRecordStatus()) && !"30".equals(recordCache.getRecordStatus()) && !"31".equals(recordCache.getRecordStatus())){
                    a("该订单暂不需要支付");
                    return;
                }
                if (EmptyUtils.isNotEmpty(postpaidDto)) {
                    // A zero amount, such as "0" or "0.00", is settled by loadSectionZeroOrder
                    // with the postpaid code instead of going to the pay screen.
                    if (Double.parseDouble(postpaidDto.getPayMoney()) == 0) {
                        a("进行0元结单中....");
                        b.loadSectionZeroOrder(Message.a(this), postpaidDto.getBoPostpaidCode());
                        return;
                    }
                    Intent intent = new Intent(this, UserPayActivity.class);
                    // The pay screen gets a fresh BoPostpaidDto carrying only the amount, postpaid
                    // code and record code, with type 0.
                    BoPostpaidDto order = new BoPostpaidDto();
                    order.setPayMoney(postpaidDto.getPayMoney());
                    order.setBoPostpaidCode(postpaidDto.getBoPostpaidCode());
                    order.setRecordCode(recordCache.getRecordCode());
                    order.setType(0);
                    intent.putExtra("boPostpaidDto",order);
                    intent.putExtra("isOwn",isOwn);
                    startActivity(intent);

                }
                break;
            case 6:
                BoPostpaidDto postpaid = (BoPostpaidDto) message.f;
                if (EmptyUtils.isNotEmpty(postpaid)) {
                    // Same zero check as case 4, but settled through loadPkinZeroOrder with the
                    // BoPkinCode.
                    if (Double.parseDouble(postpaid.getPayMoney()) == 0) {
                        a("进行0元结单中....");
                        b.loadPkinZeroOrder(Message.a(this), postpaid.getBoPkinCode());
                        return;
                    }
                    Intent intent = new Intent(this, UserPayActivity.class);
                    // Unlike case 4, the received object is forwarded whole, stamped with the
                    // record code and type 1.
                    postpaid.setRecordCode(recordCache.getRecordCode());
                    postpaid.setType(1);
                    intent.putExtra("boPostpaidDto", postpaid);
                    intent.putExtra("isOwn",isOwn);
                    startActivity(intent);
                }
                break;
            // Zero-payment success closes the screen. Case 103 shows the failure text with the
            // payload appended and keeps the screen open.
            case 3:
                a("零元支付成功");
                finish();
                break;
            case 103:
                a("零元支付失败" + message.f);
                break;
            case 102:
                a((String) message.f);
                break;
            // The payload becomes the prompt dialog's text.
            case 104:
                showPromptDialog((String)message.f);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the prompt with a fixed title and the given text, or the no_pay_order string when the
     * text is empty.
     */
    private void showPromptDialog(String content) {
        dialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialog.getView(R.id.temp_lly).setBackgroundResource(R.drawable.shape_dialog_top_white);
        TextView textView = (TextView) dialog.getView(R.id.tv_title);
        textView.setTextColor(ContextCompat.getColor(this, R.color.back));
        textView.setText("提示");
        if(EmptyUtils.isNotEmpty(content)){
            dialog.setText(R.id.textView4,content);
        }else{
            dialog.setText(R.id.textView4, getString(R.string.no_pay_order));
        }

        // Confirm opens MyOrderActivity and leaves this screen open beneath it, while cancel
        // closes both the dialog and the screen.
        dialog.setOnClickListener(R.id.tv_sure, this::goToMyOrders);
        dialog.setOnClickListener(R.id.tv_cancel, this::dismissAndFinish);
    }

    private void goToMyOrders(View view) {
        dialog.dismiss();
        startActivity(new Intent(this, MyOrderActivity.class));
    }

    private void dismissAndFinish(View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * Set by showPromptDialog and dismissed by goToMyOrders and dismissAndFinish.
     */
    private AlertDialogCustom dialog;
    @OnClick({R.id.sure, R.id.tv_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon:
                // The sheet opens only when a payload with a non-empty coupon list has arrived.
                // The list is cast to ArrayList for newInstance.
                if (EmptyUtils.isNotEmpty(preOrderInfo) && EmptyUtils.isNotEmpty(preOrderInfo.getUserCouponList())) {
                    couponDialog = XBottomSheetDialogFragment.newInstance((ArrayList<UserCouponDto>) preOrderInfo.getUserCouponList(), selectedCouponIndex);
                    couponDialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    ToastUtils.showToast("暂无可用优惠券");
                }
                break;
            case R.id.sure://创建订单
                // Without a cached record there is nothing to order, so only a toast is shown.
                if (EmptyUtils.isNotEmpty(recordCache)) {
                    if (fromPage == 0) {
                        b.createOrder(Message.a(this), recordCache.getRecordCode(), couponCode);
                    } else if (fromPage == 1) {
                        b.createParkLotOrder(Message.a(this), recordCache.getRecordCode(), couponCode);
                    }
                } else {
                    a("无效操作");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null coupon clears the choice and restores the full price. A coupon records its position
     * and code, then reprices by coupon type. Any exception is printed and swallowed.
     */
    @Override
    public void onCouponSelected(UserCouponDto couponDto, int position) {
        try {
            if (EmptyUtils.isNotEmpty(couponDto)) {
                selectedCouponIndex = position;
                couponCode = couponDto.getCouponCode();
                // Type "1" subtracts the coupon value from the fee. For example, a 10 yuan fee
                // with a 3 yuan coupon shows "¥7.00". A 12 yuan coupon drives the total below zero,
                // and it is shown as "¥0.0".
                if ("1".equals(couponDto.getCouponType())) {
                    tvCoupon.b(MoneyUtils.fenToYuan(couponDto.getCouponFee()) + "元");
                    String total = MathUtils.subtract(MoneyUtils.fenToYuan(preOrderInfo.getPayFee()), MoneyUtils.fenToYuan(couponDto.getCouponFee()));
                    double totalValue = Double.parseDouble(total);
                    // Two decimal places, down to the fen. For example, 7 formats as "7.00" and 4.25 as "4.25".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    if (totalValue > 0) {
                        payNum.b("¥" + df.format(totalValue));
                        showTotalPrice(df.format(totalValue));
                    } else if (totalValue <= 0) {
                        payNum.b("¥0.0");
                        showTotalPrice("0.0");
                    }
                } else if ("2".equals(couponDto.getCouponType())) {
                    tvCoupon.b("次券");
                    payNum.b("¥0.0");
                    showTotalPrice("0.0");
                }
            } else {
                // Clearing returns to the state before any choice and shows the count of available
                // coupons again.
                selectedCouponIndex = -1;
                couponCode = null;
                if (EmptyUtils.isNotEmpty(preOrderInfo.getUserCouponList())) {
                    tvCoupon.b(preOrderInfo.getUserCouponList().size() + "张可用");
                }
                payNum.b("¥" + MoneyUtils.fenToYuan(preOrderInfo.getPayFee()));
                showTotalPrice(MoneyUtils.fenToYuan(preOrderInfo.getPayFee()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Renders "应付:" in gray, the price in price_color at font size 80, and then "元" in gray, as
     * one styled text.
     */
    private void showTotalPrice(String price) {
        tvPrice.setText(new SpanUtils().append("应付:").setForegroundColor(ContextCompat.getColor(ParkCarOrdersActivity.this, R.color.gray_color)).append(price).setForegroundColor(ContextCompat.getColor(ParkCarOrdersActivity.this, R.color.price_color)).setFontSize(80).append("元").setForegroundColor(ContextCompat.getColor(ParkCarOrdersActivity.this, R.color.gray_color)).create());
    }

    /**
     * Receives FinishActMsg posted under the pay_finish tag, which PayResultActivity posts after a
     * successful payment, and closes this screen. A null message is ignored.
     */
    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }

    /**
     * Only the left title button acts, and it closes the screen.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    /**
     * Shows the loading dialog, and j closes it again.
     */
    @Override
    public void i() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void j() {
        ResponseDialog.closeLoading();
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_park_car_orders;
    }
}
