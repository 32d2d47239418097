package com.welrania.qt.mvp.model.entity;

/**
 * A reply with a page of a list, shaped as BaseJson.
 */
public class HttpTwoResult<T> extends BaseJson<T> {
}
