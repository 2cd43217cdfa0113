/*
 * Where recordings live: rows in a database and files at storeDir/accountKey/md5.ts. Handed to
 * the checkAccess callback, which sets the account key.
 */
package com.belmetra.lib.commons.streamRecorder;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.List;

public interface RecordStore {
    /** Deletes the row and the file. */
    void delete(RecordData data);

    /** Inserts or replaces the row, tagged with the current account key. */
    void save(RecordData data);

    /** Publishes the current account's recordings whose file exists. */
    void reload();

    LiveData<List<RecordData>> getRecords();

    /** Sets the account whose folder (made if missing) holds the recordings. */
    void setAccountKey(String accountKey);

    /** Sets the recording directory on the chosen volume, made if missing. */
    void setStoreDir(String storeDir);

    /** True when no more than 10 MB are left on the volume. */
    boolean isDiskFull();

    /** The recording's file, or null until the store dir and account key are set. */
    File getFile(RecordData data);
}
