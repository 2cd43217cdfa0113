/*
 * Holds the state of the screen that edits which channels belong to one channel group.
 * setCurrentGroup loads the group's channels as the starting selection and keeps a snapshot of
 * them in selectedChannelMap. Categories load as soon as the model is built; switchCategory then
 * lists a category's channels, each flagged by whether its id is in the selection. toggleChannel
 * and deselectChannel keep the selection list and the category list in step, with a cap of 300
 * channels. Search filters the category list, and loadSelectedChannels merges search flags back
 * into the selection. saveChanges rewrites the group and fav flags only when isChanged. Work runs
 * on executors and results are applied on the main thread executor.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class IptvGroupAddChannelsViewModel extends BaseViewModel {
    /**
     * Upper bound on selected channels, checked by toggleChannel and published through
     * maxChannelsLive.
     */
    private final static int maxChannels = 300;
    private final IAppExecutors executors;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final IRepository repository;
    private final ErrorAwareNavigator router;

    private final MutableLiveData<String> groupNameLive = new MutableLiveData<>();
    private final MutableLiveData<String> categoryNameLive = new MutableLiveData<>();

    private final MutableLiveData<ListUpdate<TvChannel>> groupChannelsLive = new MutableLiveData<>();
    private final MutableLiveData<ListUpdate<TvChannel>> selectedChannelsLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> maxChannelsLive;
    private final MutableLiveData<Integer> countLive = new MutableLiveData<>(0);

    private final MutableLiveData<String> searchKeywordLive = new MutableLiveData<>();
    private final MutableLiveData<ListUpdate<TvChannel>> searchResultsLive = new MutableLiveData<>();

    private List<TvCategory> categories = new ArrayList<>();
    private TvCategory selectedCategory;

    private TvCategory currentGroup;
    /**
     * Snapshot of the group's original members, keyed by channel id in load order. It stays null
     * until loadGroupChannels runs, and while null isChanged reports no change; saveGroupChannels
     * removes entries from it as it works.
     */
    private Map<Long, TvChannel> selectedChannelMap;

    public IptvGroupAddChannelsViewModel(Context context,
                                         IAppExecutors executors,
                                         IRepository repository,
                                         ErrorAwareNavigator router) {
        this.context = context;
        this.executors = executors;
        this.repository = repository;
        this.router = router;

        maxChannelsLive = new MutableLiveData<>(maxChannels);

        // Categories start loading at construction, so the first category is shown once the list
        // arrives.
        loadCategories();
    }

    private void postGroupChannels(List<TvChannel> channels) {
        groupChannelsLive.setValue(ListUpdate.ofInit(channels));
    }

    private List<TvChannel> loadGroupChannels() throws Exception {
        // Integer.MAX_VALUE asks for the whole group, and every loaded channel is flagged selected
        // because all of them are current members.
        List<TvChannel> channels = repository.getTvChannelListByCategoryItem(currentGroup, Integer.MAX_VALUE)
                .stream()
                .peek(c -> c.isSelected = true)
                .collect(Collectors.toList());
        // Each reload replaces the snapshot; the LinkedHashMap keeps repository order, which
        // isChanged compares position by position.
        selectedChannelMap = new LinkedHashMap<>();
        for (TvChannel channel : channels) {
            selectedChannelMap.put(channel.id, channel);
        }
        return channels;
    }

    private void onGroupLoaded(List<TvChannel> channels) {
        // A new list is posted, so later edits to the selection do not change the returned list
        // itself.
        selectedChannelsLive.setValue(ListUpdate.ofInit(new ArrayList<>(channels)));
        updateCount();
    }

    private void onGroupLoadError(Throwable throwable) {
        selectedChannelsLive.setValue(ListUpdate.empty());
        updateCount();
    }

    private List<TvChannel> searchChannels() throws Exception {
        // Search runs over the current category list only; an empty list or an empty keyword gives
        // an empty result.
        List<TvChannel> list = new ArrayList<>(LiveDataUtil.getAllItems(groupChannelsLive));
        if (ValueUtil.isListEmpty(list)) {
            return new ArrayList<>();
        }

        String keyword = searchKeywordLive.getValue();
        if (keyword == null || TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();
        }
        keyword = keyword.toLowerCase();
        String finalKeyword = keyword;
        // Matching is a case-insensitive substring test on the name: keyword "News" becomes "news"
        // and matches "World news". Each channel goes through TvChannel.copy, and null results are
        // dropped.
        list = list.stream()
                .map(TvChannel::copy)
                .filter(channel -> channel != null && channel.name.toLowerCase().contains(finalKeyword))
                .collect(Collectors.toList());
        return list;
    }

    private void onSearchResult(List<TvChannel> result) {
        searchResultsLive.setValue(ListUpdate.ofInit(result));
    }

    private void onSearchError(Throwable throwable) {
        searchResultsLive.setValue(ListUpdate.empty());
    }

    protected void addToList(final MutableLiveData<ListUpdate<TvChannel>> liveData, TvChannel channel) {
        // The list is copied and then published as an added-at update at the last index; for
        // example, 4 items become 5 with index 4.
        List<TvChannel> current = new ArrayList<>(LiveDataUtil.getItems(liveData.getValue()));
        current.add(channel);
        liveData.setValue(ListUpdate.ofAddedAt(current, current.size() - 1));
    }

    protected void removeFromList(final MutableLiveData<ListUpdate<TvChannel>> liveData, TvChannel channel) {
        List<TvChannel> current = new ArrayList<>(LiveDataUtil.getItems(liveData.getValue()));
        // The match is by id, not identity, so a copy of a channel taken from search or the
        // category list still removes the same entry.
        int index = ValueUtil.index(current, (i, v) -> v.id == channel.id, -1);
        if (index == -1) {
            return;
        }

        current.remove(index);
        liveData.setValue(ListUpdate.ofDeletedAt(current, index));
    }

    /**
     * Nothing is removed here: the entry with the same id takes the given channel's isSelected
     * flag and is republished as an updated-at change. An empty list or an absent id publishes
     * nothing.
     */
    private void removeFromSelection(final MutableLiveData<ListUpdate<TvChannel>> liveData, TvChannel channel) {
        List<TvChannel> current = new ArrayList<>(LiveDataUtil.getItems(liveData.getValue()));
        if (ValueUtil.isListEmpty(current)) {
            return;
        }

        int index = ValueUtil.index(current, (i, v) -> {
            boolean found = v.id == channel.id;

            if (found) {
                v.isSelected = channel.isSelected;
            }

            return found;
        }, -1);

        if (index == -1) {
            return;
        }
        liveData.setValue(ListUpdate.ofUpdatedAt(current, index));
    }

    private List<TvChannel> collectSelected() throws Exception {
        // Search selections are merged into the selection: for a channel in both lists, the flag
        // from search wins; search results not yet selected are appended; then only flagged
        // channels are kept. For example, selection {1,2} and results {2 off, 3 on} give {1,3}.
        // When there are no search results, the selection is returned unfiltered.
        List<TvChannel> allChannels = new ArrayList<>(LiveDataUtil.getAllItems(selectedChannelsLive));
        List<TvChannel> searchResults = new ArrayList<>(LiveDataUtil.getAllItems(searchResultsLive));

        if (ValueUtil.isListEmpty(searchResults)) {
            return allChannels;
        }

        Map<Long, TvChannel> searchChannelMap = new LinkedHashMap<>();
        for (TvChannel c : searchResults) {
            searchChannelMap.put(c.id, c);
        }

        for (TvChannel channel : allChannels) {
            TvChannel searchChannel = searchChannelMap.remove(channel.id);
            if (searchChannel != null) {
                channel.isSelected = searchChannel.isSelected;
            }
        }
        allChannels.addAll(searchChannelMap.values());

        return allChannels.stream()
                .filter(channel -> channel.isSelected)
                .collect(Collectors.toList());
    }

    private void onSelectedLoaded(List<TvChannel> result) {
        // The whole range is marked updated. switchCategory then reloads the category list so its
        // flags match the merged selection.
        selectedChannelsLive.setValue(ListUpdate.ofUpdatedRange(result, 0, result.size()));
        updateCount();
        if (selectedCategory != null) {
            switchCategory(selectedCategory);
        }
    }

    private void onSelectedError(Throwable throwable) {
        selectedChannelsLive.setValue(ListUpdate.empty());
        updateCount();
    }

    private List<TvCategory> loadCategoryList() throws Exception {
        return repository.getTvCategoryList(IptvChannelType.Iptv, IptvCategoryType.Normal, false
        );
    }

    private void onCategoriesLoaded(List<TvCategory> results) {
        categories = results;
        // An empty category list leaves no category selected and no channel list loaded.
        if (results.isEmpty()) {
            return;
        }
        switchCategory(results.get(0));
    }

    /**
     * Sets the flag on every item of the given list in the background and republishes it as a
     * full-range update; a failure empties that list. Here it is called only on the search
     * results.
     */
    private void setAllSelected(final MutableLiveData<ListUpdate<TvChannel>> liveData, boolean selected) {
        FutureUtil.create(() -> {
            List<TvChannel> list = new ArrayList<>(LiveDataUtil.getAllItems(liveData));
            if (ValueUtil.isListEmpty(list)) {
                return new ArrayList<TvChannel>();
            }

            return list.stream()
                    .peek(channel -> channel.isSelected = selected)
                    .collect(Collectors.toList());
        }, executors.getNormalExecutor())
                .onSuccess(result -> liveData.setValue(ListUpdate.ofUpdatedRange(result, 0, result.size())))
                .onError(throwable -> liveData.setValue(ListUpdate.empty()))
                .action(executors.getMainThreadExecutor());
    }

    private void onCategoryError(Throwable throwable) {
        clear();
    }

    private void onChannelsError(Throwable throwable) {
        groupChannelsLive.setValue(ListUpdate.empty());
    }

    private void updateCount() {
        List<TvChannel> channels = new ArrayList<>(LiveDataUtil.getAllItems(selectedChannelsLive));
        // The count is the size of the selection, or 0 when the selection is empty.
        countLive.setValue(ValueUtil.isListEmpty(channels) ? 0 : channels.size());
    }

    private List<TvChannel> loadChannelsOfCategory() throws Exception {
        // Offset 0 with Integer.MAX_VALUE loads the whole category.
        List<TvChannel> channels = repository.getTvChannelList(selectedCategory, IptvChannelOrder.Default, false, false,
                0, Integer.MAX_VALUE);
        List<TvChannel> groupItems = new ArrayList<>(LiveDataUtil.getItems(selectedChannelsLive.getValue()));
        Map<Long, TvChannel> itemMap = new HashMap<>();
        for (TvChannel item : groupItems) {
            itemMap.put(item.id, item);
        }

        // Each channel is flagged when its id is in the current selection, so the category list
        // shows members as checked.
        channels = channels.stream()
                .peek(c -> c.isSelected = itemMap.get(c.id) != null)
                .collect(Collectors.toList());
        return channels;
    }

    private void clear() {
        categories = new ArrayList<>();
        selectedCategory = null;
        categoryNameLive.setValue("");

        groupChannelsLive.setValue(ListUpdate.ofInit(new ArrayList<>()));
        selectedChannelsLive.setValue(ListUpdate.ofInit(new ArrayList<>()));
        countLive.setValue(0);
    }

    /**
     * Rewrites the group's membership. Existing items are removed and one item is written per
     * selected channel, numbered 1, 2, 3 in selection order. All selected channels are marked fav,
     * and each dropped channel is marked fav or not fav separately.
     */
    private void saveGroupChannels() {
        repository.removeTvCategoryItem(currentGroup);
        List<TvChannel> selectedChannels = new ArrayList<>(LiveDataUtil.getAllItems(selectedChannelsLive));

        List<TvCategoryItem> categoryItems = new ArrayList<>();
        List<Long> favChannelIds = new ArrayList<>();
        List<Long> unFavChannelIds = new ArrayList<>();
        int number = 0;
        for (TvChannel channel : selectedChannels) {
            favChannelIds.add(channel.id);
            // Removing kept channels leaves only the dropped ones in the snapshot for the loop
            // below.
            selectedChannelMap.remove(channel.id);

            TvCategoryItem item = new TvCategoryItem();
            item.channelId = channel.id;
            item.groupId = currentGroup.id;
            item.number = ++number;
            categoryItems.add(item);
        }

        repository.saveTvCategoryItemList(categoryItems);

        for (TvChannel channel : selectedChannelMap.values()) {
            // A dropped channel stays fav only if the repository still reports category items for
            // it after the new list was saved.
            boolean isFav = repository.getTvCategoryItemCount(channel) > 0;
            if (isFav) {
                favChannelIds.add(channel.id);
            } else {
                unFavChannelIds.add(channel.id);
            }
        }

        if (!favChannelIds.isEmpty()) {
            repository.updateTvChannelFav(favChannelIds, true);
        }

        if (!unFavChannelIds.isEmpty()) {
            repository.updateTvChannelFav(unFavChannelIds, false);
        }
    }

    private void onSaveSuccess(Object unused) {
        router.goBack();
    }

    private void onSaveError(Throwable throwable) {
        router.showErrorCode(R.string.failure_to_save_the_data);
    }

    public void deselectAll() {
        setAllSelected(searchResultsLive, false);
    }

    public List<TvCategory> getCategories() {
        return categories;
    }

    public MutableLiveData<ListUpdate<TvChannel>> getSearchResultsLive() {
        return searchResultsLive;
    }

    public LiveData<String> getGroupNameLive() {
        return groupNameLive;
    }

    public LiveData<ListUpdate<TvChannel>> getChannelsLive() {
        return groupChannelsLive;
    }

    public MutableLiveData<String> getSearchKeywordLive() {
        return searchKeywordLive;
    }

    public LiveData<String> getCategoryNameLive() {
        return categoryNameLive;
    }

    public void loadCategories() {
        FutureUtil.create(this::loadCategoryList, executors.getDiskIOExecutor())
                .onSuccess(this::onCategoriesLoaded)
                .onError(this::onCategoryError)
                .action(executors.getMainThreadExecutor());
    }

    public TvCategory getCurrentCategory() {
        return selectedCategory;
    }

    public void switchCategory(TvCategory category) {
        selectedCategory = category;
        categoryNameLive.setValue(category.name);

        FutureUtil.create(this::loadChannelsOfCategory, executors.getDiskIOExecutor())
                .onSuccess(this::postGroupChannels)
                .onError(this::onChannelsError)
                .action(executors.getMainThreadExecutor());
    }

    public LiveData<Integer> getCountLive() {
        return countLive;
    }

    public void reloadGroupChannels() {
        FutureUtil.create(this::loadGroupChannels, executors.getDiskIOExecutor())
                .onSuccess(this::onGroupLoaded)
                .onError(this::onGroupLoadError)
                .action(executors.getMainThreadExecutor());
    }

    public LiveData<Integer> getMaxChannelsLive() {
        return maxChannelsLive;
    }

    public LiveData<ListUpdate<TvChannel>> getSelectedChannelsLive() {
        return selectedChannelsLive;
    }

    /**
     * A change means a different size, or a different id at any position compared with the
     * original order. So [7,9] against [9,7] counts as changed, while changes to flags alone do
     * not.
     */
    public boolean isChanged() {
        if (selectedChannelMap == null) {
            return false;
        }
        List<TvChannel> channels = new ArrayList<>(LiveDataUtil.getAllItems(selectedChannelsLive));
        Collection<TvChannel> originalChannels = selectedChannelMap.values();

        // 比较两个集合中对应位置的元素ID是否都相同
        if (channels.size() != originalChannels.size()) {
            return true; // 集合大小不同，肯定有变化
        }

        int index = 0;
        for (TvChannel channel : selectedChannelMap.values()) {
            if (channels.get(index).id != channel.id) {
                return true; // 发现不同的元素ID，返回true
            }
            index++;
        }

        return false; // 所有元素ID都相同，没有变化
    }

    public void deselectChannel(TvChannel channel) {
        // The channel is removed from the selection by id, its flag is cleared, and the category
        // entry with the same id copies that false flag.
        removeFromList(selectedChannelsLive, channel);
        channel.isSelected = false;
        removeFromSelection(groupChannelsLive, channel);
    }

    public void clearSearch() {
        searchKeywordLive.setValue("");
        // postValue delivers the empty result later on the main thread, unlike the immediate
        // setValue above.
        searchResultsLive.postValue(ListUpdate.empty());
    }

    public void saveChanges() {
        // When the selection matches the original, nothing is written and the screen stays open.
        if (!isChanged()) {
            return;
        }

        FutureUtil.create(IptvGroupAddChannelsViewModel.this::saveGroupChannels, executors.getDiskIOExecutor())
                .onSuccess(IptvGroupAddChannelsViewModel.this::onSaveSuccess)
                .onError(IptvGroupAddChannelsViewModel.this::onSaveError)
                .action(executors.getMainThreadExecutor());
    }

    public void selectAllResults() {
        setAllSelected(searchResultsLive, true);
    }

    public void refresh() {
        FutureUtil.create(IptvGroupAddChannelsViewModel.this::searchChannels, executors.getNormalExecutor())
                .onSuccess(IptvGroupAddChannelsViewModel.this::onSearchResult)
                .onError(IptvGroupAddChannelsViewModel.this::onSearchError)
                .action(executors.getMainThreadExecutor());
    }

    public void setCurrentGroup(TvCategory category) {
        this.currentGroup = category;
        groupNameLive.setValue(category.name);
        reloadGroupChannels();
    }

    public void loadSelectedChannels() {
        FutureUtil.create(IptvGroupAddChannelsViewModel.this::collectSelected, executors.getNormalExecutor())
                .onSuccess(IptvGroupAddChannelsViewModel.this::onSelectedLoaded)
                .onError(IptvGroupAddChannelsViewModel.this::onSelectedError)
                .action(executors.getMainThreadExecutor());
    }

    public void toggleChannel(TvChannel channel) {
        if (!channel.isSelected) {
            List<TvChannel> currentSelected = new ArrayList<>(LiveDataUtil.getAllItems(selectedChannelsLive));
            // Selecting is refused once 300 channels are already selected: the message is shown
            // and nothing changes.
            if (currentSelected.size() >= maxChannels) {
                router.showMessage("2131951924 : 300");
                return;
            }

            channel.isSelected = true;
            addToList(selectedChannelsLive, channel);
            // The category list entry with the same id is checked too, so both lists agree.
            removeFromSelection(groupChannelsLive, channel);
        } else {
            // The flag is cleared before deselectChannel so the category entry copies false.
            channel.isSelected = false;
            deselectChannel(channel);
        }
        updateCount();
    }

    public void invertSelection(TvChannel channel) {
        // Only the search results change here, on the given object and the listed entry with the
        // same id; the selection waits for loadSelectedChannels to merge them.
        channel.isSelected = !channel.isSelected;
        removeFromSelection(searchResultsLive, channel);
    }
}
