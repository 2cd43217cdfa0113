/*
 * Radio category list that uses the activity's RadioViewModel. On each category update it
 * refreshes the adapter and records which category is selected, and it moves scroll and focus to
 * that category only on the initial load.
 */
package com.belmetra.apps.cherry.module.radio.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.radio.viewmodel.RadioViewModel;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.LoadType;

import java.util.List;

public class RadioCategoryFragment extends CategoryFragmentBase {
    @Override
    protected IptvViewModel createViewModel() {
        return new ViewModelProvider(requireActivity()).get(RadioViewModel.class);
    }

    @Override
    protected void onCategoriesChanged(ListUpdate<TvCategory> categories) {
        final List<TvCategory> items = categories.getItems();

        UIRecyclerView categoryList = binding.channelList;
        categoryAdapter.updateAll(items);
        // Recomputed from the isSelected flags on every update, even when scrolling is skipped, so
        // selectedCategoryIndex always follows the latest list.
        selectedCategoryIndex = ValueUtil.index(items, (index, category) -> category.isSelected);

        // Scroll to and focus the selected category only on the initial load.
        if (categories.getLoadType() != LoadType.Init) {
            return;
        }

        setFocusPosition(categoryList, selectedCategoryIndex, 0);
        requestFocusDelayed(categoryList, selectedCategoryIndex);
    }

    protected void onDataCleared() {
    }
}
