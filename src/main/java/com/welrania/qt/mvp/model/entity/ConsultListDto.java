/*
 * A category's code and title, read-only; both stay null unless set reflectively.
 */
package com.welrania.qt.mvp.model.entity;

/**
 * A news category.
 */
public class ConsultListDto {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
