/*
 * Fills the IMarketModule contract with a market that is turned off. isEnable is false, every
 * action and listener call returns without effect, and the LiveData getters return fixed holders
 * that nothing here ever changes.
 */
package com.belmetra.lib.commons.mga.market.impl;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.filedownloader.DownloadInfo;
import com.belmetra.lib.commons.mga.market.IMarketModule;
import com.belmetra.lib.commons.mga.market.IMarketModuleListener;
import com.belmetra.lib.commons.mga.market.MarketDownloadState;
import com.belmetra.lib.commons.mga.market.MarketState;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;

import java.util.ArrayList;
import java.util.List;

/** The market of an app that has it turned off: no apps, nothing to download. */
public class DisabledMarketModule implements IMarketModule<MarketApp> {
    /**
     * Holds no value, like state below, so their observers receive nothing.
     */
    private final MutableLiveData<DownloadInfo<MarketApp>> downloadInfo = new MutableLiveData<>();
    /**
     * Seeded, like apps below, with an empty list, so observers of the download and app lists see
     * an empty list rather than null.
     */
    private final MutableLiveData<List<MarketDownloadState<MarketApp>>> states = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<MarketApp>> apps = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<MarketState> state = new MutableLiveData<>();

    @Override
    public boolean isEnable() {
        return false;
    }

    /**
     * Nothing is loaded, so state and the lists keep their first values.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void download(Integer appId) {
    }

    @Override
    public void install(Context context, MarketApp app) {
    }

    @Override
    public LiveData<DownloadInfo<MarketApp>> getDownloadInfo() {
        return downloadInfo;
    }

    @Override
    public LiveData<List<MarketDownloadState<MarketApp>>> getMarketDownloadStateList() {
        return states;
    }

    @Override
    public LiveData<List<MarketApp>> getApp() {
        return apps;
    }

    @Override
    public LiveData<MarketState> getState() {
        return state;
    }

    /**
     * Listeners are not kept, so neither onError nor onAppListUpdateSuccess is ever called.
     */
    @Override
    public void addAppListListener(IMarketModuleListener<MarketApp> listener) {
    }

    @Override
    public void removeAppListListener(IMarketModuleListener<MarketApp> listener) {
    }
}
