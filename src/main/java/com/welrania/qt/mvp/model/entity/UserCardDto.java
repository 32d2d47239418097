/*
 * Read-only purchased card: id, vehicle plate and colour, price, type, range and its validity
 * window, all held as strings.
 */
package com.welrania.qt.mvp.model.entity;

public class UserCardDto {

    private String id;
    private String plate;
    private String plateColor;
    private String price;
    private String type;
    private String range;
    /**
     * validTime and invalidTime bound the card's period as text, so compare them only after
     * parsing.
     */
    private String validTime;
    private String invalidTime;

    public String getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getRange() {
        return range;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }
}
