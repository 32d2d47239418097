/*
 * Holds one balance value as a string, set only by reflection.
 */
package com.welrania.qt.mvp.model.entity;

/**
 * The wallet balance, in yuan.
 */
public class OverageDto {
    private String overage;

    public String getOverage() {
        return overage;
    }
}
