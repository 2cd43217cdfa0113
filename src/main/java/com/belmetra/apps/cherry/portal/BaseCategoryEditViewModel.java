/*
 * Holds the state behind the portal edit dialog: the category list as ListUpdate LiveData, the
 * Edit/Sort mode and the select-all flag. Subclasses supply fetchItems and deleteItems; loading
 * and deleting run on the disk IO executor, and their results are handled on the main thread.
 * Selection, sort and move operations change the CategoryItem objects in the current list in
 * place, then emit a ListUpdate naming the changed rows so the adapter refreshes only those.
 */
package com.belmetra.apps.cherry.portal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCategoryEditViewModel extends ViewModel {
    protected final EventBus eventBus;
    protected final IRepository repository;
    protected final IAppExecutors executors;
    protected final ErrorAwareNavigator configStore;
    protected MutableLiveData<ListUpdate<CategoryItem>> items = new MutableLiveData<>();
    protected final MutableLiveData<PortalMode> mode = new MutableLiveData<>(PortalMode.Edit);
    protected final MutableLiveData<Boolean> selectAll = new MutableLiveData<>(false);
    /**
     * Kept so onCleared can cancel a load that is still running.
     */
    protected ListenableFuture<List<CategoryItem>> loadFuture;

    public BaseCategoryEditViewModel(IRepository repository, IAppExecutors executors, ErrorAwareNavigator configStore, EventBus eventBus) {
        this.repository = repository;
        this.executors = executors;
        this.configStore = configStore;
        this.eventBus = eventBus;
    }

    private void onItemsLoaded(List<CategoryItem> list) {
        // Categories with a count of 0 or less are dropped. select-all starts true when every kept
        // item is selected, and also when none are kept, because allMatch on an empty stream is
        // true.
        list = list.stream().filter(v -> v.getCount() > 0).collect(Collectors.toList());
        selectAll.postValue(list.stream().allMatch(CategoryItem::isSelected));
        items.postValue(ListUpdate.ofInit(list));
    }

    private void deleteSelectedItems() {
        List<CategoryItem> items = LiveDataUtil.getAllItems(this.items);
        // Hands the whole current list to deleteItems; nothing happens when the list is empty.
        if (ValueUtil.isListEmpty(items)) {
            return;
        }
        deleteItems(items);
    }

    private void onDeleteDone(Object o) {
        configStore.showLoading();
    }

    public LiveData<ListUpdate<CategoryItem>> getItems() {
        return items;
    }

    public LiveData<Boolean> getSelectAll() {
        return selectAll;
    }

    public LiveData<PortalMode> getMode() {
        return mode;
    }

    public void loadItems() {
        // fetchItems runs on the disk IO executor, and onItemsLoaded is run through the
        // main-thread executor.
        loadFuture = FutureUtil.asyncTask(this::fetchItems, executors.getDiskIOExecutor());
        FutureUtil.create(loadFuture).onSuccess(this::onItemsLoaded).action(executors.getMainThreadExecutor());
    }

    protected void moveDown(int position) {
        List<CategoryItem> items = LiveDataUtil.getAllItems(this.items);
        // Example with 5 items: position 4 is last, so the method returns; position 2 swaps with 3
        // and emits a move from 2 to 3.
        if (position >= items.size()-1) {
            return;
        }
        swapItems(items, position, position + 1);
        this.items.setValue(ListUpdate.ofMovedAt(items, position, position + 1));

    }

    protected void moveUp(int position) {
        // Row 0 cannot move up.
        if (position <= 0) {
            return;
        }
        List<CategoryItem> items = LiveDataUtil.getAllItems(this.items);
        swapItems(items, position, position - 1);
        this.items.setValue(ListUpdate.ofMovedAt(items, position, position - 1));
    }

    protected void setItems(List<CategoryItem> items) {
        // Whole-list update from 0 to size, used when select-all changes every row.
        this.items.setValue(ListUpdate.ofUpdatedRange(items, 0, items.size()));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        FutureUtil.cancel(loadFuture);
    }

    public void confirmDelete() {
        // The delete runs off the main thread, and onDeleteDone then runs on the main thread.
        FutureUtil.create(()-> {
            deleteSelectedItems();
        }, executors.getDiskIOExecutor()).onSuccess(this::onDeleteDone)
                .action(executors.getMainThreadExecutor());
    }

    protected abstract void deleteItems(List<CategoryItem> items);

    protected abstract List<CategoryItem> fetchItems();

    public void toggleSelect(int position) {
        List<CategoryItem> items = LiveDataUtil.getAllItems(this.items);
        if (ValueUtil.isListEmpty(items) || position < 0 || position >= items.size()) {
            return;
        }
        CategoryItem category = items.get(position);
        category.setSelected(!category.isSelected());
        // Keeps select-all in step without always rescanning: deselecting any item clears it,
        // while selecting one rescans to check whether all items are now selected.
        if (ValueUtil.isTrue(selectAll.getValue())) {
            if (!category.isSelected()) {
                selectAll.setValue(false);
            }
        } else if (category.isSelected()) {
            selectAll.setValue(items.stream().allMatch(CategoryItem::isSelected));
        }
        this.items.setValue(ListUpdate.ofUpdatedAt(items, position));
    }

    protected void swapItems(List<CategoryItem> items, int index1, int index2) {
        CategoryItem item1 = items.get(index1);
        CategoryItem item2 = items.get(index2);

        // Each item's stored position is exchanged along with its list slot. Example: A at index 0
        // with position 3 and B at index 1 with position 7 become B at index 0 with position 3 and
        // A at index 1 with position 7, so stored positions keep following list order.
        int position1 = item1.getPosition();
        item1.setPosition(item2.getPosition());
        item2.setPosition(position1);
        Collections.swap(items, index1, index2);
    }

    protected void toggleSortAt(int position) {
        // A null mode counts as Edit. The mode flips before the bounds check, so an out-of-range
        // position still toggles the mode, just without marking a row.
        PortalMode targetMode = switch (ValueUtil.getValue(mode.getValue(), PortalMode.Edit)) {
            case Edit -> PortalMode.Sort;
            case Sort -> PortalMode.Edit;
        };
        this.mode.setValue(targetMode);

        List<CategoryItem> items = LiveDataUtil.getAllItems(this.items);
        if (ValueUtil.isListEmpty(items) || position < 0 || position >= items.size()) {
            return;
        }
        CategoryItem category = items.get(position);
        // The row is marked when entering Sort and unmarked when leaving it.
        category.setSortSelected(targetMode == PortalMode.Sort);
        this.items.setValue(ListUpdate.ofUpdatedAt(items, position));
    }

    public void toggleSelectAll() {
        // Flips the flag, applies it to every item in place, then refreshes the whole list.
        boolean selected = !ValueUtil.isTrue(selectAll);
        selectAll.setValue(selected);
        List<CategoryItem> list = LiveDataUtil.getAllItems(items);
        for (CategoryItem item: list) {
            item.setSelected(selected);
        }
        setItems(list);
    }
}
