/*
 * Checks paying for a parking record: the order screen built from a record with a 6.00 fee, its
 * coupon sheet, the payment screen it leads to, and wallet recharge. Helpers open
 * ParkCarOrdersActivity with the record as the RecordCacheDto extra, pick coupons from the bottom
 * sheet, and click and then take the next started intent, which is null when a click is refused.
 * fromPage 0 marks a road record and 1 a lot record, and the payment request carries this as type
 * 0 or 1.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.welrania.qt.ServerTest;
import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.fragment.XBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * Ordering a parking record and paying for it, and recharging.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends ServerTest {
    /**
     * Only recordCode, status and fromPage vary; the start time, duration 135 and fee 6.00 are
     * fixed, and isOwn is always 1.
     */
    private static ParkCarOrdersActivity order(String recordCode, int fromPage, String status) {
        ParkingRecordCacheDto record = new ParkingRecordCacheDto();
        record.setRecordCode(recordCode);
        record.setRecordStatus(status);
        record.setChargeStartTime("2026-12-15 08:00:00");
        record.setTime("135");
        record.setPayMoney("6.00");
        Bundle extras = new Bundle();
        extras.putSerializable("RecordCacheDto", record);
        return app.open(ParkCarOrdersActivity.class, new Intent().putExtras(extras).putExtra("fromPage", fromPage).putExtra("isOwn", 1));
    }

    /**
     * Reads the right-hand text of a SuperTextView, which is its child at index 2 after the left
     * and centre texts.
     */
    private static String right(Activity screen, int id) {
        return ((TextView) ((SuperTextView) screen.findViewById(id)).getChildAt(2)).getText().toString();
    }

    private static void pickCoupon(ParkCarOrdersActivity screen, int position) {
        screen.findViewById(R.id.tv_coupon).performClick();
        app.settle();
        // The coupon sheet is found by its tag dialog, and its rows live in the sheet's own
        // dialog, not in the activity.
        XBottomSheetDialogFragment sheet = (XBottomSheetDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView coupons = sheet.getDialog().findViewById(R.id.recyclerView);
        coupons.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.settle();
    }

    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        app.settle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aRoadOrderTakesTheChosenCouponOffTheFee() {
        ParkCarOrdersActivity screen = order("R1", 0, "2");
        assertEquals("6.00元", right(screen, R.id.park_price));
        assertEquals("2张可用", right(screen, R.id.tv_coupon));
        // Coupon 0 takes 3.00 off the 6.00 fee; coupon 1 covers all of it, showing ¥0.0; picking
        // the chosen coupon 1 again drops it and restores ¥6.00; the last pick leaves coupon 0, so
        // 3.00 is sent.
        pickCoupon(screen, 0);
        assertEquals("¥3.00", right(screen, R.id.pay_num));
        pickCoupon(screen, 1);
        assertEquals("次券", right(screen, R.id.tv_coupon));
        assertEquals("¥0.0", right(screen, R.id.pay_num));
        pickCoupon(screen, 1);
        assertEquals("¥6.00", right(screen, R.id.pay_num));
        pickCoupon(screen, 0);

        Intent pay = click(screen, R.id.sure);
        BoPostpaidDto order = (BoPostpaidDto) pay.getSerializableExtra("boPostpaidDto");
        assertEquals(UserPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3.00", order.getPayMoney());
        assertEquals("R1", order.getRecordCode());
        assertEquals(0, order.getType());
    }

    @Test
    public void aZeroOrderIsSettledAtOnce() {
        ParkCarOrdersActivity screen = order("R1", 0, "2");
        // With coupon 1 the fee is zero, so confirming settles at once with a toast and closes the
        // screen instead of opening payment.
        pickCoupon(screen, 1);
        click(screen, R.id.sure);
        assertEquals("零元支付成功", getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCouponRowWithoutAPreOrderOffersNone() {
        // R9 has no coupons on offer, so opening the coupon row only toasts.
        click(order("R9", 0, "2"), R.id.tv_coupon);
        assertEquals("暂无可用优惠券", getTextOfLatestToast());
    }

    @Test
    public void aRecordNeedingNoPaymentIsRefused() {
        // A record with status 10 is refused without starting any screen.
        ParkCarOrdersActivity screen = order("R1", 0, "10");
        assertEquals(null, click(screen, R.id.sure));
        assertEquals("该订单暂不需要支付", getTextOfLatestToast());
    }

    @Test
    public void aLotRecordWithAnOpenOrderLeadsToMyOrders() {
        // The first confirm for lot record R2 opens payment with type 1; confirming R2 again finds
        // an open order, and the dialog's confirm leads to My orders instead.
        Intent pay = click(order("R2", 1, "2"), R.id.sure);
        assertEquals(1, ((BoPostpaidDto) pay.getSerializableExtra("boPostpaidDto")).getType());
        ParkCarOrdersActivity again = order("R2", 1, "2");
        click(again, R.id.sure);
        Intent orders = click(ShadowDialog.getLatestDialog(), R.id.tv_sure, again);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
    }

    /**
     * Unlike the other click helper, this one does not call app.settle before reading the started
     * intent.
     */
    private static Intent click(android.app.Dialog dialog, int id, Activity owner) {
        dialog.findViewById(id).performClick();
        return shadowOf(owner).getNextStartedActivity();
    }

    /**
     * Opens the order screen for a record of status 2 and then the payment screen its confirm
     * starts.
     */
    private static UserPayActivity payScreen(String recordCode, int fromPage) {
        ParkCarOrdersActivity orderScreen = order(recordCode, fromPage, "2");
        return app.open(UserPayActivity.class, click(orderScreen, R.id.sure));
    }

    private static Intent payByWallet(UserPayActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.et_pay_pwd)).setText(password);
        return click(screen, R.id.btn_pay);
    }

    @Test
    public void theWalletPaysWithTheRightPasswordAndEnoughBalance() {
        ParkCarOrdersActivity orderScreen = order("R1", 0, "2");
        UserPayActivity screen = app.open(UserPayActivity.class, click(orderScreen, R.id.sure));
        assertEquals("¥6.00", ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("钱包余额：¥50.00", ((TextView) screen.findViewById(R.id.tv_balance)).getText().toString());
        // The wrong password 000000 is refused with a toast; 123456 pays 6.00 from 50.00, leaving
        // 44.00.
        assertEquals(null, payByWallet(screen, "000000"));
        assertEquals("支付密码错误", getTextOfLatestToast());

        Intent result = payByWallet(screen, "123456");
        assertTrue(result.getBooleanExtra("result", false));
        // Both the payment and the order screens are finishing once the result screen has been
        // opened.
        app.open(PayResultActivity.class, result);
        assertTrue(screen.isFinishing());
        assertTrue(orderScreen.isFinishing());
        assertEquals("44.00", app.server.user().get("balance").getAsBigDecimal().movePointLeft(2).toPlainString());
    }

    @Test
    public void theWalletRefusesAShortBalanceAndPaysALotOrder() throws Exception {
        // 100 hundredths, that is 1.00, is short of the 6.00 fee; the no-op reset then brings back
        // the default balance for the lot order.
        app.reset(data -> data.getAsJsonObject("user").addProperty("balance", 100));
        assertEquals(null, payByWallet(payScreen("R1", 0), "123456"));
        assertEquals("余额不足", getTextOfLatestToast());
        app.reset(data -> { });
        assertTrue(payByWallet(payScreen("R2", 1), "123456").getBooleanExtra("result", false));
    }

    @Test
    public void weChatAndAlipayOrdersGoToTheirSdkWhichAnswersUnpaid() {
        UserPayActivity screen = payScreen("R1", 0);
        // Each way ends on the result screen with result false and leaves the payment screen open.
        for (int way : new int[]{R.id.rb_wechat, R.id.rb_alipay}) {
            screen.findViewById(way).performClick();
            Intent result = click(screen, R.id.btn_pay);
            assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
            assertFalse(result.getBooleanExtra("result", true));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void theWalletIsRechargedByWeChatOrAlipay() {
        RechargeActivity screen = app.open(RechargeActivity.class, new Intent());
        // An empty amount and a lone dot both count as no amount and start nothing.
        for (String amount : new String[]{"", "."}) {
            ((EditText) screen.findViewById(R.id.et_amount)).setText(amount);
            assertEquals(null, click(screen, R.id.btn_pay));
            assertEquals("请输入充值金额", getTextOfLatestToast());
        }
        ((EditText) screen.findViewById(R.id.et_amount)).setText("50");
        for (int way : new int[]{R.id.rb_wechat, R.id.rb_alipay}) {
            screen.findViewById(way).performClick();
            Intent result = click(screen, R.id.btn_pay);
            assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
            assertFalse(result.getBooleanExtra("result", true));
        }
    }
}
