/*
 * Request body pairing a user id with a boPkinCode, built through setters only.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayParklotReq {

    private String userId;
    private String boPkinCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }
}
