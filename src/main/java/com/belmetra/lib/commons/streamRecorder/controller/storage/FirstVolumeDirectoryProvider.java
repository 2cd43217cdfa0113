/*
 * Passes the first removable volume's directory to the consumer at once and ignores extra.
 */
package com.belmetra.lib.commons.streamRecorder.controller.storage;

import android.content.Context;

import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;

import java.io.File;
import java.util.function.Consumer;

public class FirstVolumeDirectoryProvider implements StreamRecorderConfig {
    protected final Context context;

    public FirstVolumeDirectoryProvider(Context context) {
        this.context = context;
    }

    /**
     * Throws IndexOutOfBoundsException when no removable volume exists; RecordController calls it
     * only after finding more than one.
     */
    @Override
    public void handle(Consumer<File> consumer, Object extra) {
        consumer.accept(RecordUtils.getRemovableStorageDirs(this.context).get(0));
    }
}
