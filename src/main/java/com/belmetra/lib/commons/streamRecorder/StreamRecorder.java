/*
 * The recorder as the app sees it: one object (RecordController) that checks the recording
 * storage, records a live stream while the player pulls it through a local proxy, and keeps the
 * library of finished recordings. start only registers the proxy route; the recording runs while
 * a player reads data.proxyUrl and ends with stop.
 */
package com.belmetra.lib.commons.streamRecorder;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface StreamRecorder {
    /**
     * Asks for the storage permission and picks the volume; the callback gets the store and
     * Granted, MissDisk or Blocked. isAuto reaches the directory chooser when several volumes
     * exist.
     */
    void checkAccess(StoreCallback callback, boolean isAuto);

    /** The recorder keeps one listener; a later one replaces it. */
    void addListener(RecordListener listener);

    /** Registers data.proxyUrl and sets data.path; the player's request starts the recording. */
    void start(RecordData data, String userAgent);

    /** Stops the recording; the file and its row stay. */
    void stop(RecordData data);

    /** Stores the row of a recording whose file the listener has opened. */
    void notifyFileOpened(RecordData data);

    LiveData<List<RecordData>> getRecords();

    /** Lists again the recordings of the current account whose file exists. */
    void reload();

    /** Deletes the recording's row and file. */
    void delete(RecordData data);
}
