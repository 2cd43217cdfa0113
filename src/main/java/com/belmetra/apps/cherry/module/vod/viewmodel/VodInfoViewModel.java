/*
 * Holds the Vod shown by an info view and the player type set as the default in settings.
 * playerType is read once, in the constructor, from the VodDefaultPlayer setting, and is not
 * refreshed afterward. vod starts as an empty Vod and is replaced through setVod; since that uses
 * setValue, it must be called on the main thread.
 */
package com.belmetra.apps.cherry.module.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iptv.player.model.PlayerType;

import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.settings.ISettings;

public class VodInfoViewModel extends BaseViewModel {

    private final MutableLiveData<Vod> vod = new MutableLiveData<>(new Vod());

    private final MutableLiveData<PlayerType> playerType;

    public VodInfoViewModel(ISettings settings) {
        this.playerType = new MutableLiveData<>(PlayerType.fromId(settings.getInt(SettingKeys.VodDefaultPlayer)));
    }

    public LiveData<PlayerType> getPlayerType() {
        return this.playerType;
    }

    public LiveData<Vod> getVod() {
        return this.vod;
    }

    public void setVod(Vod vod) {
        this.vod.setValue(vod);
    }
}
