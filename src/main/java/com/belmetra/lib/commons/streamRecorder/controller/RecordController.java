/*
 * Drives recording. initialize leads to selectStorageDir, which fixes rootDir, hands the record
 * directory to storage and reports a PermissionState through StoreCallback.onReady. startRecording
 * stops every running request and registers the new action with the ProxyServer; executeAction
 * later builds and starts the StreamRequest for it. The tasks map and cancelledActions set are
 * shared by these paths and by delete, while listing and updating records pass straight to
 * RecordStore.
 */
package com.belmetra.lib.commons.streamRecorder.controller;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.streamRecorder.FileCallback;
import com.belmetra.lib.commons.streamRecorder.PermissionState;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.RecordListener;
import com.belmetra.lib.commons.streamRecorder.RecordManager;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StoreCallback;
import com.belmetra.lib.commons.streamRecorder.StreamRequest;
import com.belmetra.lib.commons.streamRecorder.StreamRequestFactory;
import com.belmetra.lib.commons.streamRecorder.proxy.ProxyServer;
import com.belmetra.lib.commons.streamRecorder.error.DiskFullError;
import com.belmetra.lib.commons.streamRecorder.error.RecordError;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;
import com.blankj.utilcode.util.PermissionUtils;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RecordController implements RecordManager {
    protected static final QLog log = QLog.build(RecordController.class);
    protected final Context context;
    protected final RecordStore storage;
    protected final IHttpClient httpClient;
    protected final ProxyServer dispatcher;
    protected final StreamRequestFactory taskFactory;
    /**
     * Running request per action name. startRecording empties it, so normally at most one entry is
     * live.
     */
    protected HashMap<String, StreamRequest> tasks = new HashMap<>();
    /**
     * Names are only ever added, so an action cancelled once is skipped by executeAction for the
     * rest of the controller's life.
     */
    protected HashSet<String> cancelledActions = new HashSet<>();
    protected RecordListener callback;
    /**
     * Path of the chosen volume. It stays null until one is picked and is null again when no
     * removable volume exists.
     */
    protected String rootDir;
    protected FileCallback directoryProvider;

    public RecordController(Context context, int port, IHttpClient httpClient, RecordStore storage,
                            StreamRequestFactory factory, FileCallback callback) {
        this.context = context;
        this.httpClient = httpClient;
        this.dispatcher = new ProxyServer();
        this.dispatcher.listen(port);
        this.storage = storage;
        this.taskFactory = factory;
        this.directoryProvider = callback;
    }

    @Override
    public void add(RecordData data) {
        storage.add(data);
    }

    @Override
    public void update(RecordData data) {
        storage.update(data);
    }

    @Override
    public void clear() {
        storage.clear();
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
    public void delete(RecordData data) {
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
    public void setListener(RecordListener listener) {
        callback = listener;
    }

    @Override
    public void initialize(StoreCallback storeCallback, Object extra) {
        // When j.t is true for both storage permissions, the directory is chosen at once.
        // Otherwise the j.y chain's callback carries the result to onPermissionResult, so onReady
        // arrives later.
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectStorageDir(true, storeCallback, extra);
        } else {
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback((isAllGranted, granted, deniedForever, denied) -> {
                        onPermissionResult(storeCallback, extra, isAllGranted, granted, deniedForever, denied);
                    })
                    .request();
        }
    }

    @Override
    public void rename(RecordData data, String userAgent) {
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
                storeCallback.onReady(storage, PermissionState.MissDisk);
            } else if (dirs.size() == 1) {
                this.rootDir = dirs.get(0).getPath();
                storage.deleteByMd5(getRecordDir());
                storeCallback.onReady(storage, PermissionState.Granted);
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
                    storage.deleteByMd5(getRecordDir());
                    storeCallback.onReady(storage, PermissionState.Granted);
                }
            }
        } else {
            storeCallback.onReady(storage, PermissionState.Blocked);
        }
    }

    private void onDirectorySelected(StoreCallback storeCallback, File file) {
        this.rootDir = file.getPath();
        storage.deleteByMd5(getRecordDir());
        storeCallback.onReady(storage, PermissionState.Granted);
    }

    /**
     * Example: rootDir /storage/A and package pkg give
     * /storage/A/Android/data/pkg/files/StreamRecorder.
     */
    protected String getRecordDir() {
        return String.format("%s/Android/data/%s/files/%s", this.rootDir, this.context.getPackageName(), "StreamRecorder");
    }

    public void startRecording(RecordData data, Map<String, String> headers) {
        // A true hasPermission is treated as a full disk. The listener gets 599 with
        // DiskFullError, and nothing is registered.
        if (storage.hasPermission()) {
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
        dispatcher.get(action, (handler, response) ->
                executeAction(action, data, headers, handler, response));
    }

    /**
     * Runs when the dispatcher handles a registered action. The finally block always calls
     * response.d() and logs, even after the early return for a cancelled action.
     */
    private void executeAction(String action, RecordData data, Map<String, String> headers, AsyncHttpServerRequest handler, AsyncHttpServerResponse response) {
        try {
            log.e("Start, action: " + action + ", url: " + data.getUrl());
            if (cancelledActions.contains(action)) {
                log.e("Ignore, action: " + action);
                return;
            }
            if (null != this.callback)
                this.callback.onStop(data);

            // A request left under the same action is cancelled so only the new one keeps running.
            StreamRequest obsoleteTask = tasks.get(action);
            if (obsoleteTask != null)
                obsoleteTask.cancel();
            // A null request from the factory becomes a RecordError, which the ApiError branch
            // answers with 599.
            StreamRequest request = taskFactory.create(data, headers, callback);
            tasks.put(action, request);
            if (request == null)
                throw new RecordError("Failure to parse the type of the media for Stream Recorder");
            request.start(handler, response);
        } catch (HttpCodeError e) {
            log.e(e);
            response.code(e.getHttpCode());
        } catch (ApiError e) {
            log.e(e);
            response.code(599);
        } finally {
            response.end();
            log.e("end, action: " + action);
        }
    }

}
