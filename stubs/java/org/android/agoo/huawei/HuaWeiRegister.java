package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Huawei push channel; the channel is a device service and is not rebuilt.
 */
public class HuaWeiRegister {
    public static void register(Application application) {
        Log.d("HuaWeiRegister", "Huawei channel registered for " + application.getPackageName());
    }
}
