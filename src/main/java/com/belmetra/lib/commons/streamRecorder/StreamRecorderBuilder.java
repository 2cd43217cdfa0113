/*
 * Builds the recorder: a DiskRecordStore, the recorders' factory and the RecordController, whose
 * proxy listens on a free loopback port. Without a config the first removable volume is taken
 * when several exist.
 */
package com.belmetra.lib.commons.streamRecorder;

import android.content.Context;

import com.belmetra.lib.commons.streamRecorder.controller.RecordController;
import com.belmetra.lib.commons.streamRecorder.controller.storage.DiskRecordStore;
import com.belmetra.lib.commons.streamRecorder.controller.storage.FirstVolumeDirectoryProvider;
import com.belmetra.lib.commons.streamRecorder.recorders.DefaultRecorderFactory;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public class StreamRecorderBuilder {
    protected final Context context;
    protected StreamRecorderConfig config;
    /**
     * May stay null; it is handed unchanged to both the recorder factory and the controller.
     */
    protected IHttpClient httpClient;

    protected StreamRecorderBuilder(Context context) {
        // Only the application context is kept, so the long-lived recorder holds no activity.
        this.context = context.getApplicationContext();
    }

    public static StreamRecorderBuilder newBuilder(Context context) {
        return new StreamRecorderBuilder(context);
    }

    public StreamRecorderBuilder setConfig(StreamRecorderConfig config) {
        this.config = config;
        return this;
    }

    public StreamRecorderBuilder setHttpClient(IHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public StreamRecorder build() {
        // Each build makes its own store, and the same instance goes to the factory and the
        // controller, so both see one account key and directory.
        RecordStore store = new DiskRecordStore(context);
        // A config given to setConfig serves as the directory chooser; without one,
        // FirstVolumeDirectoryProvider takes its place.
        StreamRecorderConfig directoryProvider = config != null ? config : new FirstVolumeDirectoryProvider(context);
        return new RecordController(context, 0, httpClient, store, new DefaultRecorderFactory(store, httpClient),
                directoryProvider);
    }
}
