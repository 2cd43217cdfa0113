/*
 * The stages of a market refresh, as IMarketModule.getState reports them.
 */
package com.belmetra.lib.commons.mga.market;

public enum MarketState {
    UPDATING_APP_LIST,
    SUCCESS_UPDATE_APP_LIST,
    DOWNLOADING_IMAGE_LIST,
    SUCCESS_RETRY_DOWNLOAD_IMAGE
}
