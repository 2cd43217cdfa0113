/*
 * Result of StreamRecorder.checkAccess.
 */
package com.belmetra.lib.commons.streamRecorder;

public enum AccessStatus {
    /** No removable volume. */
    MissDisk,
    Granted,
    /** The storage permission was refused. */
    Blocked
}
