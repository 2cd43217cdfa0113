/*
 * Callback of StreamRecorder.checkAccess.
 */
package com.belmetra.lib.commons.streamRecorder;

public interface StoreCallback {
    /**
     * The store comes with every status; only Granted means a volume and the permission were both
     * available.
     */
    void onReady(RecordStore store, AccessStatus status);
}
