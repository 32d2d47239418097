/*
 * Room database with the single qt_message table at schema version 3, reached only through
 * MessageDao.
 */
package com.welrania.qt.app.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.welrania.qt.app.room.dao.MessageDao;
import com.welrania.qt.app.room.entity.Message2;

@Database(entities = {Message2.class}, version = 3)
public abstract class AppDatabase extends RoomDatabase {
    public abstract MessageDao messageDao();

    @Override
    public void clearAllTables() {
        // Runs a raw DELETE on the writable database, which empties qt_message, the one entity
        // table.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `qt_message`");
    }
}
