/*
 * Chooses the recording volume when several removable volumes exist: the consumer gets the
 * chosen directory. extra is checkAccess's isAuto flag.
 */
package com.belmetra.lib.commons.streamRecorder;

import java.io.File;
import java.util.function.Consumer;

public interface StreamRecorderConfig {
    void handle(Consumer<File> consumer, Object extra);
}
