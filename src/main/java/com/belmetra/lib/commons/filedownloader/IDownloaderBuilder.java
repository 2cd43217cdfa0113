/*
 * Factory contract that creates an IDownloader from a context, an HTTP client and a path creator;
 * DownloaderBuilder is one implementation.
 */
package com.belmetra.lib.commons.filedownloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

public interface IDownloaderBuilder<T extends IDownloadTarget> {
    IDownloader<T> buildDownloader(@NonNull Context context, IHttpClient httpClient, IPathCreator<T> pathCreator);
}
