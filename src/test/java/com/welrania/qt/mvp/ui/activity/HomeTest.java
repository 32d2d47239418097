/*
 * Drives the home screen (MainActivity) and the news detail screen under Robolectric against the
 * data served through the inherited app, checking what is shown and which screen each tap starts.
 * Tests change the served data only through app.reset before opening a screen. They read started
 * screens with getNextStartedActivity, which hands out each started intent once, so every click is
 * followed by exactly one read.
 */
package com.welrania.qt.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrania.qt.ServerTest;
import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    /**
     * Reads the current text of a TextView on the home screen; a ClassCastException follows if the
     * id names another kind of view.
     */
    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsWeatherNewsCarsAndParkingFromTheServer() throws Exception {
        // Both permissions are granted before opening so the screen has no need to ask; the
        // failure test leaves them ungranted and finds a request for exactly these two.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = app.open(MainActivity.class, new Intent());
        assertTrue(text(home, R.id.tv_weather).contains("晴"));
        assertTrue(text(home, R.id.tv_news_types).contains("停车政策"));
        assertEquals("我的停车", text(home, R.id.tv_car_tip));
        // The default data loads without any toast, since failures are shown in the views
        // themselves.
        assertEquals(0, ShadowToast.shownToastCount());

        ViewGroup records = home.findViewById(R.id.lly_records);
        // Two record rows come from the default served records; the second, at index 1, is record
        // R2 and opens its order as an own record from page 1.
        assertEquals(2, records.getChildCount());
        records.getChildAt(1).performClick();
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(ParkCarOrdersActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("R2", ((ParkingRecordCacheDto) order.getExtras().getSerializable("RecordCacheDto")).getRecordCode());
        assertEquals(1, order.getIntExtra("fromPage", -1));
        assertEquals(1, order.getIntExtra("isOwn", -1));

        ViewGroup banner = home.findViewById(R.id.banner);
        // The first banner page is news N101, whose code is passed on to the detail screen.
        banner.getChildAt(0).performClick();
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("N101", news.getStringExtra("code"));
    }

    @Test
    public void failuresAndRefusalsAreShown() throws Exception {
        // Without a weather entry and with no vehicles or records, each part shows its own
        // fallback text and still no toast appears.
        app.reset(data -> {
            data.remove("weather");
            data.add("vehicles", new com.google.gson.JsonArray());
            data.add("records", new com.google.gson.JsonArray());
        });
        MainActivity home = app.open(MainActivity.class, new Intent());
        assertEquals("天气获取失败", text(home, R.id.tv_weather));
        assertEquals("您还没有绑定车辆", text(home, R.id.tv_car_tip));
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.lly_records)).getChildCount());
        assertEquals(0, ShadowToast.shownToastCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        // Answering one permission granted and one denied is enough to bring up the settings toast
        // once the work has settled.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        app.settle();
        assertEquals("请在系统设置中开启定位和存储权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyEntryOfTheGridOpensItsScreen() throws Exception {
        MainActivity home = app.open(MainActivity.class, new Intent());
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Grid position i must start MainActivity.SCREENS[i], so the grid order and that array
        // have to stay in step.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.SCREENS[i].getName(), next.getComponent().getClassName());
            app.settle();
            // Only the entry at position 1 is followed further: PaymentOthersActivity takes a
            // plate in the first child of inputPlate, and its button passes that plate on to
            // ArrearsPayActivity.
            if (i == 1) {
                PaymentOthersActivity plate = app.open(PaymentOthersActivity.class, next);
                ((EditText) ((ViewGroup) plate.findViewById(R.id.inputPlate)).getChildAt(0)).setText("苏N12345");
                plate.findViewById(R.id.superButton).performClick();
                Intent arrears = shadowOf(plate).getNextStartedActivity();
                assertEquals(ArrearsPayActivity.class.getName(), arrears.getComponent().getClassName());
                assertEquals("苏N12345", arrears.getStringExtra("plate"));
                app.settle();
            }
        }
    }

    @Test
    public void newsDetailShowsTheNewsOrItsFailure() throws Exception {
        // N101 is in the served news and shows its title; N999 is not, and the content view shows
        // the failure text instead.
        NewsDetailActivity detail = app.open(NewsDetailActivity.class, new Intent().putExtra("code", "N101"));
        assertEquals("路内停车收费调整公告", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail = app.open(NewsDetailActivity.class, new Intent().putExtra("code", "N999"));
        assertEquals("资讯加载失败", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }
}
