/*
 * Events of one recording, in order: onStart when the player's request arrives, onReady once the
 * source answered (open the file then), onData per chunk with the running byte count, onError on
 * failure, and onFinish always at the end.
 */
package com.belmetra.lib.commons.streamRecorder;

public interface RecordListener {
    void onStart(RecordData data);

    void onReady(RecordData data);

    void onData(RecordData data, byte[] buffer, long total);

    void onError(RecordData data, int httpCode, Throwable error);

    void onFinish(RecordData data);
}
