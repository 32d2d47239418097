/*
 * Read-only holder of a shared parking offer: car number, start and end time, cycle, and month,
 * week and day prices. All values are kept as strings, with getters only.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

/**
 * Shared parking data; read from the "detail" extra, hence Serializable.
 */
public class ShareParkCarBean implements Serializable {

    /**
     * With no declared serialVersionUID, changing any field here changes the default serialized
     * form that the extra is read with.
     */
    private String carNumber;
    private String startTime;
    private String endTime;
    private String cycle;
    private String mouthPrice;
    private String weekPrice;
    private String dayPrice;

    public String getCarNumber() {
        return carNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCycle() {
        return cycle;
    }

    public String getMouthPrice() {
        return mouthPrice;
    }

    public String getWeekPrice() {
        return weekPrice;
    }

    public String getDayPrice() {
        return dayPrice;
    }
}
