/*
 * Combines into one abstract type the injector, entry-point and listener interfaces for common
 * dialogs, input and file-picker dialogs, and the account, IPTV, main, radio, recording and VOD
 * fragments and dialogs. Three interfaces from package d.a are added alongside them. The class
 * declares nothing itself, so one object of a concrete subclass can be cast to whichever interface
 * a screen needs. EpgFragmentListener and RecActionListener sit in the same list as the injectors,
 * so that object must also provide their methods.
 */
package com.belmetra.apps.cherry;

import com.belmetra.apps.cherry.module.account.view.AccountOptionsDialogInjector;
import com.belmetra.apps.cherry.module.account.view.PlaylistAccountFragmentInjector;
import com.belmetra.apps.cherry.module.account.view.StalkerAccountFragmentInjector;
import com.belmetra.apps.cherry.module.account.view.AddAndEditXtreamAccountFragmentEntryPoint;
import com.belmetra.apps.cherry.module.account.view.AccountWebAddFragmentEntryPoint;
import com.belmetra.apps.cherry.module.iptv.view.AddChannelsInjector;
import com.belmetra.apps.cherry.module.iptv.view.HistoryDialogInjector;
import com.belmetra.apps.cherry.module.iptv.view.ChannelListDialogInjector;
import com.belmetra.apps.cherry.module.iptv.view.EpgDialogInjector;
import com.belmetra.apps.cherry.module.iptv.view.EpgFragmentListener;
import com.belmetra.apps.cherry.module.iptv.view.IptvFragmentMembersInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvEditorRequestInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvChannelSelectorRequestInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupSettingsRequestInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvCategoryMembersInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvPlaylistRequestInjector;
import com.belmetra.apps.cherry.module.main.view.SidebarMembersInjector;
import com.belmetra.apps.cherry.module.main.view.MessageDialogComponent;
import com.belmetra.apps.cherry.module.main.view.AboutDialogComponent;
import com.belmetra.apps.cherry.module.main.view.PinCodeDialogComponent;
import com.belmetra.apps.cherry.module.radio.view.RadioChannelFragmentInjector;
import com.belmetra.apps.cherry.module.radio.view.RadioCategoryFragmentInjector;
import com.belmetra.apps.cherry.module.radio.view.RadioHistoryListFragmentInjector;
import com.belmetra.apps.cherry.module.radio.view.RadioPanelFragmentInjector;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskInjector;
import com.belmetra.apps.cherry.module.rec.view.ConflictingEventInjector;
import com.belmetra.apps.cherry.module.rec.view.RecMainContentFragmentInjector;
import com.belmetra.apps.cherry.module.rec.view.AutoCloseDialogInjector;
import com.belmetra.apps.cherry.module.rec.view.RecActionListener;
import com.belmetra.apps.cherry.module.rec.view.ScheduleTaskTipDialogInjector;
import com.belmetra.apps.cherry.module.vod.view.VodEditCategoryDialogInjector;
import com.belmetra.apps.cherry.module.vod.view.VodInfoDialogInjector;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerMenuDialogInjector;
import com.belmetra.apps.cherry.module.vod.view.VodDetailInjector;
import com.belmetra.apps.cherry.module.vod.view.VodSubtitleDialogInjector;
import com.belmetra.apps.cherry.common.ui.dialog.DialogInjector;
import com.belmetra.apps.cherry.common.ui.input.InputDialogInjector;
import com.belmetra.apps.cherry.common.ui.filepicker.FilePickerDialogInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * a_2.b_2 names the nested type of the imported d.a.b.d.c.a_2. A new dialog or fragment injector
 * must be added to this list before a cast to it can succeed on the shared object.
 */
public abstract class ScreenComponent implements
        DialogInjector,
        InputDialogInjector,
        FilePickerDialogInjector,
        AccountOptionsDialogInjector,
        PlaylistAccountFragmentInjector,
        StalkerAccountFragmentInjector,
        AddAndEditXtreamAccountFragmentEntryPoint,
        AccountWebAddFragmentEntryPoint,
        EpgFragmentListener,
        IptvChannelSelectorRequestInjector,
        IptvEditorRequestInjector,
        IptvGroupSettingsRequestInjector,
        IptvCategoryMembersInjector,
        IptvPlaylistRequestInjector,
        IptvFragmentMembersInjector,
        AddChannelsInjector,
        HistoryDialogInjector,
        ChannelListDialogInjector,
        EpgDialogInjector,
        AboutDialogComponent,
        PinCodeDialogComponent,
        SidebarMembersInjector,
        MessageDialogComponent,
        RadioChannelFragmentInjector,
        RadioCategoryFragmentInjector,
        RadioHistoryListFragmentInjector,
        RadioPanelFragmentInjector,
        AddScheduleTaskInjector,
        ConflictingEventInjector,
        RecMainContentFragmentInjector,
        AutoCloseDialogInjector,
        RecActionListener,
        ScheduleTaskTipDialogInjector,
        VodEditCategoryDialogInjector,
        VodInfoDialogInjector,
        VodPlayerMenuDialogInjector,
        VodDetailInjector,
        VodSubtitleDialogInjector,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
