/*
 * Room entity for one stored push message, with its ids, display text and the parking fields that
 * came with the push.
 */
package com.welrania.qt.app.room.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A push message kept in qt_message.
 */
@Entity(tableName = "qt_message")
public class Message2 {
    /**
     * Room assigns msg_id on insert when it is 0, so new rows are inserted with msgId left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "msg_id")
    public int msgId;
    public String title;
    public String text;
    /**
     * Stored as text; findByUserId sorts on this column.
     */
    public String date;
    /**
     * This is the column that MessageDao.findByUserId filters on.
     */
    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "user_name")
    public String userName;
    public String plate;
    public String plateColor;
    @ColumnInfo(name = "in_time")
    public String inTime;
    @ColumnInfo(name = "out_time")
    public String outTime;
    @ColumnInfo(name = "pay_money")
    public String payMoney;
    /**
     * The column name exta_info is part of the stored schema, so renaming it needs a database
     * migration.
     */
    @ColumnInfo(name = "exta_info")
    public String extaInfo;
    public String section;
    public String berth;
    public String standard;
    public String custom;
    @ColumnInfo(name = "spare_01")
    public String spare01;
    @ColumnInfo(name = "spare_02")
    public String spare02;
}
