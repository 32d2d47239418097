/*
 * Opens screens and fragments through app.open with the smallest extras each one needs and checks
 * that they stay up. It then drives the pay result and plate entry flows. record() supplies the
 * parking record passed as RecordCacheDto. Started intents and the latest toast are read after
 * each click, once the main looper has run.
 */
package com.welrania.qt.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.ServerTest;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.ParkCarOrdersActivity;
import com.welrania.qt.mvp.ui.activity.ParkingDetailActivity;
import com.welrania.qt.mvp.ui.activity.PayResultActivity;
import com.welrania.qt.mvp.ui.activity.PaymentOthers1Activity;
import com.welrania.qt.mvp.ui.activity.PaymentOthersActivity;
import com.welrania.qt.mvp.ui.activity.QueryViolationsActivity;
import com.welrania.qt.mvp.ui.fragment.AllRecordOrderFragment;
import com.welrania.qt.mvp.ui.fragment.CreditFragment;
import com.welrania.qt.mvp.ui.fragment.UnpaidFragment;
import com.welrania.qt.mvp.ui.fragment.UserIntegralFragment;
import com.welrania.qt.mvp.ui.fragment.XBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * The order, pay, detail and violation screens open, and the order, credit and coupon fragments
 * show; the pay result and the plate entry do their jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ServerTest {
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return app.open(screen, intent);
    }

    /**
     * Passed under RecordCacheDto; the same record serves both the open check and the payment
     * flow.
     */
    static ParkingRecordCacheDto record() {
        ParkingRecordCacheDto record = new ParkingRecordCacheDto();
        record.setRecordCode("R1");
        record.setPlate("苏N12345");
        record.setPlateColor("0");
        record.setTime("135");
        record.setChargeStartTime("2026-12-15 08:00:00");
        record.setPayMoney("6.5");
        record.setRecordStatus("2");
        return record;
    }

    @Test
    public void theOrderPayDetailAndViolationScreensOpen() {
        Bundle extras = new Bundle();
        extras.putSerializable("RecordCacheDto", record());
        // isFinishing false means the screen accepted its extras and did not close itself during
        // setup.
        assertFalse(open(ParkCarOrdersActivity.class, new Intent().putExtras(extras)).isFinishing());
        assertFalse(open(ParkingDetailActivity.class, new Intent().putExtra("detail", new ShareParkCarBean())).isFinishing());
        // ParkingDetailActivity is opened in both modes: with a detail bean, and with flag false
        // plus a manageBean.
        assertFalse(open(ParkingDetailActivity.class, new Intent().putExtra("flag", false)
                .putExtra("manageBean", new BerthManageBean())).isFinishing());
        assertFalse(open(PayResultActivity.class, new Intent()).isFinishing());
        assertFalse(open(PaymentOthersActivity.class, new Intent()).isFinishing());
        assertFalse(open(PaymentOthers1Activity.class, new Intent().putExtra("plate", "苏N12345").putExtra("plateColor", "0")).isFinishing());
        assertFalse(open(QueryViolationsActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void theOrderCreditAndCouponFragmentsShow() {
        AppCompatActivity host = open(MainActivity.class, new Intent());
        ArrayList<UserCouponDto> coupons = new ArrayList<>();
        coupons.add(new UserCouponDto());
        Fragment[] fragments = {AllRecordOrderFragment.newInstance(1), AllRecordOrderFragment.newInstance(2),
                UnpaidFragment.newInstance(), CreditFragment.newInstance(), UserIntegralFragment.newInstance()};
        for (Fragment fragment : fragments) {
            // commitNow attaches each fragment synchronously in place of the previous one under
            // android.R.id.content. Idling lets posted work run before checking that it is resumed
            // and visible.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            idleMainLooper();
            assertTrue(fragment.isResumed());
            assertTrue(fragment.getView().isShown());
        }
        // One default coupon is enough for the sheet; showNow shows it synchronously, so its
        // dialog can be checked at once.
        XBottomSheetDialogFragment sheet = XBottomSheetDialogFragment.newInstance(coupons, -1);
        sheet.showNow(host.getSupportFragmentManager(), "sheet");
        assertTrue(sheet.getDialog().isShowing());
    }

    @Test
    public void aSuccessfulPaymentClosesTheOrderScreenAndItself() {
        Bundle extras = new Bundle();
        extras.putSerializable("RecordCacheDto", record());
        // The order screen is opened first and kept; a result of true must finish it as well as
        // the result screen.
        Activity order = open(ParkCarOrdersActivity.class, new Intent().putExtras(extras));
        Activity result = open(PayResultActivity.class, new Intent().putExtra("result", true));
        assertTrue(result.isFinishing());
        assertTrue(order.isFinishing());
    }

    @Test
    public void aFailedPaymentShowsTheFailure() {
        // With result false the screen stays open, shows the failure and retry texts, and finishes
        // when that button is clicked.
        Activity result = open(PayResultActivity.class, new Intent().putExtra("result", false));
        assertFalse(result.isFinishing());
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
        assertEquals("重新支付", ((Button) result.findViewById(R.id.sure)).getText().toString());
        result.findViewById(R.id.sure).performClick();
        idleMainLooper();
        assertTrue(result.isFinishing());
    }

    @Test
    public void anotherCarsPlateIsCheckedBeforeItsRecordsOpen() {
        Activity screen = open(PaymentOthersActivity.class, new Intent());
        // The plate input is a ViewGroup whose first child is the EditText being typed into.
        EditText plate = (EditText) ((android.view.ViewGroup) screen.findViewById(R.id.inputPlate)).getChildAt(0);

        // Three attempts follow: empty input, a plate one character short, and a full plate; only
        // the last starts a screen.
        screen.findViewById(R.id.superButton).performClick();
        idleMainLooper();
        assertEquals("请选择绑定车牌号!", getTextOfLatestToast());

        plate.setText("苏N1234");
        screen.findViewById(R.id.superButton).performClick();
        idleMainLooper();
        assertEquals("请输入正确的车牌号!", getTextOfLatestToast());
        // Nothing is started for the short plate, so the check runs before any navigation.
        assertNull(shadowOf(screen).getNextStartedActivity());

        plate.setText("苏N12345");
        screen.findViewById(R.id.superButton).performClick();
        idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentOthers1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("苏N12345", next.getStringExtra("plate"));
        // plateColor 0 is sent even though the test never picks a colour.
        assertEquals("0", next.getStringExtra("plateColor"));
    }
}
