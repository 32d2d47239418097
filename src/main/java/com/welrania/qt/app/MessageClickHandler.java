/*
 * Passes a tapped notification's custom field to e.a, then defers to the push SDK's default
 * handling.
 */
package com.welrania.qt.app;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import me.jessyan.art.b.e;

/**
 * A click on a push notification opens the app.
 */
public class MessageClickHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage msg) {
        e.a("通知点击------------->" + msg.custom);
        // Calling super keeps the SDK's own launch step after the custom field is passed on.
        super.launchApp(context, msg);
    }
}
