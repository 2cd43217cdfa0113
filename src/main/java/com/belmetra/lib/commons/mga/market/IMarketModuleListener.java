/*
 * Callbacks for the market app list: an updated list, or a failure with its state.
 */
package com.belmetra.lib.commons.mga.market;

import java.util.List;

public interface IMarketModuleListener<T> {
    void onError(MarketState state, String message);

    void onAppListUpdateSuccess(List<T> apps);
}
