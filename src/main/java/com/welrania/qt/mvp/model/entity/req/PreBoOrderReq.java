/*
 * Request body for a parking order: user id, parking record code, plate and its colour, parking
 * and start times, and the receivable fee. Each value is set through its own setter, and the class
 * has no getters.
 */
package com.welrania.qt.mvp.model.entity.req;

public class PreBoOrderReq {

    private String userId;
    private String parkingRecordCode;
    private String plate;
    private String plateColor;
    private String parkingTime;
    private String startTime;
    /**
     * An int, so the fee must be a whole number; it stays 0 if setReceivableFee is never called.
     */
    private int receivableFee;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setParkingRecordCode(String parkingRecordCode) {
        this.parkingRecordCode = parkingRecordCode;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setParkingTime(String parkingTime) {
        this.parkingTime = parkingTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setReceivableFee(int receivableFee) {
        this.receivableFee = receivableFee;
    }
}
