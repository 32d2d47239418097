/*
 * Read-only history record of plate, name, charge start and status; ParklotRecordHisPageDto reuses
 * it unchanged by extending it.
 */
package com.welrania.qt.mvp.model.entity;

public class SectionRecordHisPageDto {
    private String plate;
    private String name;
    private String chargeStartTime;
    /**
     * recordStatus is a free string that nothing here checks.
     */
    private String recordStatus;

    public String getPlate() {
        return plate;
    }

    public String getName() {
        return name;
    }

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public String getRecordStatus() {
        return recordStatus;
    }
}
