/*
 * Holds the single Room database for the app, stored in the file "qt_db" and built on the first
 * getInstance call. The build registers the version 2 to 3 migration and falls back to recreating
 * the tables when no migration path fits.
 */
package com.welrania.qt.app.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

import me.jessyan.art.b.e;

public class AppDatabaseHolder {
    private static AppDatabase instance;

    /**
     * Adds twelve nullable TEXT columns to qt_message. Together with the six columns the version 2
     * table must already have, they make up the eighteen that AppDatabase_Impl checks after
     * migration.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2,3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE qt_message ADD COLUMN plate TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN in_time TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN out_time TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN pay_money TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN exta_info TEXT ");

            database.execSQL("ALTER TABLE qt_message ADD COLUMN section TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN berth TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN standard TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN custom TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN plateColor TEXT ");

            database.execSQL("ALTER TABLE qt_message ADD COLUMN spare_01 TEXT ");
            database.execSQL("ALTER TABLE qt_message ADD COLUMN spare_02 TEXT ");
        }
    };

    public static AppDatabase getInstance(Context context){
        // Double-checked lock: the outer check skips locking once the database is built, and the
        // inner one stops two first callers from building it twice. The application context is
        // used so no activity context is kept.
        if(instance == null){
            synchronized (AppDatabaseHolder.class){
                if(instance == null){
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static AppDatabase buildDatabase(Context context) {
        // Migrations run when an older file is opened. With fallbackToDestructiveMigration, a
        // version jump with no path, for example from 1 to 3, drops and recreates qt_message and
        // loses the stored messages instead of failing. The callbacks only pass the file path to
        // e.a.
        return Room.databaseBuilder(context,AppDatabase.class,"qt_db").
                        addCallback(new RoomDatabase.Callback(){
                            @Override
                            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                super.onCreate(db);
                                e.a("db的path------->"+db.getPath());
                            }

                            @Override
                            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                super.onOpen(db);
                                e.a("db的open_path------->"+db.getPath());
                            }
                        })
                        .
                                addMigrations(MIGRATION_2_3).
                                fallbackToDestructiveMigration()
                                .build();
    }
}
