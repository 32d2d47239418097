package com.welrania.qt.mvp.model.entity;

/**
 * A parking lot record, shown as a road one is.
 */
public class ParklotRecordHisPageDto extends SectionRecordHisPageDto {
}
