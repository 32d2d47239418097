package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment. Billing is not rebuilt: no payment is made, and every
 * order answers unpaid (resultStatus 6001).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Always returns this fixed unpaid map, unlike the Alipay SDK, which runs the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "未支付");
        return result;
    }
}
