/*
 * Request body for paying a parking-in order from the balance: user id, boPkinCode and payment
 * password, each set through a setter.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PayParklotOverageReq {

    private String userId;
    private String boPkinCode;
    private String payPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
