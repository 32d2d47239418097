/*
 * Plain holder of a title, an address and a distance, all strings with getters only; unlike the
 * two beans beside it, it is not Serializable.
 */
package com.welrania.qt.mvp.temp;

public class WebsiteServiceBean {

    private String title;
    private String address;
    private String distance;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
