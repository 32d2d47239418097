/*
 * Request body made of user id, record code, post-paid code, payment password and isOwn, all set
 * through setters.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class PaySectionOverageReq {

    private String userId;
    private String recordCode;
    private String boPostpaidCode;
    private String payPwd;
    private String isOwn;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setBoPostpaidCode(String boPostpaidCode) {
        this.boPostpaidCode = boPostpaidCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    /**
     * isOwn is a String here, while ParkingRecordDto exposes isOwn as an int, so callers convert
     * it when copying.
     */
    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }
}
