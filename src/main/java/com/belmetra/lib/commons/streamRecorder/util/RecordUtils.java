/*
 * Static helpers for the recorder: readable size and duration strings, the directories of
 * removable volumes, a media file's duration, and a thumbnail load for a record's file. Only the
 * logger is shared.
 */
package com.belmetra.lib.commons.streamRecorder.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.widget.ImageView;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.blankj.utilcode.util.ReflectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.koushikdutta.async.AsyncServer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class RecordUtils {
    protected static final QLog log = QLog.build(RecordUtils.class);

    /**
     * Runs the action on the server's thread and waits until it has run. AsyncServer.run can lose
     * its wake-up (its loop's selectNow clears it) and then waits for a socket event that a
     * recording never sends, so a no-op is posted every 100 ms to wake the selector again.
     */
    public static void runOnServer(AsyncServer server, Runnable action) {
        Semaphore done = new Semaphore(0);
        server.post(() -> {
            try {
                action.run();
            } finally {
                done.release();
            }
        });
        try {
            while (!done.tryAcquire(100, TimeUnit.MILLISECONDS)) {
                server.post(() -> { });
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Picks the unit by comparing with powers of 1024 and divides by that power, so 1536 gives
     * "1.50 KB" and 1023 gives "1023.00 B". The decimal separator follows the device's default
     * locale.
     */
    public static @SuppressLint("DefaultLocale")
    String formatSize(float size) {
        if (size < 1024) {
            return String.format("%.2f B", size);
        } else if (size < 1024 * 1024) {
            return String.format("%.2f KB", size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2f MB", size / 1024 / 1024);
        } else {
            return String.format("%.2f GB", size / 1024 / 1024 / 1024);
        }
    }


    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops leftover milliseconds.
     * For example, 3723500 gives 1 h, the remaining 123500 gives 2 min, and 3500 gives 3 s, so the
     * result is "01:02:03". Hours are not capped.
     */
    public static @SuppressLint("DefaultLocale")
    String formatDuration(long duration) {
        long hour = 0;
        long minute = 0;

        if (duration >= 1000 * 60 * 60) {
            hour = duration / (1000 * 60 * 60);
            duration -= hour * (1000 * 60 * 60);
        }

        if (duration >= 1000 * 60) {
            minute = duration / (1000 * 60);
            duration -= minute * (1000 * 60);
        }

        long second = duration / 1000;

        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Returns the directory of each mounted removable volume, in StorageManager's order, and an
     * empty list when there is none; an unmounted volume has no directory.
     */
    public static List<File> getRemovableStorageDirs(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        return storageManager.getStorageVolumes().stream()
                .filter(StorageVolume::isRemovable)
                .map((volume) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        return volume.getDirectory();
                    // getDirectory() is only available from API 30; older versions expose the hidden getPathFile()
                    String state = volume.getState();
                    if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
                        return null;
                    return (File) ReflectUtils.reflect(volume).method("getPathFile").get();
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Returns milliseconds, or 0 when the source can't be opened or has no duration. A null value
     * makes parseLong throw into the same catch, and release runs either way.
     */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(duration);
        } catch (Exception e) {
            log.e(e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                log.e(e);
            }
        }
    }

    /**
     * Builds one Glide request from the record's file path into iv and passes res to two steps of
     * the chain. The returned value is unused, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public static void loadThumbnail(Context context, RecordData data, ImageView iv, int res) {
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().frame(0L).centerCrop())
                .load(data.path)
                .placeholder(res)
                .error(res)
                .into(iv);
    }
}
