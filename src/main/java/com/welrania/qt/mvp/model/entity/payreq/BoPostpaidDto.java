/*
 * Post-paid order with its own code, a parking-in code, a record code, an amount and an int type;
 * every field has both a setter and a getter.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.io.Serializable;

/**
 * Post-paid order; passed to UserPayActivity as the "boPostpaidDto" extra, hence Serializable.
 */
public class BoPostpaidDto implements Serializable {

    private String boPostpaidCode;
    private String boPkinCode;
    private String recordCode;
    /**
     * payMoney is text; nothing here parses or checks it.
     */
    private String payMoney;
    /**
     * type is an int and is 0 when never set, unlike the string fields, which stay null.
     */
    private int type;

    public String getBoPostpaidCode() {
        return boPostpaidCode;
    }

    public void setBoPostpaidCode(String boPostpaidCode) {
        this.boPostpaidCode = boPostpaidCode;
    }

    public String getBoPkinCode() {
        return boPkinCode;
    }

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * The setters store values as given, so a caller must set every field it needs before the
     * object is passed on.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public int getType() {
        return type;
    }
}
