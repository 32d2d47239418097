/*
 * Checks the arrears, other-car records, card payment, my-orders and parking-record screens
 * against served data. Small helpers type, click, let pending work run with app.settle and then
 * take the next started intent. Each test may reshape the data with app.reset, which starts again
 * from the default data each time, as the no-op reset restoring the list in the other-car test
 * shows. Server balances are whole hundredths of a yuan: 4200 reads as 42.00 after
 * movePointLeft(2).
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrania.qt.ServerTest;
import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.ui.fragment.AllRecordOrderFragment;
import com.welrania.qt.mvp.ui.fragment.UnpaidFragment;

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
 * Arrears, another car's parking, card orders, my orders, parking records.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ServerTest {
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started no screen, which the payment tests use to detect a
     * refused payment; getNextStartedActivity also removes the intent it returns, so a later call
     * won't see it again.
     */
    private static Intent click(View view, Activity screen) {
        view.performClick();
        app.settle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent payByWallet(Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.et_pay_pwd)).setText(password);
        return click(screen.findViewById(R.id.btn_pay), screen);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void arrearsOfTheUserOrOfAPlateArePaidTogether() {
        ArrearsPayActivity screen = app.open(ArrearsPayActivity.class, new Intent());
        // Default data gives two arrears of 8.00 in all; paying them from the default 50.00 wallet
        // leaves 50.00 − 8.00 = 42.00.
        assertEquals("共2笔欠费，合计¥8.00", text(screen, R.id.tv_amount));
        assertTrue(payByWallet(screen, "123456").getBooleanExtra("result", false));
        assertEquals("42.00", app.server.user().get("balance").getAsBigDecimal().movePointLeft(2).toPlainString());

        // For plate 苏N12345 with colour 0 there are no arrears, so paying starts nothing and only
        // toasts.
        screen = app.open(ArrearsPayActivity.class, new Intent().putExtra("plate", "苏N12345").putExtra("plateColor", "0"));
        assertEquals("暂无欠费", text(screen, R.id.tv_amount));
        assertEquals(null, payByWallet(screen, "123456"));
        assertEquals("暂无欠费记录", getTextOfLatestToast());
    }

    @Test
    public void anotherCarsRecordsAreListedReloadedAndPaid() throws Exception {
        PaymentOthers1Activity screen = app.open(PaymentOthers1Activity.class,
                new Intent().putExtra("plate", "苏N88888").putExtra("plateColor", "1"));
        // Plate 苏N88888 with colour 1 has one current record, R3, whose order opens with fromPage
        // 0 and isOwn 0, unlike the home screen's own records (1 and 1).
        assertEquals(1, list(screen).getAdapter().getItemCount());
        Intent order = click(list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btArrearsPay), screen);
        assertEquals("R3", ((ParkingRecordCacheDto) order.getExtras().getSerializable("RecordCacheDto")).getRecordCode());
        assertEquals(0, order.getIntExtra("fromPage", -1));
        assertEquals(0, order.getIntExtra("isOwn", -1));

        // Marking the third served record not current leaves this plate with nothing to list;
        // a_(null) reloads, and the empty view still names the plate.
        app.reset(data -> data.getAsJsonArray("records").get(2).getAsJsonObject().addProperty("current", false));
        screen.a_(null);
        app.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llyEmpty).getVisibility());
        assertEquals("苏N88888", text(screen, R.id.tvPlate));
        // A no-op reset brings back the default data, so the reload lists R3 again and hides the
        // empty view.
        app.reset(data -> { });
        screen.a_(null);
        app.settle();
        assertEquals(View.GONE, screen.findViewById(R.id.llyEmpty).getVisibility());
        assertTrue(list(screen).isShown());
    }

    @Test
    public void aCardOrderIsPaidFromTheWallet() throws Exception {
        BoCardDto card = new BoCardDto();
        card.setBoCardCode("CD0902");
        card.setPayMoney("150.00");
        CardPayActivity screen = app.open(CardPayActivity.class, new Intent().putExtra("boCardDto", card));
        assertEquals("¥150.00", text(screen, R.id.tv_amount));
        // 150.00 exceeds the default 50.00 balance, so no screen starts and a toast explains;
        // after setting 20000 hundredths the payment leaves 20000 − 15000 = 5000.
        assertEquals(null, payByWallet(screen, "123456"));
        assertEquals("余额不足", getTextOfLatestToast());
        app.reset(data -> data.getAsJsonObject("user").addProperty("balance", 20000));
        assertTrue(payByWallet(screen, "123456").getBooleanExtra("result", false));
        assertEquals(5000, app.server.user().get("balance").getAsInt());
    }

    /**
     * Switches the pager without animation, lets it settle, then returns the fragment that is both
     * user-visible and resumed; the cast to T is unchecked and get() throws when none matches.
     */
    private static <T extends Fragment> T tab(MyOrderActivity screen, int position) {
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        app.settle();
        return (T) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint() && f.isResumed()).findFirst().get();
    }

    @Test
    public void myOrdersArePagedDeletedCancelledAndPaid() throws Exception {
        app.reset(data -> {
            JsonArray orders = data.getAsJsonArray("orders");
            // Eleven deep copies of the first order, coded PS10 through PS110, leave the first tab
            // with twelve orders: ten on the first page, twelve once the next page loads.
            for (int i = 0; i < 11; i++) {
                JsonObject paid = orders.get(0).getAsJsonObject().deepCopy();
                paid.addProperty("code", "PS1" + i);
                orders.add(paid);
            }
        });
        MyOrderActivity screen = app.open(MyOrderActivity.class, new Intent());
        AllRecordOrderFragment parking = tab(screen, 0);
        RecyclerView rows = parking.getView().findViewById(R.id.recyclerView);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Calls the fragment's a with its refresh layout, which loads the next page, as the count
        // rising from 10 to 12 shows.
        parking.a((com.scwang.smartrefresh.layout.a.h) parking.getView().findViewById(R.id.swipeRefreshLayout));
        app.settle();
        assertEquals(12, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        // Deleting goes through the confirm dialog's tv_sure; afterwards one row fewer is listed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        app.settle();
        assertEquals("删除成功", getTextOfLatestToast());
        assertEquals(11, rows.getAdapter().getItemCount());

        UnpaidFragment unpaid = tab(screen, 2);
        RecyclerView unpaidRows = unpaid.getView().findViewById(R.id.recyclerView);
        assertEquals(1, unpaidRows.getAdapter().getItemCount());
        // The single unpaid order is card order CD0902, and its pay button opens the card payment
        // screen with that card.
        Intent pay = click(unpaidRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn), screen);
        assertEquals(CardPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CD0902", ((BoCardDto) pay.getSerializableExtra("boCardDto")).getBoCardCode());

        // Cancelling the only unpaid order empties the list and hides the refresh layout.
        unpaidRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel).performClick();
        app.settle();
        assertEquals("取消业务订单成功", getTextOfLatestToast());
        assertEquals(0, unpaidRows.getAdapter().getItemCount());
        assertEquals(View.GONE, unpaid.getView().findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void parkingRecordsListRoadAndLotRecords() throws Exception {
        ParkingRecordActivity screen = app.open(ParkingRecordActivity.class, new Intent());
        assertEquals(3, list(screen).getAdapter().getItemCount());
        // With no served records the list is hidden rather than shown empty.
        app.reset(data -> data.add("records", new JsonArray()));
        screen = app.open(ParkingRecordActivity.class, new Intent());
        assertFalse(list(screen).isShown());
    }
}
