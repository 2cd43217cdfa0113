/*
 * Declares every screen, dialog and confirmation the app can navigate to, covering IPTV channels
 * and groups, EPG, VOD, radio, recording schedules, accounts, settings, and generic option pages.
 * Callers pass in the data a screen needs and receive results through Callback or Consumer
 * arguments; every method returns void. setActivity supplies the activity that dialog-based
 * implementations show on.
 */
package com.belmetra.apps.cherry.dvr;

import android.app.Activity;

import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.module.main.view.MainSection;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.apps.cherry.channel.order.IptvChannelSelection;
import com.belmetra.apps.cherry.channel.order.PageRequest;
import com.belmetra.apps.cherry.setting.option.DialogPageRequest;
import com.belmetra.apps.cherry.ui.options.SheetPageRequest;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.streamRecorder.RecordData;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

/**
 * Implemented by DefaultNavigator and extended by ErrorAwareNavigator.
 */
public interface Navigator {
    void openPlayerSettings();

    void openEpgPlayer(TvChannel tvChannel, TvEpg epg);

    void openVodPage(Vod vod);

    void openIptvEditor();

    void confirmStopPlayback();

    <T> void openList(EpgOffsetResult<T> listPage);

    void openAccountDetail(Account account);

    void openIptvGroupAddChannels(TvCategory categories);

    void showChangePrefixDialog(Consumer<String> changePrefixListener);

    void openIptvEpg();

    void openScheduleList(ScheduleTask scheduleTask, List<ScheduleTask> scheduleTaskList, Consumer<Boolean> listener);

    void openScheduleTask(ScheduleTask task, AddScheduleTaskDialog.TaskListener taskListener);

    void openConnectAccount(Account account, boolean waitForResult);

    void openMainScreen(SidebarMenuItem mainViewModel);

    void openMainSection(MainSection page);

    void confirmDeleteAccount(Account account, Callback callback);

    void confirmResetLanguages(Callback callback);

    void openVodSearchResults(VodType vodType, VodCategory category, String search);

    void showSearchDialog(Consumer<String> searchListener);

    /**
     * In DefaultNavigator, closeActivity chooses between opening the account manager and finishing
     * the activity, and retry decides whether the back action does the same.
     */
    void showErrorDialog(String error, boolean closeActivity, boolean retry, String email);

    void showAddGroupDialog(Consumer<String> action);

    /**
     * DefaultNavigator implements this as openVodSearchResults with a null search text.
     */
    void openVodCategory(VodType vodType, VodCategory category);

    void showChannelPicker(Consumer<TvChannel> consumer);

    void openSheet(SheetPageRequest page);

    void openAccountManager(boolean waitForResult);

    void openPage(PageRequest page);

    void openIptvGroupManager();

    void openVodCategories();

    void openIptvGroupSelector();

    void confirmResetPreferences(Callback callback);

    void openSearchResults();

    void showRenameGroupDialog(String oldName, Consumer<String> action);

    void openWelcome();

    void openIptvHome();

    void openChannelSelector(IptvChannelSelection customPage);

    void openDialogPage(DialogPageRequest page);

    void openRadio();

    void openSettings();

    <T> void openFragment(EpgOffsetResult<T> page);

    void confirmExit();

    void openHistory(Callback recoveryAction);

    /**
     * The consumer receives the File from the selected item when the picker is dismissed.
     */
    void openFilePicker(boolean directoryFilter, Consumer<File> consumer);

    void confirmClearHistoryOption(boolean itemsSelected, Callback clearAction);

    void confirmClearWatchHistory(Callback clearAction);

    void openIptvPlaylist();

    void openIptvChannelDetail(TvChannel tvChannel);

    void openIptvGroupSettings();

    void confirmSaveChannelChanges(Callback saveAction);

    void openIptvChannel(TvChannel tvChannel, ScheduleTask recordingTask);

    void openRecMain();

    void openRecSchedule();

    void openRecordingPlayer(RecordData recordData);

    /**
     * These parameter names differ from DefaultNavigator's isRecording and isPlaying; values are
     * matched by position.
     */
    void openRecordingEditor(boolean textEmpty, boolean channelSelected, TvChannel tvChannel, ScheduleTask recordingTask);

    void confirmExitRecording(Callback callback);

    void confirmDelete(boolean blurBackground, Callback deleteAction);

    void openRadioActivity();

    void openRadioChannelPicker(Consumer<TvChannel> consumer);

    void openVodMain(VodType vodType);

    void openVodList(VodType vodType);

    void openVodSeries(Vod vod);

    void openVodDetail(Vod vod, long startPosition);

    /**
     * Takes a String title argument, which DefaultNavigator passes unchanged to FilePickerRequest.
     */
    void openFileBrowser(String titleResId, Consumer<File> fileSelectedListener);

    void openVodHistory();

    void openVodFavorites();

    void confirmClearSubtitleCache(Callback clearCacheAction);

    void openVodPlayer(VodPlaybackState playback);

    /**
     * DefaultNavigator starts this from the set activity, not from the context.
     */
    void openYoutube(String videoID);

    void openRecScheduleManager();

    /**
     * Takes an int string resource, which is resolved to text before the same dialog as
     * showErrorDialog is shown.
     */
    void showErrorMessage(int titleResId, boolean closeActivity, boolean retry, String email);

    void openEpgOffset(com.belmetra.apps.cherry.setting.option.EpgOffsetHandler page);

    void confirmClearEpg(Callback clearAction);

    void openIptv();

    void openAddEditAccount(Account account, boolean isEdit);

    /**
     * In DefaultNavigator this must be called before any dialog method, since dialogs are dropped
     * while no AppCompatActivity is set.
     */
    void setActivity(Activity activity);
}
