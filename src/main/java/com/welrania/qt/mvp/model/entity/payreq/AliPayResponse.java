/*
 * Holds one orderInfo string, set by reflection and read through its getter.
 */
package com.welrania.qt.mvp.model.entity.payreq;

/**
 * An Alipay order, handed to the Alipay SDK.
 */
public class AliPayResponse {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
