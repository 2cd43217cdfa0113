/*
 * Answers the recorder's file request by opening the navigator's file picker and handing the
 * chosen File to the given consumer.
 */
package com.belmetra.apps.cherry.common.task;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;

import java.io.File;
import java.util.function.Consumer;

public class RecordFileSource implements StreamRecorderConfig {

    protected ErrorAwareNavigator storage;

    public RecordFileSource(ErrorAwareNavigator storage) {
        this.storage = storage;
    }

    @Override
    public void handle(Consumer<File> callback, Object parent) {
        // parent must be a Boolean, or the cast throws ClassCastException.
        storage.openFilePicker((Boolean) parent, callback);
    }
}
