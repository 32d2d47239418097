/*
 * Extends MeizuPushReceiver and calls the library's handling first in both overrides. Afterwards
 * the receive event and the push id are passed to e.a.
 */
package com.welrania.qt.app.receiver;

import android.content.Context;
import android.content.Intent;

import me.jessyan.art.b.e;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        e.a("MeizuReceiver------------------------>");
    }

    @Override
    public void onRegister(Context context, String pushId) {
        super.onRegister(context, pushId);
        e.a("MeizuReceiver-----pushId------------------->"+pushId);
    }
}
