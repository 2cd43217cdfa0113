/*
 * Mirrors the market module's download state list and derives two extra values from it: a
 * readiness flag and a done-over-total count string.
 */
package com.belmetra.lib.commons.mga.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.filedownloader.DownloadInfo;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.market.MarketDownloadState;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;

import java.util.List;

public class MarketDownloadStateListViewModel extends ViewModel {

    protected IMga mga;
    protected final MediatorLiveData<List<MarketDownloadState<MarketApp>>> marketDownloadStateList = new MediatorLiveData<>();
    protected final MutableLiveData<String> more = new MutableLiveData<>("0 / 0");
    protected final MutableLiveData<Boolean> isReady = new MutableLiveData<>(false);

    public void setMga(IMga mga) {
        this.mga = mga;
        // mga must be non-null; the module's list is added as a source, so each list it emits runs
        // the block below.
        marketDownloadStateList.addSource(mga.getMarketModule().getMarketDownloadStateList(), list -> {
            // isReady turns true with the first non-empty list and stays true, because it is only
            // changed while it is still false.
            if (Boolean.FALSE.equals(isReady.getValue())) {
                isReady.setValue(!list.isEmpty());
            }
            marketDownloadStateList.setValue(list);
            int total = list.size();
            int done = (int) list.stream().filter(it -> it.getState() == DownloadInfo.State.DONE).count();
            // Example: five entries with two in DONE give "2 / 5"; before any list arrives it
            // reads "0 / 0".
            more.setValue(done + " / " + total);
        });
    }

    public MutableLiveData<Boolean> getIsReady() {
        return isReady;
    }

    public LiveData<List<MarketDownloadState<MarketApp>>> getMarketDownloadStateList() {
        return marketDownloadStateList;
    }

    public LiveData<String> getMore() {
        return more;
    }
}
