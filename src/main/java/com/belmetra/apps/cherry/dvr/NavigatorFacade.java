/*
 * Wraps a navigator that NavigatorProvider builds for a NavigationMode; the constructor installs
 * the Normal one, and createNavigator can swap it later. Screen-closing requests become
 * ConnectStep events posted on the EventBus, and toasts use the constructor's Context. setActivity
 * keeps the facade's activity and the wrapped navigator's in step. Every other call is forwarded
 * when it is made to whichever navigator is current, so a mode switch redirects all later calls.
 */
package com.belmetra.apps.cherry.dvr;

import android.app.Activity;
import android.content.Context;

import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.channel.order.IptvChannelSelection;
import com.belmetra.apps.cherry.channel.order.PageRequest;
import com.belmetra.apps.cherry.setting.option.DialogPageRequest;
import com.belmetra.apps.cherry.ui.options.SheetPageRequest;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.module.main.view.MainSection;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.streamRecorder.RecordData;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * The navigator the program hands out. Each Navigator method goes to the method of the same name
 * on the navigator the provider gives; the facade keeps the current activity, which dialogs need,
 * and adds the messages, closing events and PIN, About and account-manager shortcuts.
 */
public class NavigatorFacade implements ErrorAwareNavigator {
    /**
     * Context given at construction; toasts use it rather than currentActivity, so showMessage and
     * showErrorCode still work while no activity is attached.
     */
    protected final Context context;
    /**
     * Source of navigators, read only in createNavigator.
     */
    protected final NavigatorProvider factory;
    protected final ISettings settings;
    /**
     * Carries the ConnectStep events that showLoading, closeCurrentScreen, refreshScreen and
     * openFallbackPage post.
     */
    protected final EventBus eventBus;

    /**
     * Set by the constructor through createNavigator and replaced by each later createNavigator
     * call; the forwarding methods read it when they are called, so they always reach the latest
     * one.
     */
    protected Navigator navigator;
    /**
     * Activity last passed to setActivity, or null; goBack finishes it and detachActivity compares
     * against it.
     */
    protected Activity currentActivity;


    public NavigatorFacade(Context context, ISettings settings,
                           NavigatorProvider factory, EventBus eventBus) {
        // Fields are assigned before createNavigator runs, because it reads factory and would hit
        // a null reference otherwise.
        this.context = context;
        this.settings = settings;
        this.factory = factory;
        this.eventBus = eventBus;

        // Initialize with normal mode by default
        createNavigator(NavigationMode.Normal);
    }

    // provide/create any navigator object
    public void createNavigator(NavigationMode mode) {
        // The new navigator is not handed currentActivity here; call setActivity again after
        // switching modes if it needs the activity.
        navigator = factory.provideNavigator(mode);
    }

    @Override
    public void showError(Throwable error) {
        // error must be non-null; whatever getMessage returns, null included, goes on to
        // showMessage unchanged.
        showMessage(error.getMessage());
    }

    /**
     * Closes the dialog fragment that is showing: BaseFragment dismisses itself on this event.
     */
    @Override
    public void showLoading() {
        eventBus.post(EventFactory.of(ConnectStep.CloseCurrentDialogFragment));
    }

    /**
     * Nothing to do: the navigator shows no loading indicator of its own.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Shows the text as a short toast on context, independent of currentActivity.
        KeyboardUtil.showShortToast(context, message);
    }

    @Override
    public void showErrorCode(int stringId) {
        // Same as showMessage but takes an int id instead of text; turning the id into text is
        // left to KeyboardUtil.
        KeyboardUtil.showShortToastRes(context, stringId);
    }

    /**
     * Closes every activity (CloseAllActivity).
     */
    @Override
    public void closeCurrentScreen() {
        // Only posts the event; currentActivity keeps its value until setActivity or
        // detachActivity changes it.
        eventBus.post(EventFactory.of(ConnectStep.CloseAllActivity));
    }

    /**
     * Finishes the current activity.
     */
    @Override
    public void goBack() {
        // With no activity attached, before any setActivity or after a detach, there is nothing to
        // finish and the call does nothing.
        if (currentActivity == null) {
            return;
        }
        currentActivity.finish();
    }

    /**
     * Exits the app: ExitActivity closes every activity.
     */
    @Override
    public void refreshScreen() {
        eventBus.post(EventFactory.of(ConnectStep.ExitActivity));
    }

    /**
     * Closes the activities in the background (CloseOtherActivity).
     */
    @Override
    public void openFallbackPage() {
        eventBus.post(EventFactory.of(ConnectStep.CloseOtherActivity));
    }

    @Override
    public void setActivity(Activity activity) {
        currentActivity = activity;
        // Forwarded on every call, null included, so until createNavigator swaps it the wrapped
        // navigator holds the same activity as the facade.
        navigator.setActivity(activity);
        // Logs the new value, which reads null after a detach.
        QLog.d("setCurrentActivity", "activity: " + currentActivity);
    }

    @Override
    public void attachActivity(Activity activity) {
        // Same as setActivity with no identity check, so the newest attach always replaces the
        // current activity.
        setActivity(activity);
    }

    /**
     * Forgets the activity only if it is the current one, so a late detach of an old activity
     * does not clear a newer one.
     */
    @Override
    public void detachActivity(Activity activity) {
        // Example: attach A, attach B, then detach A leaves B current; a later detach B clears
        // both the facade and the navigator.
        if (activity != null && activity == currentActivity) {
            setActivity(null);
        }
    }

    /** The About dialog (SettingsFragmentRequest). */
    @Override
    public void showAbout() {
        // Forwards to navigator.openPlayerSettings, the same call that openPlayerSettings below
        // makes.
        navigator.openPlayerSettings();
    }

    /** The PIN dialog (AuthFragmentRequest) in change mode. */
    @Override
    public void showChangeParentalPin() {
        // Forwards to navigator.openSearchResults, the same call that openSearchResults below
        // makes.
        navigator.openSearchResults();
    }

    /** The PIN dialog (AuthFragmentRequest); a correct PIN runs onVerified. */
    @Override
    public void verifyPin(Callback onVerified) {
        // Hands onVerified to navigator.openHistory, the same call that openHistory below makes;
        // when the callback runs is up to that navigator.
        navigator.openHistory(onVerified);
    }

    /**
     * Opens the account manager; with true its Back asks to exit the app.
     */
    @Override
    public void markConnectFailed(boolean failed) {
        // Passes the flag straight on as the waitForResult argument of the navigator's
        // openAccountManager.
        navigator.openAccountManager(failed);
    }

    /**
     * From here on each method hands its arguments, callbacks and nulls included, unchanged to the
     * current navigator and adds nothing of its own; which screen or dialog appears, and when
     * callbacks fire, is decided there.
     */
    @Override
    public void openPlayerSettings() {
        navigator.openPlayerSettings();
    }

    @Override
    public void openEpgPlayer(TvChannel tvChannel, TvEpg epg) {
        navigator.openEpgPlayer(tvChannel, epg);
    }

    @Override
    public void openVodPage(Vod vod) {
        navigator.openVodPage(vod);
    }

    @Override
    public void openIptvEditor() {
        navigator.openIptvEditor();
    }

    @Override
    public void confirmStopPlayback() {
        navigator.confirmStopPlayback();
    }

    /**
     * The type parameter is only carried through; the facade never looks inside the page.
     */
    @Override
    public <T> void openList(EpgOffsetResult<T> listPage) {
        navigator.openList(listPage);
    }

    @Override
    public void openAccountDetail(Account account) {
        navigator.openAccountDetail(account);
    }

    @Override
    public void openIptvGroupAddChannels(TvCategory categories) {
        navigator.openIptvGroupAddChannels(categories);
    }

    @Override
    public void showChangePrefixDialog(Consumer<String> changePrefixListener) {
        navigator.showChangePrefixDialog(changePrefixListener);
    }

    @Override
    public void openIptvEpg() {
        navigator.openIptvEpg();
    }

    @Override
    public void openScheduleList(ScheduleTask scheduleTask, List<ScheduleTask> scheduleTaskList, Consumer<Boolean> listener) {
        // The task, the list and the listener go through as given; the facade keeps no reference
        // to any of them.
        navigator.openScheduleList(scheduleTask, scheduleTaskList, listener);
    }

    @Override
    public void openScheduleTask(ScheduleTask task, AddScheduleTaskDialog.TaskListener taskListener) {
        navigator.openScheduleTask(task, taskListener);
    }

    @Override
    public void openConnectAccount(Account account, boolean waitForResult) {
        navigator.openConnectAccount(account, waitForResult);
    }

    @Override
    public void openMainScreen(SidebarMenuItem mainViewModel) {
        navigator.openMainScreen(mainViewModel);
    }

    @Override
    public void openMainSection(MainSection page) {
        navigator.openMainSection(page);
    }

    @Override
    public void confirmDeleteAccount(Account account, Callback callback) {
        navigator.confirmDeleteAccount(account, callback);
    }

    @Override
    public void confirmResetLanguages(Callback callback) {
        navigator.confirmResetLanguages(callback);
    }

    @Override
    public void openVodSearchResults(VodType vodType, VodCategory category, String search) {
        navigator.openVodSearchResults(vodType, category, search);
    }

    @Override
    public void showSearchDialog(Consumer<String> searchListener) {
        navigator.showSearchDialog(searchListener);
    }

    @Override
    public void showErrorDialog(String error, boolean closeActivity, boolean retry, String email) {
        // Takes the error text; showErrorMessage below takes an int id instead and forwards the
        // same three trailing arguments.
        navigator.showErrorDialog(error, closeActivity, retry, email);
    }

    @Override
    public void showAddGroupDialog(Consumer<String> action) {
        navigator.showAddGroupDialog(action);
    }

    @Override
    public void openVodCategory(VodType vodType, VodCategory category) {
        navigator.openVodCategory(vodType, category);
    }

    @Override
    public void showChannelPicker(Consumer<TvChannel> consumer) {
        navigator.showChannelPicker(consumer);
    }

    @Override
    public void openSheet(SheetPageRequest page) {
        navigator.openSheet(page);
    }

    @Override
    public void openAccountManager(boolean waitForResult) {
        // markConnectFailed reaches this same navigator call.
        navigator.openAccountManager(waitForResult);
    }

    @Override
    public void openPage(PageRequest page) {
        navigator.openPage(page);
    }

    @Override
    public void openIptvGroupManager() {
        navigator.openIptvGroupManager();
    }

    @Override
    public void openVodCategories() {
        navigator.openVodCategories();
    }

    @Override
    public void openIptvGroupSelector() {
        navigator.openIptvGroupSelector();
    }

    @Override
    public void confirmResetPreferences(Callback callback) {
        navigator.confirmResetPreferences(callback);
    }

    @Override
    public void openSearchResults() {
        // showChangeParentalPin reaches this same navigator call.
        navigator.openSearchResults();
    }

    @Override
    public void showRenameGroupDialog(String oldName, Consumer<String> action) {
        navigator.showRenameGroupDialog(oldName, action);
    }

    @Override
    public void openWelcome() {
        navigator.openWelcome();
    }

    @Override
    public void openIptvHome() {
        navigator.openIptvHome();
    }

    @Override
    public void openChannelSelector(IptvChannelSelection customPage) {
        navigator.openChannelSelector(customPage);
    }

    @Override
    public void openDialogPage(DialogPageRequest page) {
        navigator.openDialogPage(page);
    }

    @Override
    public void openRadio() {
        navigator.openRadio();
    }

    @Override
    public void openSettings() {
        navigator.openSettings();
    }

    /**
     * Like openList, the page passes through without the facade reading it.
     */
    @Override
    public <T> void openFragment(EpgOffsetResult<T> page) {
        navigator.openFragment(page);
    }

    @Override
    public void confirmExit() {
        navigator.confirmExit();
    }

    @Override
    public void openHistory(Callback recoveryAction) {
        // verifyPin reaches this same navigator call.
        navigator.openHistory(recoveryAction);
    }

    @Override
    public void openFilePicker(boolean directoryFilter, Consumer<File> consumer) {
        navigator.openFilePicker(directoryFilter, consumer);
    }

    @Override
    public void confirmClearHistoryOption(boolean itemsSelected, Callback clearAction) {
        navigator.confirmClearHistoryOption(itemsSelected, clearAction);
    }

    @Override
    public void confirmClearWatchHistory(Callback clearAction) {
        navigator.confirmClearWatchHistory(clearAction);
    }

    @Override
    public void openIptvPlaylist() {
        navigator.openIptvPlaylist();
    }

    @Override
    public void openIptvChannelDetail(TvChannel tvChannel) {
        navigator.openIptvChannelDetail(tvChannel);
    }

    @Override
    public void openIptvGroupSettings() {
        navigator.openIptvGroupSettings();
    }

    @Override
    public void confirmSaveChannelChanges(Callback saveAction) {
        navigator.confirmSaveChannelChanges(saveAction);
    }

    @Override
    public void openIptvChannel(TvChannel tvChannel, ScheduleTask recordingTask) {
        navigator.openIptvChannel(tvChannel, recordingTask);
    }

    @Override
    public void openRecMain() {
        navigator.openRecMain();
    }

    @Override
    public void openRecSchedule() {
        navigator.openRecSchedule();
    }

    @Override
    public void openRecordingPlayer(RecordData recordData) {
        navigator.openRecordingPlayer(recordData);
    }

    @Override
    public void openRecordingEditor(boolean textEmpty, boolean channelSelected, TvChannel tvChannel, ScheduleTask recordingTask) {
        navigator.openRecordingEditor(textEmpty, channelSelected, tvChannel, recordingTask);
    }

    @Override
    public void confirmExitRecording(Callback callback) {
        navigator.confirmExitRecording(callback);
    }

    @Override
    public void confirmDelete(boolean blurBackground, Callback deleteAction) {
        navigator.confirmDelete(blurBackground, deleteAction);
    }

    @Override
    public void openRadioActivity() {
        navigator.openRadioActivity();
    }

    @Override
    public void openRadioChannelPicker(Consumer<TvChannel> consumer) {
        navigator.openRadioChannelPicker(consumer);
    }

    @Override
    public void openVodMain(VodType vodType) {
        navigator.openVodMain(vodType);
    }

    @Override
    public void openVodList(VodType vodType) {
        navigator.openVodList(vodType);
    }

    @Override
    public void openVodSeries(Vod vod) {
        navigator.openVodSeries(vod);
    }

    @Override
    public void openVodDetail(Vod vod, long startPosition) {
        // startPosition is passed through unchanged; the facade does no range check on it.
        navigator.openVodDetail(vod, startPosition);
    }

    @Override
    public void openFileBrowser(String titleResId, Consumer<File> fileSelectedListener) {
        navigator.openFileBrowser(titleResId, fileSelectedListener);
    }

    @Override
    public void openVodHistory() {
        navigator.openVodHistory();
    }

    @Override
    public void openVodFavorites() {
        navigator.openVodFavorites();
    }

    @Override
    public void confirmClearSubtitleCache(Callback clearCacheAction) {
        navigator.confirmClearSubtitleCache(clearCacheAction);
    }

    @Override
    public void openVodPlayer(VodPlaybackState playback) {
        navigator.openVodPlayer(playback);
    }

    @Override
    public void openYoutube(String videoID) {
        navigator.openYoutube(videoID);
    }

    @Override
    public void openRecScheduleManager() {
        navigator.openRecScheduleManager();
    }

    @Override
    public void showErrorMessage(int titleResId, boolean closeActivity, boolean retry, String email) {
        navigator.showErrorMessage(titleResId, closeActivity, retry, email);
    }

    @Override
    public void openEpgOffset(com.belmetra.apps.cherry.setting.option.EpgOffsetHandler page) {
        navigator.openEpgOffset(page);
    }

    @Override
    public void confirmClearEpg(Callback clearAction) {
        navigator.confirmClearEpg(clearAction);
    }

    @Override
    public void openIptv() {
        navigator.openIptv();
    }

    @Override
    public void openAddEditAccount(Account account, boolean isEdit) {
        navigator.openAddEditAccount(account, isEdit);
    }
}
