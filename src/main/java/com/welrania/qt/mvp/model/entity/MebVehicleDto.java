/*
 * Read-only vehicle record: plate and plate colour, a panorama value, a system time, the owner
 * name and an approval status.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

/**
 * Member vehicle; passed to CarAuthenticationActivity as the "MebVehicleDto" extra, hence Serializable.
 */
public class MebVehicleDto implements Serializable {

    private String plate;
    private String plateColor;
    private String panorama;
    private String sysTime;
    /**
     * With no naming annotation, a name-based mapper fills this field only from a key spelled
     * owenerName.
     */
    private String owenerName;
    private String approvalStatus;

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPanorama() {
        return panorama;
    }

    public String getSysTime() {
        return sysTime;
    }

    public String getOwenerName() {
        return owenerName;
    }

    /**
     * approvalStatus is a free string; nothing here limits it to known values.
     */
    public String getApprovalStatus() {
        return approvalStatus;
    }
}
