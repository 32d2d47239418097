/*
 * Request body carrying a user id and a record code, each set through its own setter, with no
 * getters.
 */
package com.welrania.qt.mvp.model.entity.req;

public class BoPkinPreReq {

    private String userId;
    private String recordCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }
}
