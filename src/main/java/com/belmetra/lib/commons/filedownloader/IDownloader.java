/*
 * Contract for starting and cancelling a download, looking up the local file, and observing
 * progress through LiveData or a listener.
 */
package com.belmetra.lib.commons.filedownloader;

import androidx.lifecycle.LiveData;

import java.io.File;

public interface IDownloader<T extends IDownloadTarget> {
    void download(T target);

    void cancel();

    File getFile(T target);

    LiveData<DownloadInfo<T>> getDownloadInfo();

    void setDownloaderListener(IDownloaderListener<T> listener);
}
