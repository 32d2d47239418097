/*
 * Walks through the car, card, coupon, service point, rule, parking detail and user screens on the
 * shipped data. Helpers click and settle, read text and rows from a RecyclerView, and pick from
 * the latest list dialog. Expected counts and texts, such as two cars, three service points or ten
 * users, come from the shipped JSON. The vehicles list is emptied once to reach the no-car toast.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.welrania.qt.ServerTest;
import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.temp.ShareParkCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * Violations, cars, cards, coupons, service points, rules, parking details, users.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsAndCardsTest extends ServerTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Settles so requests and navigation finish, then returns the next started intent, or null if
     * nothing started. getNextStartedActivity removes that intent, so each started screen is seen
     * once.
     */
    private static Intent click(View view, Activity screen) {
        view.performClick();
        app.settle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
     * positions on screen can be read.
     */
    private static View row(Activity screen, int position) {
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the item at position in the newest dialog, which must be an AlertDialog with a list,
     * then settles for any request the choice triggers.
     */
    private static void pick(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        app.settle();
    }

    @Test
    public void violationsShowTheFirstPlateAndSwitchPlates() throws Exception {
        QueryViolationsActivity screen = app.open(QueryViolationsActivity.class, new Intent());
        assertEquals("苏N12345", text(screen.getWindow().getDecorView(), R.id.tv_plate));
        screen.findViewById(R.id.tv_switch).performClick();
        app.settle();
        // Index 1 is the second car, whose plate replaces the first.
        pick(1);
        assertEquals("苏ND6789", text(screen.getWindow().getDecorView(), R.id.tv_plate));

        // Empties vehicles for the rest of this test only; a new screen is opened because the
        // first one has already loaded its cars.
        app.reset(data -> data.add("vehicles", new JsonArray()));
        screen = app.open(QueryViolationsActivity.class, new Intent());
        screen.findViewById(R.id.tv_switch).performClick();
        app.settle();
        assertEquals("您还没有绑定车辆", getTextOfLatestToast());
    }

    @Test
    public void aCarNotYetApprovedIsSubmittedForApproval() {
        CarManagerActivity cars = app.open(CarManagerActivity.class, new Intent());
        assertEquals(2, list(cars).getAdapter().getItemCount());
        // The first car has no approval button; the second car's button carries approval status 0
        // and the car itself to the approval screen.
        assertEquals(View.GONE, row(cars, 0).findViewById(R.id.toAuthentication).getVisibility());
        Intent auth = click(row(cars, 1).findViewById(R.id.toAuthentication), cars);
        assertEquals("0", auth.getStringExtra("approvalStatus"));
        assertEquals("苏ND6789", ((MebVehicleDto) auth.getSerializableExtra("MebVehicleDto")).getPlate());

        // The captured intent is replayed into app.open, which points it at the approval screen.
        CarAuthenticationActivity screen = app.open(CarAuthenticationActivity.class, auth);
        screen.findViewById(R.id.btn_submit).performClick();
        app.settle();
        assertEquals("提交成功，请等待审核", text(screen.getWindow().getDecorView(), R.id.tv_result));
        // Reopening the car list reloads it from the server, where the submission now shows as a
        // visible status on the second row.
        cars = app.open(CarManagerActivity.class, new Intent());
        assertEquals(View.VISIBLE, row(cars, 1).findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void aCardOnSaleIsBoughtForACarAndPaid() {
        BuyCardActivity cards = app.open(BuyCardActivity.class, new Intent());
        assertEquals(2, list(cards).getAdapter().getItemCount());
        row(cards, 1).findViewById(R.id.tv_range).performClick();
        // Tapping the range of the second card opens a dialog listing that card's car parks.
        assertEquals("中央商场停车场/人民广场停车场", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_range));
        Intent select = click(row(cards, 0).findViewById(R.id.tvBuy), cards);

        BuyCardSelectActivity screen = app.open(BuyCardSelectActivity.class, select);
        // Buying before a car is chosen starts nothing and shows a toast.
        assertEquals(null, click(screen.findViewById(R.id.btn_buy), screen));
        assertEquals("请选择车辆", getTextOfLatestToast());
        screen.findViewById(R.id.tv_plate).performClick();
        app.settle();
        pick(0);
        Intent pay = click(screen.findViewById(R.id.btn_buy), screen);
        assertEquals(CardPayActivity.class.getName(), pay.getComponent().getClassName());
        // The card handed to payment carries the price 150.00 of the first card on sale.
        assertEquals("150.00", ((BoCardDto) pay.getSerializableExtra("boCardDto")).getPayMoney());
    }

    /**
     * Selecting a tab triggers a load, so the row count is read after settling.
     */
    private static int countOnTab(Activity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        app.settle();
        return list(screen).getAdapter().getItemCount();
    }

    @Test
    public void cardsAndCouponsAreListedValidAndPast() {
        CardPackActivity pack = app.open(CardPackActivity.class, new Intent());
        // Tabs 0 and 1 each list one card, told apart by their numbers UC1 and UC2.
        assertEquals(1, countOnTab(pack, 0));
        assertEquals("NO:UC1", text(row(pack, 0), R.id.tvNum));
        assertEquals(1, countOnTab(pack, 1));
        assertEquals("NO:UC2", text(row(pack, 0), R.id.tvNum));

        CouponActivity coupons = app.open(CouponActivity.class, new Intent());
        // Two coupons on tab 0 and one on tab 1, whose first row's name is then checked.
        assertEquals(2, countOnTab(coupons, 0));
        assertEquals(1, countOnTab(coupons, 1));
        assertEquals("金额券", text(row(coupons, 0), R.id.tv_name));
    }

    @Test
    public void servicePointsAndRulesAreShown() {
        WebsiteServiceActivity points = app.open(WebsiteServiceActivity.class, new Intent());
        assertEquals(3, list(points).getAdapter().getItemCount());
        assertEquals("市停车服务中心", text(row(points, 0), R.id.car_name));

        CreditRulesActivity rules = app.open(CreditRulesActivity.class, new Intent());
        // The rules screen is checked for its point values by substring.
        assertTrue(text(rules.getWindow().getDecorView(), R.id.tvAuth).contains("+50分"));
        assertTrue(text(rules.getWindow().getDecorView(), R.id.tvRegister).contains("+10分"));
    }

    @Test
    public void parkingDetailsShowEitherModeAndLeadToReportsAndHiring() {
        // Shared mode uses a ShareParkCarBean holding only a space number and a day price. The
        // temporary section is hidden, and the number view pairs a label with B012.
        ShareParkCarBean shared = new Gson().fromJson("{\"carNumber\":\"B012\",\"dayPrice\":\"10元\"}", ShareParkCarBean.class);
        ParkingDetailActivity screen = app.open(ParkingDetailActivity.class, new Intent().putExtra("detail", shared));
        assertEquals(View.GONE, screen.findViewById(R.id.temp_lly).getVisibility());
        android.view.ViewGroup number = screen.findViewById(R.id.tv_num);
        assertEquals("车位编号", ((TextView) number.getChildAt(0)).getText().toString());
        assertEquals("B012", ((TextView) number.getChildAt(1)).getText().toString());
        Intent reports = click(screen.findViewById(R.id.btn_report_forms), screen);
        assertEquals(ReportFormsActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals(HireParkCarActivity.class.getName(), click(screen.findViewById(R.id.superbtn), screen).getComponent().getClassName());
        ReportFormsActivity report = app.open(ReportFormsActivity.class, reports);
        ((android.view.ViewGroup) report.findViewById(R.id.titleBar)).getChildAt(0).performClick();
        assertTrue(report.isFinishing());

        BerthManageBean berth = new Gson().fromJson("{\"title\":\"人民路泊位\",\"hireNum\":\"3\"}", BerthManageBean.class);
        // Berth mode uses flag false with a BerthManageBean: hireNum 3 is shown as 3人, and the
        // bottom bar is hidden.
        screen = app.open(ParkingDetailActivity.class, new Intent().putExtra("flag", false).putExtra("manageBean", berth));
        assertEquals("人民路泊位", text(screen.getWindow().getDecorView(), R.id.car_name));
        assertEquals("3人", text(screen.getWindow().getDecorView(), R.id.tvHireNum));
        assertEquals(View.GONE, screen.findViewById(R.id.lly_bottom).getVisibility());
    }

    @Test
    public void usersArePagedAndRefreshed() {
        UserListActivity screen = app.open(UserListActivity.class, new Intent());
        assertEquals(10, list(screen).getAdapter().getItemCount());
        // The cast to h picks which overload of a is called. After settling the list grows from 10
        // to 12 rows, and a_ brings it back to 10.
        screen.a((com.scwang.smartrefresh.layout.a.h) null);
        app.settle();
        assertEquals(12, list(screen).getAdapter().getItemCount());
        screen.a_(null);
        app.settle();
        assertEquals(10, list(screen).getAdapter().getItemCount());
    }
}
