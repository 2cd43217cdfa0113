/*
 * Backs a screen for editing IPTV channel groups. It loads group categories, with an add-group
 * entry kept at index 0, and it loads the channels of the selected category. It lets the user
 * reorder, rename, add and delete groups, and remove channels. Repository work runs on the disk IO
 * executor, and results come back on the main thread as ListUpdate values in categoriesLiveData
 * and channelsLiveData. Most edits copy the current list out of LiveData, change the copy, persist
 * the change, then publish the copy with the index that changed. currentCategory is set by
 * selectCategory and decides which category channel removals and channel swaps write to.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.BaseViewModel;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class IptvGroupManagerViewModel extends BaseViewModel {
    private final IAppExecutors executors;
    private final ErrorAwareNavigator scheduleController;
    private final IRepository repository;

    /**
     * The ViewModel keeps a Context, so the lint warning is suppressed. The Context is read only
     * to build the add-group and favorite categories.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;

    private final MutableLiveData<String> categoryName = new MutableLiveData<>();

    /**
     * Null until a real group is selected. It is reset to null when the add-group entry is chosen
     * and when a category is deleted.
     */
    private TvCategory currentCategory;

    private final MutableLiveData<ListUpdate<TvCategory>> categoriesLiveData = new MutableLiveData<>();

    private final MutableLiveData<ListUpdate<TvChannel>> channelsLiveData = new MutableLiveData<>();

    public IptvGroupManagerViewModel(Context context, IAppExecutors executors, IRepository repository, ErrorAwareNavigator scheduleController) {
        this.context = context;
        this.scheduleController = scheduleController;
        this.executors = executors;
        this.repository = repository;

        // Categories start loading as soon as the ViewModel is built, so observers get a list
        // without any extra call.
        initCategories();
    }

    protected void initCategories() {
        // Built on the calling thread before the background load, so that the failure handler can
        // still publish it.
        TvCategory addCategory = TvCategory.createAddGroupCategory(context);

        FutureUtil.create(() -> loadCategories(addCategory), executors.getDiskIOExecutor())
                .onSuccess(this::onCategoriesLoaded)
                .onError(throwable -> {
                    // A failed load still shows a list holding only the add-group entry, plus an
                    // error message.
                    onCategoryLoadFailed(addCategory, throwable);
                })
                .action(executors.getMainThreadExecutor());
    }

    private List loadCategories(TvCategory addCategory) throws Exception {
        List<TvCategory> tvCategoryList =
                repository.getTvCategoryList(IptvChannelType.Iptv, IptvCategoryType.Group, false);

        // Inserting at index 0 changes the list the repository returned. If that list rejects add,
        // the exception reaches onCategoryLoadFailed.
        tvCategoryList.add(0, addCategory);
        return tvCategoryList;
    }

    private void onCategoriesLoaded(List categoryList) {
        categoriesLiveData.setValue(ListUpdate.ofInit(categoryList));
    }

    private void onCategoryLoadFailed(TvCategory addCategory, Throwable throwable) {
        categoriesLiveData.setValue(ListUpdate.ofInit(Collections.singletonList(addCategory)));
        scheduleController.showErrorCode(R.string.msg_failure_to_load_the_group_of_the_category);
    }

    /**
     * Replaces the whole channel list with an init update. If the load fails, the channel list is
     * replaced with an empty update.
     */
    public void refreshChannels(TvCategory category) {
        FutureUtil.create(() -> fetchChannels(category), executors.getDiskIOExecutor())
                .onSuccess(this::onChannelsLoaded)
                .onError(this::showChannelError)
                .action(executors.getMainThreadExecutor());
    }

    private List fetchChannels(TvCategory category) throws Exception {
        // Every channel fetched, up to the 999 limit, is flagged isSelected before it is
        // published.
        return repository.getTvChannelListByCategoryItem(category, 999)
                .stream()
                .peek(tvChannel -> tvChannel.isSelected = true)
                .collect(Collectors.toList());
    }

    private void onChannelsLoaded(List channelList) {
        channelsLiveData.setValue(ListUpdate.ofInit(channelList));
    }

    private void showChannelError(Throwable throwable) {
        channelsLiveData.setValue(ListUpdate.empty());
    }

    /**
     * Returns the new position, or -1 when the move is refused. Example: with [add, A, B, C],
     * fromPosition 2 gives toPosition 3 and swaps B and C. fromPosition 3 gives toPosition 4,
     * which is greater than 3, so the method returns -1.
     */
    public int moveCategoryDown(int fromPosition) {
        // Position 0 holds the add-group entry.
        if (fromPosition <= 0) return -1;
        int toPosition = fromPosition + 1;
        List<TvCategory> list = new ArrayList<>(LiveDataUtil.getItems(categoriesLiveData.getValue()));
        if (ValueUtil.isListEmpty(list) || toPosition > list.size() - 1) return -1;

        Collections.swap(list, fromPosition, toPosition);

        // After the swap, fromCategory is the item that was at toPosition. Exchanging the number
        // fields lets each position keep its number.
        TvCategory fromCategory = list.get(fromPosition);
        TvCategory toCategory = list.get(toPosition);

        swapCategories(fromCategory, toCategory);

        categoriesLiveData.setValue(ListUpdate.ofMovedAt(list, fromPosition, toPosition));
        return toPosition;
    }

    /**
     * Channels have no pinned entry, so index 0 may move down. The last index returns -1.
     */
    public int moveChannelDown(int fromPosition) {
        int toPosition = fromPosition + 1;
        List<TvChannel> list = new ArrayList<>(LiveDataUtil.getItems(channelsLiveData.getValue()));
        if (ValueUtil.isListEmpty(list) || toPosition > list.size() - 1) return -1;

        Collections.swap(list, fromPosition, toPosition);

        TvChannel from = list.get(fromPosition);
        TvChannel to = list.get(toPosition);

        // Writes the number swap to the category item records of currentCategory on the disk IO
        // thread. The TvChannel objects themselves are not renumbered.
        swapChannels(from, to);

        channelsLiveData.setValue(ListUpdate.ofMovedAt(list, fromPosition, toPosition));
        return toPosition;
    }

    /**
     * toPosition must be at least 1. Example: fromPosition 1 gives toPosition 0, so the method
     * returns -1 and the add-group entry never moves.
     */
    public int moveCategoryUp(int fromPosition) {
        int toPosition = fromPosition - 1;
        // Position 0 holds the add-group entry.
        if (toPosition <= 0) return -1;
        List<TvCategory> list = new ArrayList<>(LiveDataUtil.getItems(categoriesLiveData.getValue()));
        if (ValueUtil.isListEmpty(list)) return -1;

        Collections.swap(list, fromPosition, toPosition);

        TvCategory fromCategory = list.get(fromPosition);
        TvCategory toCategory = list.get(toPosition);

        swapCategories(fromCategory, toCategory);

        categoriesLiveData.setValue(ListUpdate.ofMovedAt(list, fromPosition, toPosition));
        return toPosition;
    }

    /**
     * fromPosition 0 gives toPosition -1, so the method returns -1. Every other index may move up
     * one step.
     */
    public int moveChannelUp(int fromPosition) {
        int toPosition = fromPosition - 1;
        if (toPosition < 0) return -1;
        List<TvChannel> list = new ArrayList<>(LiveDataUtil.getItems(channelsLiveData.getValue()));
        if (ValueUtil.isListEmpty(list)) return -1;

        Collections.swap(list, fromPosition, toPosition);

        TvChannel from = list.get(fromPosition);
        TvChannel to = list.get(toPosition);

        swapChannels(from, to);

        channelsLiveData.setValue(ListUpdate.ofMovedAt(list, fromPosition, toPosition));
        return toPosition;
    }

    /**
     * Does nothing until a category has been selected.
     */
    public void refreshCurrentChannels() {
        TvCategory category = currentCategory;
        if (category == null) {
            return;
        }

        refreshChannels(category);
    }

    public void deleteCategoryAt(TvCategory category, int position) {
        // Cleared before the background delete starts, so later channel edits don't target the
        // category being removed.
        this.currentCategory = null;
        FutureUtil.create(() -> deleteCategory(category, position), executors.getDiskIOExecutor())
                .onSuccess(updatedList -> onCategoryRemoved(position, updatedList))
                .action(executors.getMainThreadExecutor());
    }

    private List deleteCategory(TvCategory category, int position) throws Exception {
        List<TvCategory> list = new ArrayList<>(LiveDataUtil.getItems(categoriesLiveData.getValue()));

        // Channel ids are gathered while the category still exists. They are then passed to
        // setChannelFavToFalseIfEmpty after removeTvCategory has run. Integer.MAX_VALUE is used as
        // the limit so that every channel is included.
        List itemIds = repository.getTvChannelListByCategoryItem(category, Integer.MAX_VALUE)
                .stream()
                .map(channel -> channel.id)
                .collect(Collectors.toList());

        repository.removeTvCategory(category);

        repository.setChannelFavToFalseIfEmpty(itemIds);

        // position is an int, so this removes by index, not by object.
        list.remove(position);
        return list;
    }

    private void onCategoryRemoved(int position, List updatedList) {
        categoriesLiveData.setValue(ListUpdate.ofDeletedAt(updatedList, position));
    }

    /**
     * The channel is removed from the visible list first. Its category membership is then removed
     * on the disk IO thread. Finally the item that now fills the index is marked sortable. Returns
     * that item's index, or -1.
     */
    public int removeChannel(int position) {
        List<TvChannel> list = new ArrayList<>(LiveDataUtil.getItems(channelsLiveData.getValue()));
        if (ValueUtil.isListEmpty(list)) {
            return -1;
        }

        // Throws IndexOutOfBoundsException when position is outside the list. The empty list has
        // already been handled above.
        TvChannel removed = list.remove(position);

        channelsLiveData.setValue(ListUpdate.ofDeletedAt(list, position));
        if (removed == null) {
            return -1;
        }

        FutureUtil.create(() -> updateChannelFav(removed), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());

        // The result is limited by ValueUtil.getLimitValue to the range from -1 to the new last
        // index. A result of -1 is returned with no item marked.
        int newIndex = ValueUtil.getLimitValue(position, -1, list.size() - 1);
        if (newIndex == -1) {
            return newIndex;
        }

        TvChannel nextChannel = list.get(newIndex);
        nextChannel.isSortable = true;

        // postValue delivers later on the main thread, so observers see the deletion update first
        // and this update after it.
        channelsLiveData.postValue(ListUpdate.ofUpdatedAt(list, newIndex));
        return newIndex;
    }

    /**
     * Removes the channel from currentCategory, as it is when the task runs. The channel's isFav
     * becomes true only if it still belongs to at least one category, and it is saved only when
     * the flag changes.
     */
    private void updateChannelFav(TvChannel removed) {
        repository.removeTvCategoryItem(currentCategory, removed);
        int categoryCount = repository.getTvCategoryItemCount(removed);
        boolean isFav = categoryCount > 0;
        if (isFav != removed.isFav) {
            removed.isFav = isFav;
            repository.saveTvChannel(removed);
        }
    }

    /**
     * Sets the new name on the category at position, persists it, and republishes the list as
     * updated at that position.
     */
    public void renameCategoryAt(int position, String name) {
        FutureUtil.create(() -> renameCategory(position, name), executors.getDiskIOExecutor())
                .onSuccess(updatedList -> onCategoryRenamed(position, updatedList))
                .action(executors.getMainThreadExecutor());
    }

    private List renameCategory(int position, String name) throws Exception {
        List<TvCategory> list = new ArrayList<>(LiveDataUtil.getItems(categoriesLiveData.getValue()));
        TvCategory category = list.get(position);
        category.name = name;
        repository.updateTvCategory(category);
        return list;
    }

    private void onCategoryRenamed(int position, List updatedList) {
        categoriesLiveData.setValue(ListUpdate.ofUpdatedAt(updatedList, position));
    }

    public void addGroup(String name) {
        FutureUtil.create(() -> createCategory(name), executors.getDiskIOExecutor())
                .onSuccess(this::onGroupCreated)
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Example: if the starting bound, Group id minus 10, were -20 and the lowest existing id were
     * -25, minId becomes -26. The new id is then -27 and its number is 27. The add-group entry is
     * in the list too, so its id also lowers the bound.
     */
    private List createCategory(String name) throws Exception {
        List<TvCategory> list = new ArrayList<>(LiveDataUtil.getItems(categoriesLiveData.getValue()));
        long minId = IptvCategoryType.Group.getId() - 10L;
        if (!ValueUtil.isListEmpty(list)) {
            for (TvCategory category : list) {
                minId = Math.min(category.id - 1, minId);
            }
        }

        // The new group gets an id below all existing ones; its number follows from that id.
        TvCategory newCategory = new TvCategory();
        newCategory.id = minId - 1;
        newCategory.name = name;
        newCategory.number = (int) Math.abs(newCategory.id);
        newCategory.type = IptvCategoryType.Group.getId();
        repository.saveTvCategory(newCategory);

        // Appended last. onGroupCreated reports it as added at the final index.
        list.add(newCategory);
        return list;
    }

    private void onGroupCreated(List updatedList) {
        categoriesLiveData.setValue(ListUpdate.ofAddedAt(updatedList, updatedList.size() - 1));
    }

    /**
     * Picking the same id again does nothing. Picking the add-group entry clears the selection but
     * leaves categoryName and the channel list as they were. Any other pick stores the category,
     * publishes its name and reloads its channels.
     */
    public void selectCategory(TvCategory category) {
        if (currentCategory != null && category.id == currentCategory.id) {
            return;
        }

        if (category.type == IptvCategoryType.AddGroup.getId()) {
            currentCategory = null;
            return;
        }
        this.currentCategory = category;
        this.categoryName.setValue(category.name);
        refreshChannels(category);
    }

    /**
     * Saves a new favorite category built from the Context and publishes it as added at the end of
     * the list.
     */
    public void addFavorite() {
        FutureUtil.create(this::createFavCategory, executors.getDiskIOExecutor())
                .onSuccess(this::onFavAdded)
                .action(executors.getMainThreadExecutor());
    }

    private List createFavCategory() throws Exception {
        List<TvCategory> list = new ArrayList<>(LiveDataUtil.getItems(categoriesLiveData.getValue()));
        TvCategory favCategory = TvCategory.createFavCategory(context);
        repository.saveTvCategory(favCategory);

        list.add(favCategory);
        return list;
    }

    private void onFavAdded(List list) {
        categoriesLiveData.setValue(ListUpdate.ofAddedAt(list, list.size() - 1));
    }

    /**
     * Exchanges the two number fields in memory at once, on the caller's thread. Both categories
     * are then written on the disk IO thread. The move methods call this after swapping list
     * positions.
     */
    public void swapCategories(TvCategory fromCategory, TvCategory toCategory) {
        int formNumber = fromCategory.number;
        fromCategory.number = toCategory.number;
        toCategory.number = formNumber;

        FutureUtil.create(() -> persistCategories(fromCategory, toCategory), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    private void persistCategories(TvCategory fromCategory, TvCategory toCategory) {
        repository.updateTvCategory(fromCategory);
        repository.updateTvCategory(toCategory);
    }

    public MutableLiveData<ListUpdate<TvCategory>> getCategoriesLiveData() {
        return categoriesLiveData;
    }

    public void swapChannels(TvChannel from, TvChannel to) {
        FutureUtil.create(() -> swapChannelNumbers(from, to), executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    /**
     * Channel order lives in the TvCategoryItem records of currentCategory, so both records are
     * looked up, their numbers are swapped, and both are written back.
     */
    private void swapChannelNumbers(TvChannel from, TvChannel to) {
        TvCategoryItem fromItem = repository.getTvCategoryItem(currentCategory, from);
        TvCategoryItem toItem = repository.getTvCategoryItem(currentCategory, to);

        int number = fromItem.number;
        fromItem.number = toItem.number;
        toItem.number = number;

        repository.updateTvCategoryItem(fromItem);
        repository.updateTvCategoryItem(toItem);
    }

    public MutableLiveData<ListUpdate<TvChannel>> getChannelsLiveData() {
        return channelsLiveData;
    }

    public TvCategory getCurrentCategory() {
        return currentCategory;
    }

    public LiveData<String> getCategoryName() {
        return categoryName;
    }
}
