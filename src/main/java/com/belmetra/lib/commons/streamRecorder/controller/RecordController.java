/*
 * Drives recording. checkAccess leads to selectStorageDir, which fixes rootDir, hands the record
 * directory to storage and reports an AccessStatus through StoreCallback.onReady. startRecording
 * stops every running request and registers the new action with the ProxyServer; executeAction
 * later builds and starts the StreamRequest for it on a worker thread. The tasks map and
 * cancelledActions set are shared by these paths and by stop, while listing and deleting records
 * pass straight to RecordStore.
 */
package com.belmetra.lib.commons.streamRecorder.controller;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.streamRecorder.AccessStatus;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordListener;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StoreCallback;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;
import com.belmetra.lib.commons.streamRecorder.StreamRecorderConfig;
import com.belmetra.lib.commons.streamRecorder.StreamRequest;
import com.belmetra.lib.commons.streamRecorder.StreamRequestFactory;
import com.belmetra.lib.commons.streamRecorder.proxy.ProxyServer;
import com.belmetra.lib.commons.streamRecorder.error.DiskFullError;
import com.belmetra.lib.commons.streamRecorder.error.RecordError;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.blankj.utilcode.util.PermissionUtils;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordController implements StreamRecorder {
    protected static final QLog log = QLog.build(RecordController.class);
    protected final Context context;
    protected final RecordStore storage;
    protected final IHttpClient httpClient;
    protected final ProxyServer dispatcher;
    protected final StreamRequestFactory taskFactory;
    /**
     * Runs the recordings, as the copy loops block; the proxy's single server thread only
     * dispatches requests and writes.
     */
    protected final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Running request per action name. startRecording empties it, so normally at most one entry is
     * live.
     */
    protected Map<String, StreamRequest> tasks = new ConcurrentHashMap<>();
    /**
     * Actions whose recording was stopped; executeAction skips them until they are started
     * again.
     */
    protected Set<String> cancelledActions = ConcurrentHashMap.newKeySet();
    protected RecordListener callback;
    /**
     * Path of the chosen volume. It stays null until one is picked and is null again when no
     * removable volume exists.
     */
    protected String rootDir;
    protected StreamRecorderConfig directoryProvider;

    public RecordController(Context context, int port, IHttpClient httpClient, RecordStore storage,
                            StreamRequestFactory factory, StreamRecorderConfig callback) {
        this.context = context;
        this.httpClient = httpClient;
        this.dispatcher = new ProxyServer();
        this.dispatcher.listen(port);
        this.storage = storage;
        this.taskFactory = factory;
        this.directoryProvider = callback;
    }

    @Override
    public void delete(RecordData data) {
        storage.delete(data);
    }

    @Override
    public void notifyFileOpened(RecordData data) {
        storage.save(data);
    }

    @Override
    public void reload() {
        storage.reload();
    }

    @Override
    public LiveData<List<RecordData>> getRecords() {
        return storage.getRecords();
    }

    /**
     * Stops a recording and leaves storage untouched. The action is marked cancelled first, so a
     * later handler call for it returns early; null data or an empty action name does nothing.
     */
    @Override
    public void stop(RecordData data) {
        if (null == data) return;
        String action = data.getActionName();
        if (TextUtils.isEmpty(action)) return;
        cancelledActions.add(action);
        dispatcher.removeAction("GET", action);
        StreamRequest task = tasks.remove(action);
        if (null == task) return;
        task.cancel();
    }

    @Override
    public void addListener(RecordListener listener) {
        callback = listener;
    }

    @Override
    public void checkAccess(StoreCallback storeCallback, boolean isAuto) {
        // When both storage permissions are granted, the directory is chosen at once. Otherwise
        // the permission request's callback carries the result to onPermissionResult, so onReady
        // arrives later.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectStorageDir(true, storeCallback, isAuto);
        } else {
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback((isAllGranted, granted, deniedForever, denied) -> {
                        onPermissionResult(storeCallback, isAuto, isAllGranted, granted, deniedForever, denied);
                    })
                    .request();
        }
    }

    @Override
    public void start(RecordData data, String userAgent) {
        // Starts a recording whose only extra header is User-Agent.
        startRecording(data, new HashMap<String, String>() {{
            put("User-Agent", userAgent);
        }});
    }


    /**
     * Only isAllGranted is used, so a partial grant ends as Blocked.
     */
    private void onPermissionResult(StoreCallback storeCallback, Object extra, boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
        selectStorageDir(isAllGranted, storeCallback, extra);
    }

    /**
     * Every branch ends in storeCallback.onReady. It reports MissDisk with rootDir cleared when
     * there is no volume, Granted once storage has the record directory, and Blocked without
     * permission. With several volumes it may wait on directoryProvider.
     */
    protected void selectStorageDir(boolean isAllGranted, StoreCallback storeCallback, Object extra) {
        if (isAllGranted) {
            List<File> dirs = RecordUtils.getRemovableStorageDirs(context);
            if (dirs.isEmpty()) {
                this.rootDir = null;
                storeCallback.onReady(storage, AccessStatus.MissDisk);
            } else if (dirs.size() == 1) {
                this.rootDir = dirs.get(0).getPath();
                storage.setStoreDir(getRecordDir());
                storeCallback.onReady(storage, AccessStatus.Granted);
            } else {
                // A previous rootDir is kept if it still matches a volume path. For example,
                // rootDir /storage/A with volumes /storage/A and /storage/B keeps A and reports
                // Granted at once.
                boolean notExists = true;
                if (rootDir != null) {
                    for (File dir : dirs)
                        if (Objects.equals(dir.getPath(), rootDir)) notExists = false;
                }

                // Several volumes and the previous one is gone: let the provider pick one
                if (notExists) {
                    directoryProvider.handle((file) -> onDirectorySelected(storeCallback, file), extra);
                } else {
                    storage.setStoreDir(getRecordDir());
                    storeCallback.onReady(storage, AccessStatus.Granted);
                }
            }
        } else {
            storeCallback.onReady(storage, AccessStatus.Blocked);
        }
    }

    private void onDirectorySelected(StoreCallback storeCallback, File file) {
        this.rootDir = file.getPath();
        storage.setStoreDir(getRecordDir());
        storeCallback.onReady(storage, AccessStatus.Granted);
    }

    /**
     * Example: rootDir /storage/A and package pkg give
     * /storage/A/Android/data/pkg/files/StreamRecorder.
     */
    protected String getRecordDir() {
        return String.format("%s/Android/data/%s/files/%s", this.rootDir, this.context.getPackageName(), "StreamRecorder");
    }

    public void startRecording(RecordData data, Map<String, String> headers) {
        // On a full disk the listener gets 599 with DiskFullError, and nothing is registered.
        if (storage.isDiskFull()) {
            RecordListener callback = this.callback;
            if (null != callback)
                callback.onError(data, 599, new DiskFullError("Disk is Full"));
            return;
        }
        String action = data.getActionName();
        // proxyUrl is the dispatcher's base URL followed by the action name.
        data.proxyUrl = dispatcher.getBaseUrl() + action;
        data.path = storage.getFile(data).getPath();
        // Cancels every running request and marks its action cancelled, so only one recording runs
        // and late handler calls for old actions are ignored.
        for (Map.Entry<String, StreamRequest> task : this.tasks.entrySet()) {
            cancelledActions.add(task.getKey());
            task.getValue().cancel();
        }
        tasks.clear();
        // The action itself is live again, also when this data was recorded and stopped before.
        cancelledActions.remove(action);
        dispatcher.get(action, (handler, response) ->
                executor.execute(() -> executeAction(action, data, headers, handler, response)));
    }

    /**
     * Runs on a worker thread when the dispatcher handles a registered action. The finally block
     * always ends the response on the server thread and logs, even after the early return for a
     * cancelled action.
     */
    private void executeAction(String action, RecordData data, Map<String, String> headers, AsyncHttpServerRequest handler, AsyncHttpServerResponse response) {
        try {
            log.e("Start, action: " + action + ", url: " + data.getUrl());
            if (cancelledActions.contains(action)) {
                log.e("Ignore, action: " + action);
                return;
            }
            if (null != this.callback)
                this.callback.onStart(data);

            // A request left under the same action is cancelled so only the new one keeps running.
            StreamRequest obsoleteTask = tasks.get(action);
            if (obsoleteTask != null)
                obsoleteTask.cancel();
            // A null request from the factory becomes a RecordError, which the ApiError branch
            // answers with 599.
            StreamRequest request = taskFactory.create(data, headers, callback);
            if (request == null)
                throw new RecordError("Failure to parse the type of the media for Stream Recorder");
            tasks.put(action, request);
            if (cancelledActions.contains(action)) {
                tasks.remove(action, request);
                log.e("Ignore, action: " + action);
                return;
            }
            request.start(handler, response);
        } catch (HttpCodeError e) {
            log.e(e);
            response.code(e.getHttpCode());
        } catch (ApiError e) {
            log.e(e);
            response.code(599);
        } finally {
            RecordUtils.runOnServer(response.getServer(), response::end);
            log.e("end, action: " + action);
        }
    }

}
