/*
 * Holds the prepay id of a WeChat pay order; it has only a getter, so the value is filled from
 * outside the class.
 */
package com.welrania.qt.mvp.model.entity.payreq;

/**
 * A WeChat pay order, handed to the WeChat pay SDK.
 */
public class WeChatResponse {
    private String prepayId;

    public String getPrepayId() {
        return prepayId;
    }
}
