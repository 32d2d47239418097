package com.welrania.qt.mvp.model.entity;

/**
 * Grid entry of MainMoreTypeAdapter; the adapter reads the public fields directly.
 */
public class MainMoreTypeBean {

    public int resId;
    public String name;
}
