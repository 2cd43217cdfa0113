/*
 * Adapts the IPTV playback view model to radio channels. The constructor points the category
 * handler at radio channels and marks live playback. The overrides strip everything tied to
 * programme guides and recording: the panel drops its guide and recording sections, the tab list
 * shrinks to audio tracks, and every guide load, sync, refresh and prefetch hook does nothing.
 */
package com.belmetra.apps.cherry.module.radio.viewmodel;

import android.content.Context;

import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.PlayerMenuItem;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvMenuItem;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.NavigationHistory;
import com.belmetra.apps.cherry.iptv.list.IptvCategoryListHandler;
import com.belmetra.apps.cherry.iptv.list.IptvChannelListViewModel;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementation of radio channel playing view model
 */
public class RadioViewModel extends IptvViewModel {

    public RadioViewModel(Context context, AppContext appContext, IAppExecutors appExecutors,
                          ISettings settings, IRepository tvRepository, ErrorAwareNavigator navigator,
                          EventBus eventBus, StreamRecorder recordManager, IptvCategoryListHandler categoryListHandler,
                          IptvChannelListViewModel channelListViewModel,
                          NavigationHistory navigationHistory) {
        super(context, appContext, appExecutors, settings, tvRepository, navigator, eventBus, recordManager,
                categoryListHandler, channelListViewModel, navigationHistory);
        // Runs only after the base constructor returns, so any use of categoryListHandler inside
        // that constructor still sees the previous channel type.
        categoryListHandler.setChannelType(IptvChannelType.Radio);
        updateEpgText();
        isPlayingLive.setValue(true);
    }

    @Override
    public List<IptvMenuItem> getPanelItems() {
        // Keeps the base panel items in their original order and drops only those whose section is
        // Epg or Rec; a base list holding nothing else yields an empty list.
        return super.getPanelItems().stream().filter(t -> {
            switch (t.getSection()) {
                case Epg:
                case Rec:
                    return false;
            }
            return true;
        }).collect(Collectors.toList());
    }

    @Override
    public List<LabelValuePair<PlayerMenuItem>> getPanelMenuItems() {
        // Returns a one-element immutable list holding the audio track entry, so callers cannot
        // add further tabs to it.
        PlayerMenuItem item = PlayerMenuItem.AudioTrack;
        return Collections.singletonList(new LabelValuePair<>(item.getLabelRes(), item.getIconRes(), item));
    }

    @Override
    public void inputChannelNumber(int number) {
        super.inputChannelNumber(number);
    }

    @Override
    public void initAllCategory() {
        // Starts the panel on the radio all-channels category built from context.
        categoryManager.setSelectedCategory(TvCategory.createRadioAllCategory(context));
    }

    @Override
    public void handleEpgHotkey() {

    }

    @Override
    public void setPlaying(boolean playing) {
        // do not update playing state at all
    }

    @Override
    public void syncAllEpg() {
        // EPG sync is not supported in radio mode
    }

    @Override
    public void loadVisibleEpg() {
        // EPG is not loaded in radio mode
    }

    @Override
    public void refreshEpg(TvChannel channel) {
        // EPG refresh is not supported in radio mode
    }

    @Override
    public void refreshCurrentEpg() {
        // EPG refresh is not supported in radio mode
    }

    @Override
    protected List<TvChannel> getVisibleChannels() {
        // Returns a new empty list on each call, so any base logic that walks the visible channels
        // finds none to act on.
        return new ArrayList<>();
    }

    @Override
    protected void saveEpgAndReturn(List<TvChannel> channels) {
        // EPG prefetch is not supported in radio mode
    }
}
