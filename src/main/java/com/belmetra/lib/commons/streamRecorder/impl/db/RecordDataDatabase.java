/*
 * The recordings' database (record_data.db), opened through the SupportSQLite API.
 */
package com.belmetra.lib.commons.streamRecorder.impl.db;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class RecordDataDatabase {
    /**
     * The helper creates this file in the app's database directory.
     */
    static final String NAME = "record_data.db";
    private final RecordDao recordDao;

    /**
     * Private, so create is the only way to build one.
     */
    private RecordDataDatabase(SupportSQLiteOpenHelper helper) {
        recordDao = new RecordDao(helper);
    }

    public static RecordDataDatabase create(Context context) {
        // Schema version 1. onCreate runs only when the database file does not exist yet.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so a stale
                // RecordData.id cannot match a newer recording.
                db.execSQL("CREATE TABLE record_data (id INTEGER PRIMARY KEY AUTOINCREMENT, md5 TEXT, name TEXT,"
                        + " url TEXT, size INTEGER NOT NULL, duration INTEGER NOT NULL, created INTEGER NOT NULL,"
                        + " identity TEXT)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(context.getApplicationContext()).name(NAME).callback(callback).build();
        // The helper opens the file lazily, on RecordDao's first getWritableDatabase or
        // getReadableDatabase call.
        return new RecordDataDatabase(new FrameworkSQLiteOpenHelperFactory().create(configuration));
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }
}
