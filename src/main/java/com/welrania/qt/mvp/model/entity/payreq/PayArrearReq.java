/*
 * Request body naming a user and the list of arrear codes to pay, with setters only.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.util.List;

public class PayArrearReq {

    private String userId;
    private List<String> arrearCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setArrearCode(List<String> arrearCode) {
        this.arrearCode = arrearCode;
    }
}
