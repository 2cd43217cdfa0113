/*
 * Fills four text views from four LiveData values of the view model: a group name, a category name
 * and two integer counts shown as decimal strings. Each value has its own dirty bit and its own
 * observer slot, so a change to one LiveData refreshes only its text view. setViewModel and
 * invalidateAll set bits that every mask below includes, so they refresh all four. The constructor
 * passes the remaining located views to the superclass and keeps seven views of its own, of which
 * only the four text views change after construction.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class IptvGroupAddChannelsBindingImpl extends IptvGroupAddChannelsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout channelsContainer;
    private final TextView selectedNameText;
    private final FrameLayout backButton;
    private final TextView groupNameText;
    private final TextView selectedCountText;
    private final TextView searchCountText;
    private final FrameLayout submitContainer;
    // Bits 0-3: group name, search count, selected name, selected count changed;
    // bit 4: view model changed; bit 5: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Ids listed here are located by id rather than by a binding tag; the mapped number is the
        // view's slot in the bindings array.
        sViewsWithIds.put(R.id.empty_search_channels_info, 7);
        sViewsWithIds.put(R.id.empty_selected_channels_info, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.group_name, 10);
        sViewsWithIds.put(R.id.search, 11);
        sViewsWithIds.put(R.id.submit, 12);
        sViewsWithIds.put(R.id.search_channel_list, 13);
        sViewsWithIds.put(R.id.selected_channel_list, 14);
    }

    public IptvGroupAddChannelsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(IptvGroupAddChannelsBindingImpl.class, 338898533), sIncludes, sViewsWithIds));
    }

    private IptvGroupAddChannelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1692758763), (FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1670077630)], (View) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1542945780)], (View) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1725388946)], (Button) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1689689747)], (Button) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1600315111)], (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1631847287)], (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1581849657)], (Button) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1606036526)]);
        channelsContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1670495587)];
        // Each setTag(null) clears the marker tag that mapBindings used to locate that view.
        channelsContainer.setTag(null);
        selectedNameText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1763467739)];
        selectedNameText.setTag(null);
        backButton = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1540516089)];
        backButton.setTag(null);
        groupNameText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1670499181)];
        groupNameText.setTag(null);
        selectedCountText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1692758763)];
        selectedCountText.setTag(null);
        searchCountText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1627479960)];
        searchCountText.setTag(null);
        submitContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvGroupAddChannelsBindingImpl.class, -1627813622)];
        submitContainer.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        String groupNameGetValue;
        int selectedCountViewModelGetSelectedChannels;
        int searchCountViewModelGetSearchChannels;
        String selectedCountViewModelGetSelectedChannelsToString;
        long dirtySnapShot;
        String selectedNameGetValue;
        String searchCountViewModelGetSearchChannelsAndSToString;
        synchronized (this) {
            dirtySnapShot = mDirtyFlags;
            // Taking and clearing the flags under the lock means a LiveData change that lands
            // during this pass sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        IptvGroupAddChannelsViewModel viewModelCaster = viewModel;

        // When no bit is set the pass writes nothing; the else branch only gives the locals
        // values.
        if ((dirtySnapShot & 0x3fL) != 0L) {
            // Mask 0x31 is bit 0 plus the view-model and full-rebind bits, and the three blocks
            // below use 0x32, 0x34 and 0x38 the same way. For example, a search-count change alone
            // leaves 0x02, which matches only 0x32, so only searchCountText is refetched and set.
            if ((dirtySnapShot & 0x31L) != 0L) {
                LiveData<String> groupName = viewModelCaster == null ? null : viewModelCaster.getGroupNameLive();
                // Registering null when the view model is absent removes the observer left on a
                // previous view model's LiveData.
                updateLiveDataRegistration(0, groupName);

                groupNameGetValue = groupName == null ? null : groupName.getValue();
            } else {
                groupNameGetValue = null;
            }

            if ((dirtySnapShot & 0x32L) != 0L) {
                // The value shown in searchCountText comes from getMaxChannelsLive, observed in
                // slot 1.
                LiveData<Integer> searchChannels = viewModelCaster == null ? null : viewModelCaster.getMaxChannelsLive();
                updateLiveDataRegistration(1, searchChannels);

                // safeUnbox turns a missing value into 0, so the text reads "0" rather than being
                // blank.
                searchCountViewModelGetSearchChannels = ViewDataBinding.safeUnbox(searchChannels == null ? null : searchChannels.getValue());
                searchCountViewModelGetSearchChannelsAndSToString = String.valueOf(searchCountViewModelGetSearchChannels);
            } else {
                searchCountViewModelGetSearchChannelsAndSToString = null;
            }

            if ((dirtySnapShot & 0x34L) != 0L) {
                LiveData<String> selectedName = viewModelCaster == null ? null : viewModelCaster.getCategoryNameLive();
                updateLiveDataRegistration(2, selectedName);

                // A null name is passed on as null, and setText then shows empty text.
                selectedNameGetValue = selectedName == null ? null : selectedName.getValue();
            } else {
                selectedNameGetValue = null;
            }

            if ((dirtySnapShot & 0x38L) != 0L) {
                LiveData<Integer> selectedCount = viewModelCaster == null ? null : viewModelCaster.getCountLive();
                updateLiveDataRegistration(3, selectedCount);

                // As with the search count, an unset or null count is displayed as "0".
                selectedCountViewModelGetSelectedChannels = ViewDataBinding.safeUnbox(selectedCount == null ? null : selectedCount.getValue());
                selectedCountViewModelGetSelectedChannelsToString = String.valueOf(selectedCountViewModelGetSelectedChannels);
            } else {
                selectedCountViewModelGetSelectedChannelsToString = null;
            }
        } else {
            selectedCountViewModelGetSelectedChannelsToString = null;
            groupNameGetValue = null;
            searchCountViewModelGetSearchChannelsAndSToString = null;
            selectedNameGetValue = null;
        }

        // Each text view is written only when its own mask matches, so the null defaults above
        // never reach a view whose value was not refetched.
        if ((dirtySnapShot & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(selectedNameText, selectedNameGetValue);
        }
        if ((dirtySnapShot & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(groupNameText, groupNameGetValue);
        }
        if ((dirtySnapShot & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(selectedCountText, selectedCountViewModelGetSelectedChannelsToString);
        }
        if ((dirtySnapShot & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(searchCountText, searchCountViewModelGetSearchChannelsAndSToString);
        }
    }

    /**
     * Marks bit 4, which all four masks include, so the next pass refetches and re-registers every
     * LiveData against the new view model.
     */
    public void setViewModel(IptvGroupAddChannelsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Property id 5 is the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is bit 5, which is also part of every mask, so a full invalidation refreshes
            // all four texts.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variableViewModelGroupName, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 group name, 1
        // search count, 2 selected name, 3 selected count.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGroupName((LiveData<String>) variableViewModelGroupName, fieldId);
            case 1:
                return onChangeViewModelSearchCount((LiveData<Integer>) variableViewModelGroupName, fieldId);
            case 2:
                return onChangeViewModelSelectedName((LiveData<String>) variableViewModelGroupName, fieldId);
            case 3:
                return onChangeViewModelSelectedCount((LiveData<Integer>) variableViewModelGroupName, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGroupName(LiveData<String> viewModelGroupName, int fieldId) {
        // Field id 0 is what LiveData observers report. Anything else is ignored and returns
        // false, which requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0, which only mask 0x31 picks out of the four, so only groupNameText is
                // refreshed.
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSearchCount(LiveData<Integer> viewModelSearchCount, int fieldId) {
        // Marks bit 1, which only mask 0x32 matches, so only searchCountText is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelectedName(LiveData<String> viewModelSelectedName, int fieldId) {
        // Marks bit 2, which only mask 0x34 matches, so only selectedNameText is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelectedCount(LiveData<Integer> viewModelSelectedCount, int fieldId) {
        // Marks bit 3, which only mask 0x38 matches, so only the selected-count text is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Only variable id 5 is accepted; a value that is not an IptvGroupAddChannelsViewModel
        // fails the cast with ClassCastException.
        if (5 == variableId) {
            setViewModel((IptvGroupAddChannelsViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }
}
