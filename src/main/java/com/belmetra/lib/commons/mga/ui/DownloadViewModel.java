/*
 * Thin view model that forwards each call to an IMarketModule for market apps and exposes that
 * module's download info LiveData.
 */
package com.belmetra.lib.commons.mga.ui;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.filedownloader.DownloadInfo;
import com.belmetra.lib.commons.mga.market.IMarketModule;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;

@Keep
public class DownloadViewModel extends ViewModel {
    /**
     * Null until setMarketManager runs; every other method dereferences it, so it must be set
     * first.
     */
    private IMarketModule<MarketApp> marketManager;

    public DownloadViewModel() {
    }

    public void setMarketManager(IMarketModule<MarketApp> marketManager) {
        this.marketManager = marketManager;
    }

    public void refresh() {
        marketManager.refresh();
    }

    public void cancel() {
        marketManager.cancel();
    }

    public void download(Integer appId) {
        marketManager.download(appId);
    }

    public void install(Context context, MarketApp marketApp) {
        marketManager.install(context, marketApp);
    }

    public LiveData<DownloadInfo<MarketApp>> getDownloadInfo() {
        return marketManager.getDownloadInfo();
    }
}
