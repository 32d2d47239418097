/*
 * Read-only unpaid parking record: arrear code, plate, name, start and end times, and the amount
 * owed.
 */
package com.welrania.qt.mvp.model.entity;

public class ParkingArrearRecordDto {
    private String arrearCode;
    private String plate;
    private String name;
    private String startTime;
    private String endTime;
    /**
     * The owed amount is a string, so adding up several records means parsing each one first.
     */
    private String arrearMoney;

    public String getArrearCode() {
        return arrearCode;
    }

    public String getPlate() {
        return plate;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getArrearMoney() {
        return arrearMoney;
    }
}
