/*
 * Loads the category list for the IPTV or radio channel list on the disk-IO executor and keeps
 * each TvCategory's isSelected flag matching selectedCategory by id. reloadCategories posts a full
 * list, while reselectCurrent and selectPosition move the highlight within the list already held
 * in getPageResult. selectedCategory and channelType are plain fields written by setters on the
 * caller's thread and read on the executor thread. They need to be set before reloadCategories is
 * called.
 */
package com.belmetra.apps.cherry.iptv.list;

import android.content.Context;

import com.belmetra.apps.cherry.common.util.LiveDataUtil;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.SequentialLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class IptvCategoryListHandler extends SequentialLoader<TvCategory> {

    protected final Context context;
    protected final IRepository repository;
    protected final ISettings settings;

    /**
     * Matched by id, not by reference, so a freshly fetched copy of the same category counts as
     * selected.
     */
    protected TvCategory selectedCategory;
    protected IptvChannelType channelType = IptvChannelType.Iptv;

    public IptvCategoryListHandler(Context context, IAppExecutors executors, IRepository repository, ISettings settings) {
        super(executors.getDiskIOExecutor());
        this.context = context;
        this.repository = repository;
        this.settings = settings;
    }

    /**
     * 设置分类选中标识
     */
    private void syncSelectedFlag(TvCategory c) {
        // Called only from selectPosition after selectedCategory has been assigned from the list,
        // so it compares ids without a null test.
        c.isSelected = c.id == selectedCategory.id;
    }

    /**
     * 在异步线程里设置分类选中标识
     */
    private void setSelectedFlag(TvCategory category) {
        category.isSelected = selectedCategory != null
                && category.id == selectedCategory.id;
    }

    /**
     * 重选分类
     */
    public void reselectCurrent() {
        ListUpdate<TvCategory> value = getPageResult().getValue();
        if (value == null) return;

        List<TvCategory> categories = value.getItems();
        if (categories.isEmpty()) return;

        // Runs on the executor and replaces loadFuture; it edits the same TvCategory objects that
        // the current ListUpdate holds.
        future = executor.submit(() -> refreshSelection(categories));
    }

    /**
     * 刷新分组选中状态
     */
    private void refreshSelection(List<TvCategory> categories) {
        // Only rows whose flag actually changes are recorded; e.g. moving the selection from index
        // 2 to index 5 posts two updateAt changes, and an unchanged selection posts none.
        List<ListChange> changes = new ArrayList<>();
        int i = 0;
        for (TvCategory category : categories) {
            if (selectedCategory != null && category.id == selectedCategory.id) {
                category.isSelected = true;
                changes.add(ListChange.updateAt(i));
            } else if (category.isSelected) {
                category.isSelected = false;
                changes.add(ListChange.updateAt(i));
            }
            i++;
        }

        pageResult.postValue(ListUpdate.ofChanges(categories, changes));
    }

    public TvCategory getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * 加载所有分类
     */
    public void reloadCategories() {
        future = executor.submit(this::loadCategories);
    }

    private void loadCategories() {

        try {
            // 加载所有分类
            List<TvCategory> categories = fetch(0, pageSize);

            // Whatever fetch set, this leaves the category whose id equals selectedCategory's
            // flagged and clears every other one.
            for (TvCategory category : categories) {
                if (selectedCategory != null && category.id == selectedCategory.id) {
                    category.isSelected = true;
                } else if (category.isSelected) {
                    category.isSelected = false;
                }
            }

            pageResult.postValue(ListUpdate.ofInit(categories));
        } catch (ApiError e) {
            // A failed load is only logged; nothing is posted, so pageResult keeps its previous
            // value.
            QLog.d("IptvCategoryListPageHandler", e);
        }
    }

    public void setChannelType(IptvChannelType channelType) {
        this.channelType = channelType;
    }

    /**
     * 指定选中的分类位置
     */
    public void selectPosition(int position) {
        // Uses setValue rather than postValue, so unlike the executor-based methods this must run
        // on the main thread.
        List<TvCategory> categories = LiveDataUtil.getAllItems(getPageResult());
        if (ValueUtil.isListEmpty(categories)) return;
        if (!ValueUtil.isInRange(position, 0, categories.size() - 1)) return;

        TvCategory oldSelected = selectedCategory;
        // selectedCategory changes even when no refresh is posted below.
        selectedCategory = ValueUtil.getListValue(categories, position);
        // 仅当选中的分类发生变化时同步刷新选中标识
        if (oldSelected == null || selectedCategory.id != oldSelected.id) {
            categories = categories.stream()
                    .peek(this::syncSelectedFlag)
                    .collect(Collectors.toList());
            pageResult.setValue(ListUpdate.ofUpdatedRange(categories, 0, categories.size()));
        }
    }

    /**
     * 设置当前分组
     */
    public void setSelectedCategory(TvCategory selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public boolean isLoading() {
        // Reports the loader's noMore flag.
        return noMore;
    }

    @Override
    public List<TvCategory> fetch(int pageIndex, int pageSize) throws ApiError {

        List<TvCategory> list = new ArrayList<>();
        // Only page 0 ever returns categories.
        if (pageIndex != 0) return list; // 分组列表不分页

        switch (channelType) {
            case Iptv:
                return repository.getAllTvCategoryList(channelType, false, true)
                        .stream()
                        .peek(this::setSelectedFlag) // 同步选中标识
                        .collect(Collectors.toList());
            case Radio:
                // Radio lists have two built-in categories, all and favourites, and none from the
                // repository.
                TvCategory category = TvCategory.createRadioAllCategory(context);
                category.isSelected = true; // 默认选中
                list.add(category);

                category = TvCategory.createRadioFavCategory(context);
                list.add(category);

                return list;
        }
        // Any other channel type gets an empty list.
        return list;
    }
}
