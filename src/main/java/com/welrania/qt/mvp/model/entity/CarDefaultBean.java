/*
 * Carries one string value, ctrlValue, read through its getter.
 */
package com.welrania.qt.mvp.model.entity;

public class CarDefaultBean {

    private String ctrlValue;

    public String getCtrlValue() {
        return ctrlValue;
    }
}
