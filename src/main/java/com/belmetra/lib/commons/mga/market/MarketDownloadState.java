/*
 * Pairs one market app with its download state and percentage; the app and state are fixed at
 * construction.
 */
package com.belmetra.lib.commons.mga.market;

import com.belmetra.lib.commons.filedownloader.DownloadInfo;

/** How far the download of one market app got. */
public class MarketDownloadState<T> {
    private final T marketApp;
    private final DownloadInfo.State state;
    /**
     * Public and mutable, unlike the other two fields, so progress can change on the same object.
     */
    public int percent;

    public MarketDownloadState(T marketApp, DownloadInfo.State state, int percent) {
        this.marketApp = marketApp;
        this.state = state;
        this.percent = percent;
    }

    public T getMarketApp() {
        return marketApp;
    }

    public DownloadInfo.State getState() {
        return state;
    }

    public int getPercent() {
        return percent;
    }
}
