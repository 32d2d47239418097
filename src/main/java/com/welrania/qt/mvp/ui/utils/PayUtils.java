/*
 * Both pay methods call the SDK right away, then always open PayResultActivity with a boolean
 * "result" extra telling whether the SDK reported success.
 */
package com.welrania.qt.mvp.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.ui.activity.PayResultActivity;

/**
 * Hands a WeChat or Alipay order to its pay SDK and shows the SDK's answer on PayResultActivity.
 */
public class PayUtils {

    public static void payByWeChat(Activity activity, WeChatResponse order) {
        // The order counts as paid only when pay returns 0 for the order's prepay id.
        showResult(activity, IWXAPI.createWXAPI(activity, null).pay(order.getPrepayId()) == 0);
    }

    public static void payByAliPay(Activity activity, AliPayResponse order) {
        // The order counts as paid only when the SDK's result map has resultStatus exactly "9000";
        // any other status, or none, shows as unpaid.
        showResult(activity, "9000".equals(new PayTask(activity).payV2(order.getOrderInfo(), true).get("resultStatus")));
    }

    private static void showResult(Activity activity, boolean paid) {
        activity.startActivity(new Intent(activity, PayResultActivity.class).putExtra("result", paid));
    }
}
