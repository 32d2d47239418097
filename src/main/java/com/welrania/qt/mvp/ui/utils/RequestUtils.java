/*
 * Request helpers: the stored sign-in token and a JSON request body.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {

    /**
     * The signed-in user's token, kept in the preferences under "token"; null when signed out.
     */
    public static String getToken(Context context) {
        return me.jessyan.art.b.c_2.a(context, "token");
    }

    public static RequestBody toRequestBody(String json) {
        // The text goes in as given, with the application/json UTF-8 type; it is not checked to be
        // valid JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
