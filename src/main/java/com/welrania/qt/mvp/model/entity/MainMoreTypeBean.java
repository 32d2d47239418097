/*
 * Pairs a resource id with a label for one grid cell; both are set once by the constructor.
 */
package com.welrania.qt.mvp.model.entity;

/**
 * Grid entry of MainMoreTypeAdapter; the adapter reads the public fields directly.
 */
public class MainMoreTypeBean {

    public int resId;
    public String name;

    public MainMoreTypeBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
