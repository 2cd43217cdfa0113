/*
 * Backs a settings screen with a main list and one submenu list, each published as a ListUpdate of
 * com.belmetra.apps.cherry.ui.adapter.SettingsItem rows built from current ISettings values. Builders read each stored value and
 * pair it with a display label. Change and toggle methods take a new value plus the row's index;
 * they update that row in place, write the value back to settings and republish the list with the
 * changed index marked. openSubMenu fills the submenu list and title, and navigateBack closes it,
 * telling the caller whether to leave. updateHeader sets the header title and subtitle from
 * whichever item is passed.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.model.EpgStyle;
import com.belmetra.apps.cherry.model.LayoutStyle;
import com.belmetra.apps.cherry.model.PlaybackResumeMode;
import com.belmetra.apps.cherry.model.SettingsItem;
import com.belmetra.apps.cherry.model.SettingsItemType;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.cherry.api.repository.IIptvRepository;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.LoadType;

import iptv.player.model.AspectRatio;
import iptv.player.model.PlayerType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SettingsViewModel extends BaseViewModel {
    /**
     * Shows rootTitle at the top level and the submenu's title while one is open.
     */
    private final MutableLiveData<String> screenTitle;
    private final MutableLiveData<String> headerTitle;
    private final MutableLiveData<String> headerSubtitle;
    /**
     * Holds no value until openSubMenu sets it. Every change or toggle aimed at a submenu row goes
     * through this container.
     */
    private final MutableLiveData<ListUpdate<com.belmetra.apps.cherry.ui.adapter.SettingsItem>> subMenuItems;
    private final MutableLiveData<ListUpdate<com.belmetra.apps.cherry.ui.adapter.SettingsItem>> mainItems;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final IAppExecutors executors;
    private final IRepository repository;
    private final ISettings settings;
    private final String rootTitle;
    /**
     * Set by openSubMenu for any SubMenu-type item and cleared by navigateBack. Being non-null
     * means back closes the submenu instead of leaving.
     */
    private SettingsItem currentSubMenu;

    public SettingsViewModel(Context context, IAppExecutors executors, IRepository repository,
                             ISettings settings) {
        this.context = context;
        this.executors = executors;
        this.repository = repository;
        this.settings = settings;

        this.rootTitle = context.getString(R.string.settings);
        this.screenTitle = new MutableLiveData<>(rootTitle);
        this.headerTitle = new MutableLiveData<>("");
        this.headerSubtitle = new MutableLiveData<>("");

        // The main list is built once here from stored values and rebuilt only by
        // resetPreferences.
        this.mainItems = new MutableLiveData<>(ListUpdate.ofInit(buildMainItems()));
        this.subMenuItems = new MutableLiveData<>();
    }

    /**
     * OnlineSubtitlesWithTMDB is the only subtitle row given a value, its stored boolean. The
     * other subtitle rows carry the item itself as their value.
     */
    private com.belmetra.apps.cherry.ui.adapter.SettingsItem createItem(SettingsItem item) {
        if (item == SettingsItem.OnlineSubtitlesWithTMDB) {
            return new com.belmetra.apps.cherry.ui.adapter.SettingsItem(item,
                    settings.getBoolean(SettingKeys.VodOnlineSubtitleWithTMDB), item.getTitleRes());
        }
        return new com.belmetra.apps.cherry.ui.adapter.SettingsItem(item, item, item.getTitleRes());
    }

    /**
     * Zero is shown with the "immediately" string. Other durations are divided by 1000 and shown
     * with " s", so 2500 becomes "2 s" because integer division drops the remainder. The undivided
     * value is what gets stored.
     */
    private void applyIptvBufferingDuration(long duration, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        if (duration == 0) {
            item.setIntValue(R.string.immediately);
        } else {
            item.setTextValue((duration / 1000) + " s");
        }

        settings.putLong(SettingKeys.IptvShowBufferingDuration, duration);
    }

    /**
     * Each apply method sets the row's shown label from the new value and persists its int code.
     * updateItem has already stored the value object on the row before calling it.
     */
    private void applyIptvChannelListStyle(LayoutStyle style, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setIntValue(style.getLabelRes());
        settings.putInt(SettingKeys.IptvChannelListStyle, style.getValue());
    }

    private void applyIptvDefaultPlayer(PlayerType type, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setTextValue(type.getLabel());
        settings.putInt(SettingKeys.IptvDefaultPlayer, type.getId());
    }

    private void applyIptvAspectRatio(AspectRatio ratio, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setTextValue(context.getString(ratio.getResId()));
        settings.putInt(SettingKeys.IptvDefaultPlayerAspectRatio, ratio.getCode());
    }

    private void applyIptvEpgHotkeyStyle(EpgStyle style, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setTextValue(context.getString(style.getLabelRes()));
        settings.putInt(SettingKeys.IptvEpgHotkeyStyle, style.getValue());
    }

    /**
     * Formats the same way as the buffering duration, except that zero reads as "never". For
     * example, 10000 shows "10 s".
     */
    private void applyIptvOsdTimeout(long timeout, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        if (timeout == 0) {
            item.setIntValue(R.string.never);
        } else {
            item.setTextValue((timeout / 1000) + " s");
        }

        settings.putLong(SettingKeys.IptvAutoCloseInfoDuration, timeout);
    }

    private void applyLoginMode(LoginMode mode, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setIntValue(mode.getTitleResId(context));
        settings.putInt(SettingKeys.LoginUpdateMode, mode.getValue());
    }

    private void applyTimeFormat(TimeFormatSettings format, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setIntValue(format.getLabelRes());
        settings.putInt(SettingKeys.TimeFormatSettings, format.getValue());
    }

    /**
     * Same formatting as applyIptvBufferingDuration, stored under the VOD key.
     */
    private void applyVodBufferingDuration(long duration, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        if (duration == 0) {
            item.setIntValue(R.string.immediately);
        } else {
            item.setTextValue((duration / 1000) + " s");
        }

        settings.putLong(SettingKeys.VodShowBufferingDuration, duration);
    }

    private void applyVodDefaultPlayer(PlayerType type, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setTextValue(type.getLabel());
        settings.putInt(SettingKeys.VodDefaultPlayer, type.getId());
    }

    /**
     * Same formatting as applyIptvOsdTimeout, stored under the VOD controller key.
     */
    private void applyVodOsdTimeout(long timeout, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        if (timeout == 0) {
            item.setIntValue(R.string.never);
        } else {
            item.setTextValue((timeout / 1000) + " s");
        }

        settings.putLong(SettingKeys.VodAutoCloseControllerDuration, timeout);
    }

    private void applyVodResumeType(PlaybackResumeMode mode, com.belmetra.apps.cherry.ui.adapter.SettingsItem item) {
        item.setIntValue(mode.getLabelRes());
        settings.putInt(SettingKeys.VodResumePlayingType, mode.getValue());
    }

    /**
     * Row order here is the index order that callers pass back. Channel list style is index 0,
     * auto connect 2, login mode 3 and time format 9.
     */
    private List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> buildMainItems() {
        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> list = new ArrayList<>();
        LayoutStyle channelListStyle = getIptvChannelListStyle();

        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.ChannelListStyle,
                channelListStyle,
                channelListStyle.getLabelRes()));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.ClearEpgData));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.AutoConnectToLastPortal,
                settings.getBoolean(SettingKeys.AutoConnectToLastPortal)));

        LoginMode loginMode = getLoginMode();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.LoginModeWhenAutoConnect, loginMode,
                loginMode.getTitleResId(context)));

        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.IptvPlayerOptions));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.VodPlayerOptions));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.OnlineSubtitlesOptions));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.ParentalOptions));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.HotKeyStyleOptions));

        TimeFormatSettings timeFormatSetting = getTimeFormat();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.TimeFormatSetting,
                timeFormatSetting,
                timeFormatSetting.getLabelRes()));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.ResetUserPreferences));

        return list;
    }

    private List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> buildHotKeyItems() {
        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> list = new ArrayList<>();

        EpgStyle epgStyle = getIptvEpgHotkeyStyle();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.HotKeyEpgStyle,
                epgStyle,
                epgStyle.getLabelRes()));

        return list;
    }

    /**
     * Buffering and OSD labels are formed here the same way as in the apply methods, so a freshly
     * built row and an edited row show the same text.
     */
    private List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> buildIptvItems() {
        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> list = new ArrayList<>();
        PlayerType defaultPlayer = getIptvDefaultPlayer();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.IptvDefaultPlayer,
                defaultPlayer,
                defaultPlayer.getLabel()));

        AspectRatio defaultAspectRatio = getIptvAspectRatio();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.IptvDefaultPlayerAspectRatio, defaultAspectRatio, defaultAspectRatio.getResId()));

        long bufferingDuration = getIptvBufferingDuration();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.IptvBufferingDuration, bufferingDuration,
                bufferingDuration == 0 ? context.getString(R.string.immediately) : (bufferingDuration / 1000 + " s")));

        long osdTimeout = getIptvOsdTimeout();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.IptvOsdTimeout, osdTimeout,
                osdTimeout == 0 ? context.getString(R.string.never) : (osdTimeout / 1000 + " s")));

        return list;
    }

    /**
     * Stream order sets the row indexes, which puts the TMDB toggle at index 2.
     */
    private List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> buildOnlineSubtitleItems() {
        return Stream.of(
                SettingsItem.OnlineSubtitlesSignInfo,
                SettingsItem.OnlineSubtitlesClearCache,
                SettingsItem.OnlineSubtitlesWithTMDB,
                SettingsItem.OnlineSubtitlesPreferredLanguages,
                SettingsItem.OnlineSubtitlesResetPreferredLanguages)
                .map(this::createItem)
                .collect(Collectors.toList());
    }

    /**
     * ChangeParentalPin is row 0 and MenuLock, holding its stored boolean, is row 1.
     */
    private List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> buildParentalItems() {
        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> list = new ArrayList<>();

        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.ChangeParentalPin));
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(
                SettingsItem.MenuLock, settings.getBoolean(SettingKeys.MenuLock)));

        return list;
    }

    private List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> buildVodItems() {
        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> list = new ArrayList<>();
        PlayerType defaultPlayer = getVodDefaultPlayer();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.VodDefaultPlayer,
                defaultPlayer,
                defaultPlayer.getLabel()));

        PlaybackResumeMode resumeMode = getVodResumeType();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.VodResumePlayback, resumeMode, resumeMode.getLabelRes()));

        long bufferingDuration = getVodBufferingDuration();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.VodBufferingDuration, bufferingDuration,
                bufferingDuration == 0 ? context.getString(R.string.immediately) : (bufferingDuration / 1000 + " s")));

        long osdTimeout = getVodOsdTimeout();
        list.add(new com.belmetra.apps.cherry.ui.adapter.SettingsItem(SettingsItem.VodOsdTimeout, osdTimeout,
                osdTimeout == 0 ? context.getString(R.string.never) : (osdTimeout / 1000 + " s")));

        return list;
    }

    /**
     * The flipped value lives on the passed item, while the republished list marks index as
     * changed, so both must refer to the same row. Returns without change when the container
     * yields no rows.
     */
    private void toggleItem(com.belmetra.apps.cherry.ui.adapter.SettingsItem item, SettingKeys key,
                            MutableLiveData<ListUpdate<com.belmetra.apps.cherry.ui.adapter.SettingsItem>> container,
                            int index) {
        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> list = LiveDataUtil.getAllItems(container);
        if (ValueUtil.isListEmpty(list)) {
            return;
        }

        // item.getValue() must hold a Boolean; a null would throw when unboxed.
        boolean newState = !(Boolean) item.getValue();
        item.setValue(newState);
        settings.putBoolean(key, newState);
        container.setValue(ListUpdate.ofUpdatedAt(list, index));
    }

    public void updateHeader(SettingsItem item) {
        this.headerTitle.setValue(context.getString(item.getTitleRes()));
        this.headerSubtitle.setValue(context.getString(item.getDescriptionRes()));
    }

    /**
     * Stores newValue on the row at index, lets applier set the label and write settings, then
     * republishes the same list with that index marked as updated. Does nothing when the container
     * has no rows, and an index outside the list throws from list.get.
     */
    public <T> void updateItem(MutableLiveData<ListUpdate<com.belmetra.apps.cherry.ui.adapter.SettingsItem>> container,
                               T newValue, int index,
                               Consumer<com.belmetra.apps.cherry.ui.adapter.SettingsItem> applier) {
        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> list = LiveDataUtil.getAllItems(container);
        if (ValueUtil.isListEmpty(list)) {
            return;
        }

        com.belmetra.apps.cherry.ui.adapter.SettingsItem item = list.get(index);
        //noinspection unchecked
        item.setValue(newValue);
        applier.accept(item);
        container.setValue(ListUpdate.ofUpdatedAt(list, index));
    }

    /**
     * Returns true at the top level so the caller can leave. Otherwise it closes the submenu,
     * restores the root title and returns false; subMenuItems keeps its last list.
     */
    public boolean navigateBack() {
        if (currentSubMenu == null) {
            return true;
        }

        this.currentSubMenu = null;
        screenTitle.setValue(this.rootTitle);
        return false;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void clearEpgCache() {
        // The repository is cast to IIptvRepository, which throws ClassCastException if it does
        // not implement that interface. removeAllEpg runs on the disk IO executor, and the future
        // is then run with the main thread executor.
        FutureUtil.create((Runnable) ((IIptvRepository) repository)::removeAllEpg, executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * After reset, every main row is rebuilt from the reset values and posted as a new init
     * update. An open submenu's rows are not rebuilt here.
     */
    public void resetPreferences() {
        settings.reset();
        mainItems.setValue(ListUpdate.ofInit(buildMainItems()));
    }

    public void toggleAutoConnect(com.belmetra.apps.cherry.ui.adapter.SettingsItem item, int index) {
        toggleItem(item, SettingKeys.AutoConnectToLastPortal, mainItems, index);
    }

    public void changeIptvBufferingDuration(long duration, int index) {
        updateItem(subMenuItems, duration, index, item -> applyIptvBufferingDuration(duration, item));
    }

    public void changeIptvChannelListStyle(LayoutStyle channelListStyle, int index) {
        updateItem(mainItems, channelListStyle, index, item -> applyIptvChannelListStyle(channelListStyle, item));
    }

    public void changeIptvDefaultPlayer(PlayerType newValue, int index) {
        updateItem(subMenuItems, newValue, index, item -> applyIptvDefaultPlayer(newValue, item));
    }

    public void changeIptvAspectRatio(AspectRatio newValue, int index) {
        updateItem(subMenuItems, newValue, index, item -> applyIptvAspectRatio(newValue, item));
    }

    public void changeIptvEpgHotkeyStyle(EpgStyle newValue, int index) {
        updateItem(subMenuItems, newValue, index, item -> applyIptvEpgHotkeyStyle(newValue, item));
    }

    /**
     * Getters read the stored value on every call and map it through the enum's lookup. The
     * builders use them, so new rows always match settings.
     */
    public LayoutStyle getIptvChannelListStyle() {
        return LayoutStyle.fromValue(settings.getInt(SettingKeys.IptvChannelListStyle));
    }

    public PlayerType getIptvDefaultPlayer() {
        return PlayerType.fromId(settings.getInt(SettingKeys.IptvDefaultPlayer));
    }

    public AspectRatio getIptvAspectRatio() {
        return AspectRatio.fromCode(settings.getInt(SettingKeys.IptvDefaultPlayerAspectRatio));
    }

    public EpgStyle getIptvEpgHotkeyStyle() {
        return EpgStyle.fromValue(settings.getInt(SettingKeys.IptvEpgHotkeyStyle));
    }

    public void changeIptvOsdTimeout(long newValue, int index) {
        updateItem(subMenuItems, newValue, index, item -> applyIptvOsdTimeout(newValue, item));
    }

    public long getIptvOsdTimeout() {
        return settings.getLong(SettingKeys.IptvAutoCloseInfoDuration);
    }

    public long getIptvBufferingDuration() {
        return settings.getLong(SettingKeys.IptvShowBufferingDuration);
    }

    public void toggleAdultCategories(com.belmetra.apps.cherry.ui.adapter.SettingsItem item, int index) {
        toggleItem(item, SettingKeys.LockAdultCategories, subMenuItems, index);
    }

    public void changeLoginMode(LoginMode assignedValue, int index) {
        updateItem(mainItems, assignedValue, index, item -> applyLoginMode(assignedValue, item));
    }

    public void toggleMenuLock(com.belmetra.apps.cherry.ui.adapter.SettingsItem item, int index) {
        toggleItem(item, SettingKeys.MenuLock, subMenuItems, index);
    }

    public void toggleVodOnlineSubtitleWithTmdb(com.belmetra.apps.cherry.ui.adapter.SettingsItem item, int index) {
        toggleItem(item, SettingKeys.VodOnlineSubtitleWithTMDB, subMenuItems, index);
    }

    public LoginMode getLoginMode() {
        return LoginMode.of(settings.getInt(SettingKeys.LoginUpdateMode));
    }

    /**
     * Items whose type is not SubMenu are ignored. The title and currentSubMenu are set before the
     * switch, so a SubMenu item with no case here changes the title but leaves the earlier submenu
     * rows.
     */
    public void openSubMenu(SettingsItem item) {
        if (item.getType() != SettingsItemType.SubMenu) {
            return;
        }

        screenTitle.setValue(context.getString(item.getTitleRes()));
        this.currentSubMenu = item;

        List<com.belmetra.apps.cherry.ui.adapter.SettingsItem> items;
        switch (item) {
            case IptvPlayerOptions:
                items = buildIptvItems();
                break;
            case VodPlayerOptions:
                items = buildVodItems();
                break;
            case ParentalOptions:
                items = buildParentalItems();
                break;
            case HotKeyStyleOptions:
                items = buildHotKeyItems();
                break;
            case OnlineSubtitlesOptions:
                items = buildOnlineSubtitleItems();
                break;
            default:
                return;
        }

        // Each opening replaces the whole submenu list with an Init update built from current
        // settings.
        this.subMenuItems.setValue(ListUpdate.ofSingle(items, LoadType.Init, ListChange.updateRange(0, 100)));
    }

    public LiveData<ListUpdate<com.belmetra.apps.cherry.ui.adapter.SettingsItem>> getMainItems() {
        return mainItems;
    }

    public void changeTimeFormat(TimeFormatSettings setting, int index) {
        updateItem(mainItems, setting, index, item -> applyTimeFormat(setting, item));
    }

    public LiveData<String> getScreenTitle() {
        return screenTitle;
    }

    public void changeVodBufferingDuration(long duration, int index) {
        updateItem(subMenuItems, duration, index, item -> applyVodBufferingDuration(duration, item));
    }

    public LiveData<String> getHeaderSubtitle() {
        return headerSubtitle;
    }

    public void changeVodDefaultPlayer(PlayerType newValue, int index) {
        updateItem(subMenuItems, newValue, index, item -> applyVodDefaultPlayer(newValue, item));
    }

    public LiveData<String> getHeaderTitle() {
        return headerTitle;
    }

    public void changeVodOsdTimeout(long osdTimeout, int index) {
        updateItem(subMenuItems, osdTimeout, index, item -> applyVodOsdTimeout(osdTimeout, item));
    }

    public LiveData<ListUpdate<com.belmetra.apps.cherry.ui.adapter.SettingsItem>> getSubMenuItems() {
        return subMenuItems;
    }

    public void changeVodResumeType(PlaybackResumeMode mode, int index) {
        updateItem(subMenuItems, mode, index, item -> applyVodResumeType(mode, item));
    }

    /**
     * Reads through TimeFormatSettings with the whole settings object rather than a single key.
     */
    public TimeFormatSettings getTimeFormat() {
        return TimeFormatSettings.fromSettings(settings);
    }

    public PlayerType getVodDefaultPlayer() {
        return PlayerType.fromId(settings.getInt(SettingKeys.VodDefaultPlayer));
    }

    public long getVodOsdTimeout() {
        return settings.getLong(SettingKeys.VodAutoCloseControllerDuration);
    }

    public PlaybackResumeMode getVodResumeType() {
        return PlaybackResumeMode.fromValue(settings.getInt(SettingKeys.VodResumePlayingType));
    }

    public long getVodBufferingDuration() {
        return settings.getLong(SettingKeys.VodShowBufferingDuration);
    }
}
