/*
 * Read-only news article with a title, time text and content, exposed by getters only.
 */
package com.welrania.qt.mvp.model.entity;

public class NewsDetailDto {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
