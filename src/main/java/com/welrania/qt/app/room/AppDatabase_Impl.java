/*
 * Implements AppDatabase for Room at schema version 3 with one table, qt_message. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, validates and opens the schema, and hands
 * it to the configured SQLite open helper factory, which calls it when the file is created,
 * upgraded or opened. The identity hash stored in room_master_table is the same literal passed to
 * RoomOpenHelper, which compares the two on open. messageDao creates one MessageDaoImpl lazily and
 * shares it.
 */
package com.welrania.qt.app.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.welrania.qt.app.room.dao.MessageDao;
import com.welrania.qt.app.room.dao.MessageDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {

    /**
     * Declared volatile so that a DAO published by one thread is seen fully built by other threads
     * in messageDao.
     */
    private volatile MessageDao messageDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only qt_message is tracked, so observers are told of changes to that table alone.
        return new InvalidationTracker(this,"qt_message");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 is the schema version. A file at version 2 runs MIGRATION_2_3 from
        // AppDatabaseHolder, and then validateMigration checks the result.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs for a fresh file and after a destructive fallback. IF NOT EXISTS leaves an
                // existing table untouched.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `qt_message` (`msg_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `title` TEXT, `text` TEXT, `date` TEXT, `user_id` TEXT, `user_name` TEXT,"
                        + " `plate` TEXT, `plateColor` TEXT, `in_time` TEXT, `out_time` TEXT, `pay_money` TEXT, `exta_info` TEXT,"
                        + " `section` TEXT, `berth` TEXT, `standard` TEXT, `custom` TEXT, `spare_01` TEXT,"
                        + " `spare_02` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the one passed to RoomOpenHelper below. If either
                // literal changes on its own, opening the file fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, \"f98ba5e551244bc99ef8c90b7db33cf5\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called by the destructive fallback, so it removes every stored message.
                // room_master_table is not dropped here.
                _db.execSQL("DROP TABLE IF EXISTS `qt_message`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to the callbacks added through the builder, such as the one in
                // AppDatabaseHolder. The null check covers a builder with no callbacks.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }

                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and the invalidation tracker are set before the callbacks
                // run, so they are ready when a callback uses them.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }

                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Describes the eighteen expected columns. Only msg_id is non-null and the primary
                // key (position 1); the rest are nullable TEXT.
                HashMap<String, TableInfo.Column> _columnsQtmessage = new HashMap(18);
                _columnsQtmessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 1));
                _columnsQtmessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsQtmessage.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                _columnsQtmessage.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                _columnsQtmessage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsQtmessage.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
                _columnsQtmessage.put("plate", new TableInfo.Column("plate", "TEXT", false, 0));
                _columnsQtmessage.put("plateColor", new TableInfo.Column("plateColor", "TEXT", false, 0));
                _columnsQtmessage.put("in_time", new TableInfo.Column("in_time", "TEXT", false, 0));
                _columnsQtmessage.put("out_time", new TableInfo.Column("out_time", "TEXT", false, 0));
                _columnsQtmessage.put("pay_money", new TableInfo.Column("pay_money", "TEXT", false, 0));
                _columnsQtmessage.put("exta_info", new TableInfo.Column("exta_info", "TEXT", false, 0));
                _columnsQtmessage.put("section", new TableInfo.Column("section", "TEXT", false, 0));
                _columnsQtmessage.put("berth", new TableInfo.Column("berth", "TEXT", false, 0));
                _columnsQtmessage.put("standard", new TableInfo.Column("standard", "TEXT", false, 0));
                _columnsQtmessage.put("custom", new TableInfo.Column("custom", "TEXT", false, 0));
                _columnsQtmessage.put("spare_01", new TableInfo.Column("spare_01", "TEXT", false, 0));
                _columnsQtmessage.put("spare_02", new TableInfo.Column("spare_02", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysQtmessage = new HashSet(0);
                HashSet<TableInfo.Index> _indicesQtmessage = new HashSet(0);
                TableInfo _infoQtmessage = new TableInfo("qt_message", _columnsQtmessage, _foreignKeysQtmessage, _indicesQtmessage);
                TableInfo _existingQtmessage = TableInfo.read(_db, "qt_message");
                // After a migration the real table must match this description exactly, with no
                // foreign keys or indices. Any difference throws, and the database does not open.
                if (!_infoQtmessage.equals(_existingQtmessage)) {
                    throw new IllegalStateException("Migration didn't properly handle qt_message(com.welrania.qt.app.room.entity.MessageBean).\n Expected:\n" + _infoQtmessage + "\n Found:\n" + _existingQtmessage);
                }
            }
        }, "f98ba5e551244bc99ef8c90b7db33cf5");
        // The helper is created under configuration.name, which is "qt_db" when built through
        // AppDatabaseHolder.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public MessageDao messageDao() {
        // Double-checked: once the DAO exists, the volatile read avoids locking. Locking on this
        // makes concurrent first calls share one instance.
        if(messageDao != null){
            return messageDao;
        }else{
            synchronized (this){
                if(messageDao == null){
                    messageDao = new MessageDaoImpl(this);
                }
                return messageDao;
            }
        }
    }
}
