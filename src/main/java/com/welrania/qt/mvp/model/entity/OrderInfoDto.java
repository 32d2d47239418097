/*
 * Order details for display: codes, type and status, vehicle, place and times, plus the payable,
 * paid and coupon amounts, all as strings.
 */
package com.welrania.qt.mvp.model.entity;

public class OrderInfoDto {

    private String code;
    private String recordCode;
    private String orderType;
    private String orderStatus;
    private String recordSrc;
    private String plate;
    private String plateColor;
    private String address;
    private String createTime;
    private String actualParkTm;
    /**
     * The amounts stay strings, so any arithmetic among payableFee, payMoney and couponMoney must
     * parse them first.
     */
    private String payableFee;
    private String payMoney;
    private String couponMoney;

    public String getCode() {
        return code;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * orderStatus is the only field with a setter, so it is the one value callers can change after
     * the object is built.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRecordSrc() {
        return recordSrc;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getActualParkTm() {
        return actualParkTm;
    }

    public String getPayableFee() {
        return payableFee;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }
}
