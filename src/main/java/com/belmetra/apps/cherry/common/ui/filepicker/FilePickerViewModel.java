/*
 * Scans every removable storage volume in the background for files whose lowercased path fully
 * matches a caller-supplied regular expression. The results, a loading flag and an empty-result
 * flag are exposed as LiveData. applyFilter compiles the pattern, makes sure READ_EXTERNAL_STORAGE
 * is granted, then starts the scan on the normal executor. The scan posts the growing list after
 * every match, and its outcome comes back on the main thread. A new scan, or clearing the view
 * model, cancels the previous one.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerViewModel extends BaseViewModel {
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final IAppExecutors executors;
    private final ErrorAwareNavigator navigator;

    private final FileFilter fileFilter = this::matchesFilter;
    private final MutableLiveData<ListUpdate<File>> files = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> showEmpty = new MutableLiveData<>(false);
    /**
     * The scan in flight, kept so a later scan or onCleared can cancel it; it is null before the
     * first scan.
     */
    private ListenableFuture<Boolean> loadFuture;
    /**
     * Set only by applyFilter; while it is null, matchesFilter rejects every regular file.
     */
    private Pattern filterPattern;

    public FilePickerViewModel(Context context,
                               IAppExecutors executors,
                               ErrorAwareNavigator navigator) {
        this.context = context;
        this.executors = executors;
        this.navigator = navigator;
    }

    /**
     * Runs the callback at once if the permission is held; otherwise it requests the permission
     * and leaves the decision to onPermissionResult, so the callback may run later or never.
     */
    private void withStoragePermission(Callback callback) {
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            callback.call();
        } else {
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback((allGranted, granted, deniedForever, denied) ->
                            onPermissionResult(callback, allGranted, granted, deniedForever, denied))
                    .request();
        }
    }

    private void onPermissionResult(Callback callback, boolean allGranted,
                                    List<String> granted, List<String> deniedForever,
                                    List<String> denied) {
        // The scan starts only when every requested permission was granted.
        if (allGranted) {
            callback.call();
        } else {
            navigator.showErrorCode(R.string.error);
        }
    }

    private boolean matchesFilter(File file) {
        // Directories always pass, hidden ones included, so scanDirectory can descend into them;
        // the dot check below applies to files only.
        if (file.isDirectory()) {
            return true;
        }
        if (filterPattern == null) {
            return false;
        }
        if (file.getName().startsWith(".")) {
            return false;
        }
        // Path and pattern are both lowercased, so case is ignored, and matches() must cover the
        // whole path: pattern .*\.mp4 accepts /storage/usb/Movies/Clip.MP4 (checked as
        // .../clip.mp4) but rejects clip.mp4.bak.
        String filePath = file.getPath().toLowerCase();
        return filterPattern.matcher(filePath).matches();
    }

    /**
     * Runs on a worker thread and returns true when any removable volume holds at least one
     * matching file; an exception thrown here fails the future and reaches onScanError.
     */
    private Boolean scanRemovableStorage() throws Exception {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> volumeList = storageManager.getStorageVolumes();

        List<File> targetList = new ArrayList<>();
        for (StorageVolume volume : volumeList) {
            if (volume.isRemovable()) {
                File path;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    path = volume.getDirectory();
                } else {
                    // getPathFile() is hidden before API 30
                    path = (File) ReflectUtils.reflect(volume).method("getPathFile").get();
                }
                // An unmounted volume has no directory.
                if (path != null) {
                    scanDirectory(path, targetList);
                }
            }
        }

        return !ValueUtil.isListEmpty(targetList);
    }

    private void onScanResult(Boolean result) {
        showEmpty.setValue(!result);
    }

    private void onScanError(Throwable throwable) {
        navigator.showErrorCode(R.string.error);
    }

    private void onScanFinished() {
        loading.setValue(false);
    }

    private void scanDirectory(File root, List<File> output) {
        // listFiles returns null when root is not a readable directory, which quietly ends this
        // branch.
        File[] files = root.listFiles(fileFilter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file, output);
            } else {
                // The whole list so far is posted after each match, so the UI fills in as the scan
                // goes. postValue is used because this runs off the main thread, and LiveData
                // keeps only the latest posted value when several arrive before the main thread
                // runs.
                output.add(file);
                this.files.postValue(ListUpdate.ofInit(output));
            }
        }
    }

    private void startScan() {
        FutureUtil.cancel(loadFuture);

        loading.setValue(true);

        loadFuture = executors
                .getNormalExecutor()
                .submit(this::scanRemovableStorage);

        // The callbacks run on the main-thread executor, which is why they may call setValue;
        // onFinish clears the loading flag.
        FutureUtil.create(loadFuture)
                .onSuccess(this::onScanResult)
                .onError(this::onScanError)
                .onFinish(this::onScanFinished)
                .action(executors.getMainThreadExecutor());
    }

    public LiveData<ListUpdate<File>> getFiles() {
        return files;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getShowEmpty() {
        return showEmpty;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        FutureUtil.cancel(loadFuture);
    }

    public void applyFilter(String filter) {
        // Lowercased to agree with the lowercased paths in matchesFilter. A null filter throws
        // here, and an invalid expression throws PatternSyntaxException before any scan starts.
        filterPattern = Pattern.compile(filter.toLowerCase());

        withStoragePermission(this::startScan);
    }
}
