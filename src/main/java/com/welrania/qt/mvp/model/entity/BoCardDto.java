/*
 * Holds a card order's code and amount, filled through setters and read back by the screen that
 * receives it.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

/**
 * Card business order; passed to CardPayActivity as the "boCardDto" extra, hence Serializable.
 */
public class BoCardDto implements Serializable {

    private String boCardCode;
    /**
     * The amount is kept as a String; nothing here parses or checks it.
     */
    private String payMoney;

    public void setBoCardCode(String boCardCode) {
        this.boCardCode = boCardCode;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getBoCardCode() {
        return boCardCode;
    }

    public String getPayMoney() {
        return payMoney;
    }
}
