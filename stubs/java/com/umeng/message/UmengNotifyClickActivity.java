package com.umeng.message;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng push SDK's screen that a vendor channel opens for a clicked
 * notification: it hands its Intent to onMessage.
 */
public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(android.content.Intent intent) {
    }
}
