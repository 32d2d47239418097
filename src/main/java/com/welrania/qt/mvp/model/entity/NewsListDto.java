/*
 * One news list entry with a flag, an int assetsUrl, a picture string and a code.
 */
package com.welrania.qt.mvp.model.entity;

public class NewsListDto {

    private boolean flag;
    /**
     * Despite its name this is an int, not a URL string.
     */
    private int assetsUrl;
    private String pic;
    private String code;

    public boolean isFlag() {
        return flag;
    }

    public int getAssetsUrl() {
        return assetsUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getCode() {
        return code;
    }
}
