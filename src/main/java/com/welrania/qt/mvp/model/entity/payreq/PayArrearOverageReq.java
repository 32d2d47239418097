/*
 * Request body for paying several arrears from the balance: user id, a list of arrear codes and a
 * payment password, all set only.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.util.List;

public class PayArrearOverageReq {

    private String userId;
    private List<String> arrearCode;
    private String payPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up here.
     */
    public void setArrearCode(List<String> arrearCode) {
        this.arrearCode = arrearCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
