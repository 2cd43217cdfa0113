/*
 * Builds the recorder for a source; null when the source cannot be classified.
 */
package com.belmetra.lib.commons.streamRecorder;

import java.util.Map;

public interface StreamRequestFactory {
    StreamRequest create(RecordData data, Map<String, String> headers, RecordListener listener);
}
