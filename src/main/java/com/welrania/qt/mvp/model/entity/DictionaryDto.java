/*
 * Lookup entry of three strings exposed by getters only; nothing in the class assigns the fields,
 * so they stay null unless filled reflectively.
 */
package com.welrania.qt.mvp.model.entity;

public class DictionaryDto {

    private String lookupName;
    private String lookupKey;
    private String lookupValue;

    public String getLookupName() {
        return lookupName;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public String getLookupValue() {
        return lookupValue;
    }
}
