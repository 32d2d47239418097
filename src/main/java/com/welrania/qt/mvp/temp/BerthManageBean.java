/*
 * Read-only holder of a berth listing: title, address, hire count, total price, berth code, start
 * and end time, cycle, and hire prices by month, week and day. Every value, prices included, is a
 * String, so callers must parse or format them themselves. There are getters only and no setters
 * or constructor.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

/**
 * Berth management data; read from the "manageBean" extra, hence Serializable.
 */
public class BerthManageBean implements Serializable {

    private String title;
    /**
     * With Serializable and no declared serialVersionUID, these field names and types make up the
     * default serialized form. Renaming or retyping any of them breaks reading objects written in
     * the old form.
     */
    private String adress;
    private String hireNum;
    private String totlePrice;
    private String berthCode;
    private String startTime;
    private String endTime;
    private String cicle;
    private String mouthHire;
    private String weekHire;
    private String dayHire;

    public String getTitle() {
        return title;
    }

    public String getAdress() {
        return adress;
    }

    public String getHireNum() {
        return hireNum;
    }

    public String getTotlePrice() {
        return totlePrice;
    }

    public String getBerthCode() {
        return berthCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCicle() {
        return cicle;
    }

    public String getMouthHire() {
        return mouthHire;
    }

    public String getWeekHire() {
        return weekHire;
    }

    public String getDayHire() {
        return dayHire;
    }
}
