package org.android.agoo.mezu;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Meizu push channel: registering hands a push id to the app's
 * MeizuPushReceiver through a broadcast, as the channel does.
 */
public class MeizuRegister {
    /**
     * Ignores appKey, which Meizu's push registration needs.
     */
    public static void register(Context context, String appId, String appKey) {
        context.sendBroadcast(new Intent(MeizuPushReceiver.ACTION_REGISTER)
                .setPackage(context.getPackageName())
                .putExtra(MeizuPushReceiver.EXTRA_PUSH_ID, UUID.nameUUIDFromBytes((appId + context.getPackageName()).getBytes()).toString()));
    }
}
