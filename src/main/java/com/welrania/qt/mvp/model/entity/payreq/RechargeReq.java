/*
 * Request body for a recharge: the user id and the amount as a string, set only.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class RechargeReq {

    private String userId;
    private String rechargeMoney;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
