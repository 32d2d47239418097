/*
 * Read-only parking record mixing value types: string ids and status, a long time, a double
 * payMoney, and int isVip and isOwn.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkingRecordDto {

    private String parkingRecordId;
    private String type;
    private String recordStatus;
    private String plate;
    private String plateColor;
    private String stopping;
    private String berthCode;
    private String startTime;
    /**
     * time is a long, unlike the string time fields in the other records.
     */
    private long time;
    /**
     * payMoney is a double, so sums such as 0.1 + 0.2 do not come to exactly 0.3; format the value
     * before showing it.
     */
    private double payMoney;
    /**
     * isVip and isOwn are ints rather than booleans, so callers compare them with numbers;
     * PaySectionReq.setIsOwn takes a String instead.
     */
    private int isVip;
    private int isOwn;

    public String getParkingRecordId() {
        return parkingRecordId;
    }

    public String getType() {
        return type;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getStopping() {
        return stopping;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getTime() {
        return time;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsOwn() {
        return isOwn;
    }
}
