/*
 * Places each download in a subfolder of the app's external cache directory, named by the target's
 * MD5, so targets with the same hash share one file. The folder is created at construction if it
 * is absent.
 */
package com.belmetra.lib.commons.filedownloader;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

public class PathCreator<T extends IDownloadTarget> implements IPathCreator<T> {
    private final File cacheDir;

    public PathCreator(@NonNull Context context, @NonNull String downloadDir) {
        cacheDir = new File(context.getExternalCacheDir(), downloadDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    @Override
    public final File createFile(T target) {
        return new File(cacheDir, getFileName(target));
    }

    protected String getFileName(T target) {
        return target.getMd5();
    }
}
