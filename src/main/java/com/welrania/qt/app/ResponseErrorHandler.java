/*
 * Turns a failed request's Throwable into a short Chinese message and shows it as a toast, after
 * passing the throwable's message to d.a.a_2. Unknown host, timeout, HTTP and parsing failures
 * each get their own text; anything else shows the default.
 */
package com.welrania.qt.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;


public class ResponseErrorHandler implements ResponseErrorListener {

    public ResponseErrorHandler() {
    }

    @Override
    public void handleResponseError(Context context, Throwable e) {
        d.a.a_2.a("Catch-Error").b(e.getMessage());

        String msg = "未知错误";
        // The checks run in order and the first matching type wins; an unmatched type keeps the
        // default text.
        if (e instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            msg = getHttpErrorMessage(httpException);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        ToastUtils.showToast(msg);
    }

    private String getHttpErrorMessage(HttpException e) {
        String msg;
        // Codes 500, 404, 403 and 307 get fixed texts. Any other code, for example 502, shows the
        // reason phrase from Retrofit's message().
        if (e.code() == 500) {
            msg = "服务器异常";
        } else if (e.code() == 404) {
            msg = "请求地址不存在";
        } else if (e.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (e.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = e.message();
        }
        return msg;
    }


}
