/*
 * Default IDownloaderBuilder: creates a Downloader over the given HTTP client and path creator
 * with the 16 KB default buffer.
 */
package com.belmetra.lib.commons.filedownloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public class DownloaderBuilder<T extends IDownloadTarget> implements IDownloaderBuilder<T> {
    @Override
    public IDownloader<T> buildDownloader(@NonNull Context context, IHttpClient httpClient, IPathCreator<T> pathCreator) {
        return new Downloader<>(httpClient, pathCreator);
    }
}
