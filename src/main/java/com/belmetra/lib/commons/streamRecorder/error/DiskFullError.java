/*
 * Reported by RecordController with code 599 when it refuses to start a recording.
 */
package com.belmetra.lib.commons.streamRecorder.error;

public class DiskFullError extends RecordError {
    public DiskFullError(String message) {
        super(message);
    }
}
