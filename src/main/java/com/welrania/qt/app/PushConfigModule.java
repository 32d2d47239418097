/*
 * Sets up Umeng push for the application when a(Application) runs. It initialises the SDK,
 * registers the device, installs the app's message and click handlers, then registers the Meizu
 * and Huawei channels. The other two callbacks are empty. Registration reports back
 * asynchronously, so the device token is only handled inside the callback.
 */
package com.welrania.qt.app;

import android.app.Application;
import android.content.Context;

import com.welrania.qt.mvp.ui.utils.EmptyUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import me.jessyan.art.b.e;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;

public class PushConfigModule implements me.jessyan.art.base.a.e {
    @Override
    public void a(Context context) {

    }

    @Override
    public void a(Application application) {
        initUmeng(application);
    }

    @Override
    public void b(Application application) {

    }

    private void initUmeng(Application application) {
        // Runs before PushAgent is obtained, so the agent is fetched and registered on an
        // initialised SDK.
        UMConfigure.init(application,"YOUR_UMENG_APP_KEY","Umeng",
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(application);
        UMConfigure.setLogEnabled(false);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                // Only a non-empty token is handed to c_2.a under the key "deviceToken". A null or
                // empty token is only passed to e.a.
                if (EmptyUtils.isNotEmpty(deviceToken)){
                    me.jessyan.art.b.c_2.a(application.getApplicationContext(),"deviceToken",deviceToken);
                    e.a("友盟用户设备id--------->"+deviceToken);
                }else{
                    e.a("友盟用户设备id----回调为null----->");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // The failure code and message are not passed on; only a fixed string goes to e.a.
                e.a("友盟用户设备id------失败--->");
            }
        });

        // Incoming messages go to PushMessageHandler and notification taps go to
        // MessageClickHandler.
        mPushAgent.setMessageHandler(new PushMessageHandler());

        mPushAgent.setNotificationClickHandler(new MessageClickHandler());


        MeizuRegister.register(application,"YOUR_MEIZU_APP_ID","YOUR_MEIZU_APP_KEY");

        HuaWeiRegister.register(application);


    }


}
