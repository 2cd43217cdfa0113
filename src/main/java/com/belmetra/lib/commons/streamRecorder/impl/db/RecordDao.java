/*
 * Rows of record_data. insert replaces the row with the same id, or adds one when id is null.
 */
package com.belmetra.lib.commons.streamRecorder.impl.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belmetra.lib.commons.streamRecorder.RecordData;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {
    private final SupportSQLiteOpenHelper helper;

    RecordDao(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void delete(RecordData data) {
        // Deletes by id alone. A never-stored record has a null id, and "id = NULL" matches no
        // row, so nothing is deleted.
        helper.getWritableDatabase().delete("record_data", "id = ?", new Object[]{data.id});
    }

    /** Returns the row id. */
    public long insert(RecordData data) {
        ContentValues values = new ContentValues();
        // A null id is bound as NULL, so the AUTOINCREMENT key assigns a new id. A set id makes
        // CONFLICT_REPLACE overwrite that row.
        values.put("id", data.id);
        values.put("md5", data.md5);
        values.put("name", data.name);
        values.put("url", data.getUrl());
        values.put("size", data.size);
        values.put("duration", data.duration);
        values.put("created", data.created);
        values.put("identity", data.identity);
        // data.id is not updated here; a caller that needs the new id must copy the returned value
        // in.
        return helper.getWritableDatabase().insert("record_data", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public void insertAll(List<RecordData> list) {
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // The batch runs in one transaction, so an exception in any insert rolls back the whole
        // list.
        db.beginTransaction();
        try {
            for (RecordData data : list) {
                // insert asks the helper for the writable database again, and the helper returns
                // the one already open, so the write joins this transaction.
                insert(data);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A null identity matches no row, since "= NULL" is never true in SQL.
     */
    public List<RecordData> getByIdentity(String identity) {
        List<RecordData> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor c = helper.getReadableDatabase().query(
                "SELECT id, md5, name, url, size, duration, created, identity FROM record_data WHERE identity = ?",
                new Object[]{identity})) {
            while (c.moveToNext()) {
                RecordData data = new RecordData();
                // Indexes follow the SELECT list. size and duration are NOT NULL columns, so their
                // -1 placeholders come back as -1, not 0.
                data.id = c.getInt(0);
                data.md5 = c.getString(1);
                data.name = c.getString(2);
                data.setUrl(c.getString(3));
                data.size = c.getLong(4);
                data.duration = c.getLong(5);
                data.created = c.getLong(6);
                data.identity = c.getString(7);
                list.add(data);
            }
        }
        return list;
    }
}
