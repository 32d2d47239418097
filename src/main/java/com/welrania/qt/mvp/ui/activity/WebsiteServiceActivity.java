/*
 * Fills a list of service points from a JSON array bundled in the app's assets, with no network
 * call. k() returns null here and a(Message) ignores every message.
 */
package com.welrania.qt.mvp.ui.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrania.qt.mvp.temp.WebsiteServiceBean;
import com.welrania.qt.mvp.ui.adapter.WebsiteServiceAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The service points, from the data file the app ships (assets/website_service.json).
 */
public class WebsiteServiceActivity extends BaseListActivity {

    @Override
    protected String title() {
        return "服务网点";
    }

    @Override
    public b_2 k() {
        return null;
    }

    @Override
    protected void onCreateList() {
        WebsiteServiceAdapter adapter = new WebsiteServiceAdapter(this);
        recyclerView.setAdapter(adapter);
        // The reader decodes as UTF-8, and the try block closes it whether parsing succeeds or
        // not.
        try (Reader in = new InputStreamReader(getAssets().open("website_service.json"), "UTF-8")) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // WebsiteServiceBean objects rather than maps.
            List<WebsiteServiceBean> points = new Gson().fromJson(in, new TypeToken<List<WebsiteServiceBean>>() {
            }.getType());
            adapter.setData(points);
        } catch (IOException e) {
            // A missing or unreadable asset ends up here, and showList is called with true and the
            // empty-list text.
            showList(true, "暂无服务网点");
        }
    }

    @Override
    public void a(Message message) {
    }
}
