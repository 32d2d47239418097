/*
 * Robolectric tests of what the application sets up as it starts and of its shared request error
 * handler. The first checks that c_2.a returns a non-empty value for deviceToken. The second feeds
 * each kind of failure to handleError and expects exactly one new toast with the matching text.
 */
package com.welrania.qt.app;

import android.app.Application;

import com.welrania.qt.mvp.ui.utils.EmptyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.art.b.a_2;
import me.jessyan.art.b.c_2;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startingTheAppSetsUpPushAndStoresTheDeviceToken() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(EmptyUtils.isNotEmpty(c_2.a(app, "deviceToken")));
    }

    @Test
    public void everyKindOfRequestErrorGivesItsToast() {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair holds a failure and its expected toast text. For 502 the expected text is the
        // response message that httpError sets, status 502, while 500, 404, 403 and 307 each
        // expect a fixed text.
        Object[][] cases = {
                {new UnknownHostException(), "网络不可用"},
                {new SocketTimeoutException(), "请求网络超时"},
                {httpError(500), "服务器异常"},
                {httpError(404), "请求地址不存在"},
                {httpError(403), "请求被服务器拒绝"},
                {httpError(307), "请求被重定向到其他页面"},
                {httpError(502), "status 502"},
                {new com.google.gson.JsonParseException("bad"), "数据解析错误"},
                {new org.json.JSONException("bad"), "数据解析错误"},
                {new IOException("closed"), "未知错误"},
        };
        for (Object[] c : cases) {
            // Comparing counts before and after proves each failure shows exactly one toast, not
            // just that the latest text matches.
            int before = ShadowToast.shownToastCount();
            a_2.a(app).d().handleError((Throwable) c[0]);
            // The toast may be posted to the main looper, so the looper runs before the checks.
            idleMainLooper();
            assertEquals(before + 1, ShadowToast.shownToastCount());
            assertEquals(c[1], getTextOfLatestToast());
        }
    }

    private static HttpException httpError(int code) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("status " + code)
                .protocol(okhttp3.Protocol.HTTP_1_1).request(new okhttp3.Request.Builder().url("http://127.0.0.1/").build())
                .build();
        // Response.error needs a non-2xx raw response with a request attached, hence the builder
        // chain; the body is empty with no media type.
        return new HttpException(Response.error(ResponseBody.create(null, ""), raw));
    }
}
