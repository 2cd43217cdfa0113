/*
 * Kinds of source: a continuous HTTP stream, or an HLS playlist.
 */
package com.belmetra.lib.commons.streamRecorder;

public enum StreamType {
    LiveStream,
    M3U8
}
