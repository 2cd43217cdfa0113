package com.belmetra.apps.cherry.dvr;

import android.app.Activity;
import android.content.Context;

import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.channel.order.IptvChannelSelection;
import com.belmetra.apps.cherry.channel.order.PageRequest;
import com.belmetra.apps.cherry.setting.option.DialogPageRequest;
import com.belmetra.apps.cherry.setting.option.EpgOffsetHandler;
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
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

public class NavigatorFacade implements ErrorAwareNavigator {
    protected final Context context;
    protected final NavigatorProvider factory;
    protected final ISettings settings;
    protected final HashMap<String, Activity> activitiesByName = new HashMap<>();
    protected final EventBus eventBus;

    protected Navigator navigator;
    protected Activity currentActivity;


    public NavigatorFacade(Context context, ISettings settings,
                           NavigatorProvider factory, EventBus eventBus) {
        this.context = context;
        this.settings = settings;
        this.factory = factory;
        this.eventBus = eventBus;

        // Initialize with normal mode by default
        createNavigator(NavigationMode.Normal);
    }

    @Override
    public void showError(Throwable error) {
        showMessage(error.getMessage());
    }

    @Override
    public void showHomePage() {
        navigator.openIptvEditor();
    }

    @Override
    public void showSettings() {
        navigator.openWelcome();
    }

    @Override
    public void loginAccount(Account query, Callback callback) {
        navigator.confirmDeleteAccount(query, callback);
    }

    @Override
    public void requestQrCode(Consumer<String> consumer) {
        navigator.showSearchDialog(consumer);
    }

    @Override
    public void showLiveChannels() {
        navigator.openPlayerSettings();
    }

    @Override
    public void showEpgDetail(TvChannel channel, TvEpg epg) {
        navigator.openEpgPlayer(channel, epg);
    }

    @Override
    public void showFavorites() {
        navigator.confirmExit();
    }

    @Override
    public void switchAccount(Account account, boolean refreshToken) {
        navigator.openConnectAccount(account, refreshToken);
    }

    @Override
    public void scheduleRecording(TvChannel channel, ScheduleTask recordRequest) {
        navigator.openIptvChannel(channel, recordRequest);
    }

    @Override
    public void showLoading() {
        eventBus.post(EventFactory.of(ConnectStep.CloseCurrentDialogFragment));
    }

    // provide/create any navigator object
    public void createNavigator(NavigationMode mode) {
        navigator = factory.provide(mode);
    }

    @Override
    public void showSearch() {
        navigator.openVodCategories();
    }

    @Override
    public void exportLogs(boolean export, Consumer<File> consumer) {
        navigator.openFilePicker(export, consumer);
    }

    @Override
    public void checkUpdate(Callback callback) {
        navigator.confirmResetLanguages(callback);
    }

    @Override
    public void showRecommend() {
        navigator.openIptvPlaylist();
    }

    @Override
    public <T> void presentDialog(EpgOffsetResult<T> epgOffsetResult) {
        navigator.presentDialog(epgOffsetResult);
    }

    @Override
    public void bindViewModel(SidebarMenuItem menuItem) {
        navigator.openMainScreen(menuItem);
    }

    @Override
    public void showMenu() {
        navigator.confirmStopPlayback();
    }

    @Override
    public void showPlayer() {
        navigator.openRadio();
    }

    @Override
    public void showMessage(String message) {
        KeyboardUtil.showShortToast(context, message);
    }

    @Override
    public void showDownloads() {
        navigator.openRecMain();
    }

    @Override
    public void requestToken(Consumer<String> consumer) {
        navigator.showChangePrefixDialog(consumer);
    }

    @Override
    public void registerActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        String screenName = activity.getClass().getSimpleName();
        activitiesByName.put(screenName, activity);
    }

    @Override
    public void updateAccount(Account account) {
        navigator.openAccountDetail(account);
    }

    @Override
    public void closeCurrentScreen() {
        eventBus.post(EventFactory.of(ConnectStep.CloseAllActivity));
    }

    @Override
    public void showMainView(MainSection section) {
        navigator.showMainView(section);
    }

    @Override
    public void showVodHome() {
        navigator.openRadioActivity();
    }

    @Override
    public void showVodCategory(VodType type, VodCategory category) {
        navigator.openVodCategory(type, category);
    }

    @Override
    public void showHistory() {
        navigator.openIptvGroupManager();
    }

    @Override
    public void refreshScreen() {
        eventBus.post(EventFactory.of(ConnectStep.ExitActivity));
    }

    @Override
    public void showCategories() {
        navigator.openSearchResults();
    }

    @Override
    public void openIptvGroupSettings() {
        navigator.openIptvGroupSettings();
    }

    @Override
    public void showSchedule(PageRequest pageRequest) {
        navigator.showSchedule(pageRequest);
    }

    @Override
    public void loadChannels(Consumer<TvChannel> consumer) {
        navigator.showChannelPicker(consumer);
    }

    @Override
    public void loadAds(Callback callback) {
        navigator.confirmResetPreferences(callback);
    }

    @Override
    public void stopPlayback() {
        navigator.openIptv();
    }

    @Override
    public void playVod(Vod vod) {
        navigator.openVodPage(vod);
    }

    @Override
    public void showVodList(VodType type) {
        navigator.openVodList(type);
    }

    @Override
    public void searchFor(String value) {
        navigator.openYoutube(value);
    }

    @Override
    public void showVodDetail(Vod vod) {
        navigator.openVodSeries(vod);
    }

    @Override
    public void seekVod(Vod vod, long startAt) {
        navigator.openVodDetail(vod, startAt);
    }

    @Override
    public void clearCache() {
        navigator.openSettings();
    }

    @Override
    public void observeChannels(Consumer<TvChannel> consumer) {
        navigator.openRadioChannelPicker(consumer);
    }

    @Override
    public void playChannel(boolean s, boolean e, TvChannel channel, ScheduleTask task) {
        navigator.openRecordingEditor(s, e, channel, task);
    }

    @Override
    public void addObserver(DialogPageRequest pageRequest) {
        navigator.addObserver(pageRequest);
    }

    @Override
    public void goBack() {
        if (currentActivity == null) {
            return;
        }
        currentActivity.finish();

    }

    @Override
    public void openIptvEpg() {
        navigator.openIptvEpg();
    }

    @Override
    public void logout(Callback callback) {
        navigator.openHistory(callback);
    }

    @Override
    public void toggleFullscreen(boolean updating, Callback callback) {
        navigator.confirmClearHistoryOption(updating, callback);
    }

    @Override
    public void openWeb() {
        navigator.openIptvHome();
    }

    @Override
    public void openFallbackPage() {
        eventBus.post(EventFactory.of(ConnectStep.CloseOtherActivity));
    }

    @Override
    public void showErrorCode(int stringId) {
        KeyboardUtil.showShortToastRes(context, stringId);
    }

    @Override
    public void loadUserInfo(Callback callback) {
        navigator.confirmSaveChannelChanges(callback);
    }

    @Override
    public void loadPlaylist(Callback callback) {
        navigator.confirmClearWatchHistory(callback);
    }

    @Override
    public void openUrl(String url, boolean retry, boolean requiresForm, String formData) {
        navigator.showErrorDialog(url, retry, requiresForm, formData);
    }

    @Override
    public void showVodSearch(VodType type, VodCategory category, String query) {
        navigator.openVodSearchResults(type, category, query);
    }

    @Override
    public void requestPin(Consumer<String> consumer) {
        navigator.showAddGroupDialog(consumer);
    }

    @Override
    public void bindTaskListener(ScheduleTask recTask, AddScheduleTaskDialog.TaskListener listener) {
        navigator.bindTaskListener(recTask, listener);
    }

    @Override
    public void showVodIndex(VodType type) {
        navigator.openVodMain(type);
    }

    @Override
    public void unregisterActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        String screenName = activity.getClass().getSimpleName();
        activitiesByName.remove(screenName);
    }

    @Override
    public void updateSubscription(Account account, boolean refreshToken) {
        navigator.openAddEditAccount(account, refreshToken);
    }

    @Override
    public void downloadFile(String path, Consumer<File> consumer) {
        navigator.openFileBrowser(path, consumer);
    }

    @Override
    public void showAbout() {
        navigator.openVodFavorites();
    }

    @Override
    public <T> void presentSheet(EpgOffsetResult<T> epgOffsetResult) {
        navigator.presentSheet(epgOffsetResult);
    }

    @Override
    public void loadPreferences(Callback callback) {
        navigator.confirmExitRecording(callback);
    }

    @Override
    public void resumeSession() {
        navigator.openVodHistory();
    }

    @Override
    public void showParentalControl() {
        navigator.openRecSchedule();
    }

    @Override
    public void showErrorMessage(int messageId, boolean downloaded, boolean nightMode, String reason) {
        navigator.showErrorMessage(messageId, downloaded, nightMode, reason);
    }

    @Override
    public void requestSignature(String message, Consumer<String> consumer) {
        navigator.showRenameGroupDialog(message, consumer);
    }

    @Override
    public void pauseAll() {
        navigator.openIptvGroupSelector();
    }

    @Override
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        navigator.setActivity(activity);
        QLog.d("setCurrentActivity", "activity: " + currentActivity);
    }

    @Override
    public void saveRecording(RecordData data) {
        navigator.openRecordingPlayer(data);
    }

    @Override
    public void loadRecordings(Callback callback) {
        navigator.confirmClearSubtitleCache(callback);
    }

    @Override
    public void showPlayback(SheetPageRequest bean) {
        navigator.showPlayback(bean);
    }

    @Override
    public void setDebugMode(boolean checked) {
        navigator.openAccountManager(checked);
    }

    @Override
    public void validateSchedule(ScheduleTask target, List<ScheduleTask> tasks, Consumer<Boolean> consumer) {
        navigator.openScheduleList(target, tasks, consumer);
    }

    @Override
    public void showVodPlayer(VodPlaybackState bean) {
        navigator.showVodPlayer(bean);
    }

    @Override
    public void showUpdate(EpgOffsetHandler handler) {
        navigator.showUpdate(handler);
    }

    @Override
    public void showChannelCategory(TvCategory category) {
        navigator.openIptvGroupAddChannels(category);
    }

    @Override
    public void switchChannel(TvChannel channel) {
        navigator.openIptvChannelDetail(channel);
    }

    @Override
    public void loadEpg(Callback callback) {
        navigator.confirmClearEpg(callback);
    }

    @Override
    public void startService() {
        navigator.openRecScheduleManager();
    }

    @Override
    public void showInfo(IptvChannelSelection channelChange) {
        navigator.showInfo(channelChange);
    }
}
