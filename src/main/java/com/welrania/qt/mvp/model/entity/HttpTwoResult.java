package com.welrania.qt.mvp.model.entity;

/**
 * A reply with a page of a list: code, msg, data and the list's whole size.
 */
public class HttpTwoResult<T> extends BaseJson<T> {
    private int recordsTotal;

    public int getRecordsTotal() {
        return recordsTotal;
    }
}
