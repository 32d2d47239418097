package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK's configuration. Nothing is sent anywhere.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
    }

    /**
     * Ignored here; Umeng toggles its logging.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
