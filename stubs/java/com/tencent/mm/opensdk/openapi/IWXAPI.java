package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat pay SDK. Billing is not rebuilt: no payment is made, and every order
 * answers unpaid (error code -2, cancelled).
 */
public class IWXAPI {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }

    public int pay(String prepayId) {
        return -2;
    }
}
