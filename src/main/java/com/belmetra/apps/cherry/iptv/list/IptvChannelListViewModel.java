/*
 * Drives the IPTV channel list for one category, paging channels from the repository on the
 * disk-IO executor. In normal mode paging starts at the playing channel, and InputMode switches
 * the query to a name search or a number-prefix match. The sort order and the only-favourites
 * switch come from settings and are written back when changed; favourite groups keep their own
 * order key. Background tasks edit TvChannel objects already in pageResult and post targeted
 * ListUpdate changes. Next/previous navigation asks the repository for positions directly instead
 * of using the loaded page.
 */
package com.belmetra.apps.cherry.iptv.list;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.model.InputMode;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.PagingController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class IptvChannelListViewModel extends PagingController<TvChannel> {
    /**
     * 频道分类
     */
    private TvCategory category;
    /**
     * 频道排序
     */
    private IptvChannelOrder order;
    /**
     * 外部指定的播放频道
     */
    private boolean playPending = false;
    private TvChannel pendingChannel;

    private final AppContext appContext;
    private final IRepository repository;
    private final ISettings settings;

    // 页面状态

    private final MutableLiveData<String> title = new MutableLiveData<>("");
    /**
     * Chooses which query fetch and fetchTotal run and where paging starts.
     */
    private InputMode viewMode = InputMode.Normal; // 当前页面状态
    /**
     * Digits typed so far, used as a prefix pattern; e.g. "12" is queried as "12%".
     */
    private String numberInput = ""; // 数字输入
    private String searchKeyword = ""; // 搜索关键字
    /**
     * When set, fetch clears isPlaying on non-adult channels.
     */
    private boolean adultOnly = false;
    /**
     * Seeded from the saved setting; setOnlyFavorite updates both this and the setting.
     */
    private final MutableLiveData<Boolean> onlyFavorite;

    public IptvChannelListViewModel(AppContext appContext, IAppExecutors executors, IRepository repository, ISettings settings) {
        super(executors.getDiskIOExecutor());
        this.appContext = appContext;
        this.repository = repository;
        this.settings = settings;

        boolean onlyFav = settings.getBoolean(SettingKeys.IptvChannelListOnlyFav);
        onlyFavorite = new MutableLiveData<>(onlyFav);

        order = IptvChannelOrder.of(settings.getInt(SettingKeys.IptvChannelListOrder));
    }

    /**
     * 外部指定要播放的频道
     */
    public void setPendingChannel(TvChannel channel) {
        this.pendingChannel = channel;
        this.playPending = true;
    }

    public InputMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(InputMode viewMode) {
        // Returning early keeps typed digits or the keyword when the same mode is set again;
        // otherwise, entering InputNumber or Search starts from empty input.
        if (this.viewMode == viewMode) return;

        this.viewMode = viewMode;

        switch (viewMode) {
            case InputNumber:
                numberInput = "";
                break;
            case Search:
                searchKeyword = "";
                break;
        }
    }

    public TvChannel getNextChannel(TvChannel channel) {
        int total = repository.getTvChannelTotal(category, ValueUtil.isTrue(onlyFavorite));
        // Returns null with zero or one channel, since there is nothing to step to.
        if (total <= 1) return null;

        TvChannel nextChannel;
        int position = repository.getTvChannelPosition(category, channel, order, ValueUtil.isTrue(onlyFavorite));
        // Wraps around: from the last position (e.g. position 9 of a total of 10) the next channel
        // is position 0.
        if (position >= total - 1) {
            nextChannel = repository.getChannelByPosition(category, order, ValueUtil.isTrue(onlyFavorite.getValue()), false, 0);
        } else {
            nextChannel = repository.getChannelByPosition(category, order, ValueUtil.isTrue(onlyFavorite.getValue()), false, (position + 1));
        }

        // The chosen channel is saved as playing before it is returned.
        repository.saveTvChannelPlaying(nextChannel, true);
        return nextChannel;
    }

    public TvChannel getPreviousChannel(TvChannel channel) {
        int total = repository.getTvChannelTotal(category, ValueUtil.isTrue(onlyFavorite));
        if (total <= 1) return null;

        TvChannel prevChannel;
        int position = repository.getTvChannelPosition(category, channel, order, ValueUtil.isTrue(onlyFavorite));
        // At the first position the lookup passes true as the fourth argument with index 0, the
        // only call here that does so, instead of stepping back to position - 1.
        if (position <= 0) {
            prevChannel = repository.getChannelByPosition(category, order, ValueUtil.isTrue(onlyFavorite.getValue()), true, 0);
        } else {
            prevChannel = repository.getChannelByPosition(category, order, ValueUtil.isTrue(onlyFavorite.getValue()), false, (position - 1));
        }

        repository.saveTvChannelPlaying(prevChannel, true);
        return prevChannel;
    }

    // update
    public void appendInputNumber(int keyCode) {
        // Appends the int's decimal text, e.g. numberInput "1" with 2 becomes "12", then calls
        // refresh so the number filter is queried again.
        numberInput += keyCode;
        refresh();
    }

    public MutableLiveData<Boolean> getOnlyFavLiveData() {
        return onlyFavorite;
    }

    // db access
    public void updateChannel(int position, Function<TvChannel, TvChannel> transform) {
        // Stored in loadFuture like the other list edits; the work runs in updateChannelAt.
        loadFuture = executor.submit(() -> {
            updateChannelAt(position, transform);
        });
    }

    @SuppressLint("CheckResult")
    public void loadChannelEpg(TvChannel tvChannel) {
        // Not kept in loadFuture, so any running load's future stays in place.
        executor.submit(() -> {
            refreshChannelEpg(tvChannel);
        });
    }

    // query
    public List<TvChannel> getVisibleChannels(int channelListPosition) {
        List<TvChannel> channels = LiveDataUtil.getAllItems(pageResult);
        if (ValueUtil.isListEmpty(channels)) return new ArrayList<>();

        int around;
        // Window half-width is 11 near either end and 6 in the middle; Integer.MAX_VALUE is passed
        // as the default for totalCount.
        if (channelListPosition < 5 || (ValueUtil.getValue(totalCount, Integer.MAX_VALUE) - channelListPosition) < 5) {
            around = 11;
        } else {
            around = 6;
        }

        // With 100 loaded channels at position 50, around is 6, so start is 44 and end is 56; the
        // window is 12 wide and needs no widening.
        int start = ValueUtil.getLimitValue(channelListPosition - around, 0, channels.size() - 1);
        int end = ValueUtil.getLimitValue(channelListPosition + around, 0, channels.size());
        // A window shorter than 11 is pushed back to keep at least 11 channels; e.g. start 15 and
        // end 20 becomes start 9.
        if (end - start < 11) {
            start = Math.max(0, end - 11);
        }

        // 当前显示的频道，设置 epg
        long now = appContext.now();
        // end is exclusive, so indexes start to end - 1 get their current EPG, e.g. 44 to 55.
        for (int i = start; i < end; i++) {
            TvChannel tvChannel = channels.get(i);
            tvChannel.currentEpg = repository.getEpg(tvChannel, now);
        }
        // 刷新 UI
        pageResult.postValue(ListUpdate.ofUpdatedRange(channels, start, end - start));

        // 返回需要显示的频道列表
        return channels.subList(start, end);
    }

    public void markPlayingChannelAsync(TvChannel playingChannel) {
        loadFuture = executor.submit(() -> markPlayingChannel(playingChannel));
    }

    public TvCategory getCategory() {
        return category;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    /**
     * Also picks this category's sort order from the group key or the general key; title uses
     * setValue, so call this on the main thread.
     */
    public void setCategory(TvCategory category) {
        this.category = category;
        title.setValue(category.name);

        order = IptvChannelOrder.of(category.type == IptvCategoryType.Group.getId()
                ? settings.getInt(SettingKeys.IptvFavGroupChannelListOrder)
                : settings.getInt(SettingKeys.IptvChannelListOrder));
    }

    @Override
    protected int getStartIndex() {
        // Normal mode opens the list at the anchor's position; search and number input always
        // start at the first result.
        switch (viewMode) {
            case Normal: {
                // playing channel
                return repository.getTvChannelPosition(category, anchor, order, ValueUtil.isTrue(onlyFavorite));
            }
            case Search:
            case InputNumber:
                return 0;
        }
        return 0;
    }

    @Override
    public TvChannel fetchAnchor() throws ApiError {
        // A pending channel is handed out once and the flag is cleared; otherwise the repository's
        // playing channel for the category is returned.
        if (playPending) {
            playPending = false;
            return pendingChannel;
        }
        return repository.getPlayingChannel(category);
    }

    public int indexOfChannel(TvChannel channel) {
        ListUpdate<TvChannel> current = pageResult.getValue();
        // -1 when nothing has been loaded yet.
        if (current == null) return -1;

        return ValueUtil.index(current.getItems(), (position, item) -> item.id == channel.id);
    }

    public IptvChannelOrder getOrder() {
        return order;
    }

    public void setOrder(IptvChannelOrder order) {
        this.order = order;

        // Writes to the same key setCategory reads for this category type, so the order is
        // restored when the category is set again.
        if (category.type == IptvCategoryType.Group.getId()) {
            settings.putInt(SettingKeys.IptvFavGroupChannelListOrder, order.getValue());
        } else {
            settings.putInt(SettingKeys.IptvChannelListOrder, order.getValue());
        }
    }

    public void setOnlyFavorite(boolean value) {
        // Uses setValue, so call this on the main thread; the value is also saved, so a new view
        // model starts with it.
        onlyFavorite.setValue(value);

        settings.putBoolean(SettingKeys.IptvChannelListOnlyFav, value);
    }

    public void setAdultOnly(boolean value) {
        this.adultOnly = value;
    }

    public void setSearchKeyword(String searchKeyword) {
        // Only stored; the keyword takes effect on the next fetch or fetchTotal.
        this.searchKeyword = searchKeyword;
    }

    @Override
    public int fetchTotal() {
        switch (viewMode) {
            case Normal:
            default:
                return repository.getTvChannelTotal(category, ValueUtil.isTrue(onlyFavorite));
            case Search:
                // The keyword is wrapped as "%keyword%", a LIKE-style substring pattern, while
                // number input becomes the prefix pattern "digits%".
                return repository.getTvChannelTotalByName(category, "%" + this.searchKeyword + "%");
            case InputNumber:
                return repository.getTvChannelTotalByNumber(category, this.numberInput + "%");
        }
    }

    /**
     * 只看收藏时，显示空收藏提示
     */
    @Override
    public void showEmpty() {
        // Instead of an empty list, the only-favourites view shows one placeholder channel, with
        // hasPrevious set to true and done posted as false, unlike the default empty handling in
        // super.
        if (ValueUtil.isTrue(onlyFavorite)) {
            hasPrevious = true;
            pageResult.postValue(ListUpdate.ofInit(Collections.singletonList(TvChannel.createNoFavoritesChannel())));
            done.postValue(false);
            return;
        }
        super.showEmpty();
    }

    @Override
    public List<TvChannel> fetch(int startIndex, int pageSize) throws ApiError {
        List<TvChannel> list;
        switch (viewMode) {
            case Normal:
            default:
                list = repository.getTvChannelList(category, order, ValueUtil.isTrue(onlyFavorite), false, startIndex, pageSize);
                break;
            case Search:
                list = repository.getTvChannelListByName(category, "%" + this.searchKeyword + "%", startIndex, pageSize);
                break;
            case InputNumber:
                list = repository.getTvChannelListByNumber(category, this.numberInput + "%", startIndex, pageSize);
                break;
        }

        if (!adultOnly) return list;

        // The same channels are returned; only non-adult ones lose isPlaying, e.g. a playing
        // channel with isAdult false comes back with isPlaying false.
        return list.stream()
                .peek(c -> c.isPlaying = c.isPlaying && c.isAdult)
                .collect(Collectors.toList());
    }

    /**
     * Runs on the executor. A null transform keeps the channel unchanged but still reposts and
     * saves it. The item is replaced in the list and the UI notified before the change is saved to
     * the repository.
     */
    private void updateChannelAt(int position, Function<TvChannel, TvChannel> transform) {
        try {
            List<TvChannel> channels = LiveDataUtil.getAllItems(pageResult);
            if (channels == null) return;

            TvChannel channel = ValueUtil.getListValue(channels, position);
            if (channel == null) return;

            if (transform != null) {
                channel = transform.apply(channel);
            }
            channels.set(position, channel);
            pageResult.postValue(ListUpdate.ofUpdatedAt(channels, position));

            repository.saveTvChannel(channel);
        } catch (Exception e) {
            e.printStackTrace();
            if (errorHandler == null) return;

            errorHandler.accept(e);
        }
    }

    private void markPlayingChannel(TvChannel playingChannel) {
        try {
            ListUpdate<TvChannel> current = pageResult.getValue();
            if (current == null) return;

            List<ListChange> changes = new ArrayList<>();
            List<TvChannel> channels = current.getItems();
            int position = 0;

            for (TvChannel channel : channels) {
                // Matches by id; e.g. if row 3 was playing and row 7 now plays, two changes are
                // posted and every other row is left alone.
                if (channel.id == playingChannel.id) {
                    channel.isPlaying = true;
                    changes.add(ListChange.updateAt(position));
                } else if (channel.isPlaying) {
                    channel.isPlaying = false;
                    changes.add(ListChange.updateAt(position));
                }
                position++;
            }

            pageResult.postValue(ListUpdate.ofChanges(channels, changes));
        } catch (Exception e) {
            e.printStackTrace();
            if (errorHandler == null) return;

            errorHandler.accept(e);
        }
    }

    private void refreshChannelEpg(TvChannel channel) {
        // The EPG is stored on the channel object passed in; a row is refreshed only when a loaded
        // channel has the same id.
        channel.currentEpg = repository.getEpg(channel, appContext.now());

        List<TvChannel> channels = LiveDataUtil.getAllItems(pageResult);
        int position = ValueUtil.index(channels, (i, item) -> item.id == channel.id);
        if (position < 0) return;

        pageResult.postValue(ListUpdate.ofUpdatedAt(channels, position));
    }

}
