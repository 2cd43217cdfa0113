/*
 * Declares the market contract: control calls (refresh, cancel, stop, download, install), LiveData
 * views of the app list, download progress and market state, and app-list listeners, generic over
 * the app type.
 */
package com.belmetra.lib.commons.mga.market;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.filedownloader.DownloadInfo;

import java.util.List;

/** The maker's app market: lists apps, downloads and installs them. */
public interface IMarketModule<T> {
    boolean isEnable();

    void refresh();

    void cancel();

    void stop();

    void download(Integer appId);

    void install(Context context, T app);

    LiveData<DownloadInfo<T>> getDownloadInfo();

    LiveData<List<MarketDownloadState<T>>> getMarketDownloadStateList();

    LiveData<List<T>> getApp();

    LiveData<MarketState> getState();

    void addAppListListener(IMarketModuleListener<T> listener);

    void removeAppListListener(IMarketModuleListener<T> listener);
}
