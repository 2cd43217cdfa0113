/*
 * Sets the visibility of the views in a channel list panel from the LiveData values of an
 * IptvViewModel, and also fills a channel name text and a count text. Each observed LiveData owns
 * a slot from 0 to 6 with a matching dirty bit; onFieldChange sets that bit, setViewModel sets
 * 0x80 and invalidateAll sets 0x100. executeBindings snapshots and clears the flags, re-reads only
 * the LiveData whose bits are dirty, derives visibilities, and then writes only the views whose
 * inputs changed. Some visibilities combine two values, so a change to one can force a second read
 * of another.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/**
 * IptvBinding4 receives two UIRecyclerView instances and one LinearLayout; the views that
 * executeBindings changes are kept in this class.
 */
public class IptvChannelListBinding extends IptvBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout channelHeaderLayout;
    @NonNull
    private final AppCompatImageView channelLoadingIcon;
    @NonNull
    private final TextView channelNameText;
    @NonNull
    private final LinearLayout categoryListContainer;
    @NonNull
    private final LinearLayout channelListContainer;
    @NonNull
    private final AppCompatImageView categoryIcon;
    @NonNull
    private final TextView categoryEmptyText;
    @NonNull
    private final View categoryDivider;
    @NonNull
    private final Space channelSpacer;
    @NonNull
    private final AppCompatImageView channelUpIcon;
    @NonNull
    private final AppCompatImageView channelDownIcon;
    @NonNull
    private final View channelDivider;
    @NonNull
    private final TextView channelCountText;
    @NonNull
    private final TextView channelStatusText;
    /**
     * Bits 0x1 to 0x40 stand for LiveData slots 0 to 6, 0x80 for the view model and 0x100 for a
     * full invalidate, so 0x1ff covers every input; higher bits are only set on the local copy
     * inside executeBindings. The field starts at -1, so a rebind counts as pending from the
     * start.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // Only these three views are found by id, at indices 14 to 16; the other entries of the
        // bindings array are filled by mapBindings without an entry in this map.
        sViewsWithIds.put(R.id.channel_list_container, 14);
        sViewsWithIds.put(R.id.category_list, 15);
        sViewsWithIds.put(R.id.channel_list, 16);
    }

    public IptvChannelListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                D.OoOooOoOoOoOooOOo(IptvChannelListBinding.class, 576734286), sIncludes, sViewsWithIds));
    }

    private IptvChannelListBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1305110025),
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1400543223)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1546845869)],
                (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1344013902)]);

        // Each view is cast out of the bindings array and has its tag cleared; all of them must be
        // assigned before invalidateAll, because the rebind it queues writes to them.
        this.categoryListContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1432659832)];
        this.categoryListContainer.setTag(null);
        this.channelListContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1525631984)];
        this.channelListContainer.setTag(null);
        this.channelHeaderLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1389644205)];
        this.channelHeaderLayout.setTag(null);
        this.categoryIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1451853992)];
        this.categoryIcon.setTag(null);
        this.categoryEmptyText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1362479356)];
        this.categoryEmptyText.setTag(null);
        this.categoryDivider = (View) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1368200771)];
        this.categoryDivider.setTag(null);
        this.channelSpacer = (Space) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1394011532)];
        this.channelSpacer.setTag(null);
        this.channelUpIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1302680334)];
        this.channelUpIcon.setTag(null);
        this.channelDownIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1432663426)];
        this.channelDownIcon.setTag(null);
        this.channelDivider = (View) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1454923008)];
        this.channelDivider.setTag(null);
        this.channelLoadingIcon = (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1389977867)];
        this.channelLoadingIcon.setTag(null);
        this.channelNameText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1305110025)];
        this.channelNameText.setTag(null);
        this.channelCountText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1487553191)];
        this.channelCountText.setTag(null);
        this.channelStatusText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvChannelListBinding.class, -1432241875)];
        this.channelStatusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets only 0x100 rather than every slot bit; each mask that tests the input bits, from 0x181
     * to 0x1c0, includes 0x100, so this one bit makes every section re-read its input.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Routes a LiveData change to the handler for its registration slot, which is the first
     * argument passed to updateLiveDataRegistration; an unknown slot is reported as no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibleData((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeLoadingData((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeEmptyData((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeCountData((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeTitleData((LiveData<String>) object, fieldId);
            case 5:
                return onChangeExpandedData((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeSelectedData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler marks its bit only when the change arrives with field id 0, and returns true to
     * report it; slot 0 maps to 0x1 here, and the following handlers use 0x2 through 0x40 in slot
     * order.
     */
    private boolean onChangeVisibleData(LiveData<Boolean> visibleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingData(LiveData<Boolean> loadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyData(LiveData<Boolean> emptyData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountData(LiveData<Integer> countData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleData(LiveData<String> titleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpandedData(LiveData<Boolean> expandedData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedData(LiveData<Boolean> selectedData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted, as the view model; any other id returns false and leaves the
     * binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((IptvViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x80 so every section re-reads from the new model; a null model leaves each LiveData
     * null, which unboxes to false or 0, or gives a null title.
     */
    @Override
    public void setViewModel(@Nullable IptvViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during the rebind
            // set fresh bits for the next pass; the local copy also collects branch bits such as
            // 0x100000.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 外界依赖对象
        final IptvViewModel viewModel = this.viewModel;
        // 实时数据
        LiveData<Boolean> visibleData = null;
        // These defaults are used when a section does not run; ldSafe and edSafe1 stay readable by
        // later sections, and each visibility defaults to 0, View.VISIBLE, but a view is only set
        // when its own mask is dirty.
        Boolean visibleValue = null;
        boolean vdSafe;
        boolean ldSafe = false;
        int channelCount = 0;
        String sdTitleDataSafe = null;
        LiveData<Boolean> expandedDataObj = null;
        Boolean expandedValue = null;
        boolean edSafe1 = false;
        int spacerVisibility = 0;
        int channelListVisibility = 0;
        int channelLoadingVisibility = 0;
        int channelControlVisibility = 0;
        int categoryEmptyTextVisibility = 0;
        int categoryTitleVisibility = 0;
        int categoryDividerVisibility = 0;
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // Mask 0x181 means slot 0, the view model or a full invalidate has changed.
            if ((dirtyFlags & 0x181L) != 0L) {
                if (viewModel != null) {
                    visibleData = viewModel.getChannelVisible();
                }
                updateLiveDataRegistration(0, visibleData);
                if (visibleData != null) {
                    visibleValue = visibleData.getValue();
                }
                vdSafe = ViewDataBinding.safeUnbox(visibleValue);
                if (vdSafe) {
                    dirtyFlags |= 0x400L | 0x4000000L;
                } else {
                    dirtyFlags |= 0x200L | 0x2000000L;
                }
                // Example: channel visible true gives the spacer GONE (8) and the channel list
                // VISIBLE (0); false or a null value swaps them.
                spacerVisibility = vdSafe ? 8 : 0;
                channelListVisibility = vdSafe ? 0 : 8;
            }
            // Loading is read whenever either derived visibility that uses it is dirty: 0x183 for
            // the category divider, which also uses slot 0, and 0x1a2 for the category icon and
            // status text, which also use slot 5. Their union is 0x1a3, so ldSafe is current
            // whenever those later sections run.
            if ((dirtyFlags & 0x1a3L) != 0L) {
                LiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(1, loadingData);
                ldSafe = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if ((dirtyFlags & 0x183L) != 0L) {
                    // With the divider dirty, 0x100000 records loading true, which later forces a
                    // read of channel visibility.
                    dirtyFlags |= ldSafe ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x1a2L) != 0L) {
                    // With the icon and status text dirty, 0x200000 records loading false, which
                    // later forces a read of the panel-showing value.
                    dirtyFlags |= ldSafe ? 0x400000L : 0x200000L;
                }
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                // Slot 2 also reads getLoading, so the loading icon is VISIBLE only while loading
                // is true and GONE otherwise, including when the model is null.
                LiveData<Boolean> emptyData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(2, emptyData);
                boolean edSafe = ViewDataBinding.safeUnbox(emptyData != null ? emptyData.getValue() : null);
                dirtyFlags |= edSafe ? 0x1000000L : 0x800000L;
                channelLoadingVisibility = edSafe ? 0 : 8;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData<Integer> countData = viewModel != null ? viewModel.getChannelIndex() : null;
                updateLiveDataRegistration(3, countData);
                // A null model or null value unboxes to 0 before reaching setCountText.
                channelCount = ViewDataBinding.safeUnbox(countData != null ? countData.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData<String> titleData = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(4, titleData);
                // The title stays null when the model or its value is null.
                sdTitleDataSafe = titleData != null ? titleData.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (viewModel != null) {
                    expandedDataObj = viewModel.getPanelShowing();
                }
                updateLiveDataRegistration(5, expandedDataObj);
                if (expandedDataObj != null) {
                    expandedValue = expandedDataObj.getValue();
                }
                edSafe1 = ViewDataBinding.safeUnbox(expandedValue);
                dirtyFlags |= edSafe1 ? 0x4000L : 0x2000L;
                // Panel showing true hides the up and down icons (8); false or null shows them
                // (0).
                channelControlVisibility = edSafe1 ? 8 : 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData<Boolean> selectedData = viewModel != null ? viewModel.getHideChannelList() : null;
                updateLiveDataRegistration(6, selectedData);
                boolean sdSafe = ViewDataBinding.safeUnbox(selectedData != null ? selectedData.getValue() : null);
                dirtyFlags |= sdSafe ? 0x40000L : 0x20000L;
                // Hide-channel-list true makes the category empty text VISIBLE; otherwise it is
                // GONE.
                categoryEmptyTextVisibility = sdSafe ? 0 : 8;
            }
        }
        // 处理逻辑
        boolean loadingOrExpanded = true;
        // loadingOrExpanded starts true because while loading, the category icon and status text
        // are hidden whatever the panel state; loadingWhileHidden starts false for the not-loading
        // case.
        boolean loadingWhileHidden = false;
        // visibility is only needed here while loading
        if ((dirtyFlags & 0x100000L) != 0L) {
            // Runs only when loading is true and the divider is dirty; channel visibility is read
            // again because the slot 0 section is skipped when only loading changed, as with dirty
            // flags 0x2.
            if (viewModel != null) {
                visibleData = viewModel.getChannelVisible();
            }
            updateLiveDataRegistration(0, visibleData);
            if (visibleData != null) {
                visibleValue = visibleData.getValue();
            }
            vdSafe = ViewDataBinding.safeUnbox(visibleValue);
            if ((dirtyFlags & 0x181L) != 0L) {
                if (vdSafe) {
                    dirtyFlags |= 0x400L | 0x4000000L;
                } else {
                    dirtyFlags |= 0x200L | 0x2000000L;
                }
            }
            // Example: loading true and visible false give loadingWhileHidden true, so the
            // category divider is shown.
            loadingWhileHidden = !vdSafe;
        }
        // the expanded state is only needed here while not loading
        if ((dirtyFlags & 0x200000L) != 0L) {
            // Runs only when loading is false and the icon and status text are dirty; this covers
            // a pass where only loading changed and the slot 5 section did not run.
            if (viewModel != null) {
                expandedDataObj = viewModel.getPanelShowing();
            }
            updateLiveDataRegistration(5, expandedDataObj);
            if (expandedDataObj != null) {
                expandedValue = expandedDataObj.getValue();
            }
            edSafe1 = ViewDataBinding.safeUnbox(expandedValue);
            if ((dirtyFlags & 0x1a0L) != 0L) {
                dirtyFlags |= edSafe1 ? 0x4000L : 0x2000L;
            }
        }

        // 视图可见性
        if ((dirtyFlags & 0x183L) != 0L) {
            // ldSafe false forces loadingWhileHidden to false, so the category divider is VISIBLE
            // only while loading and the channel list is not visible.
            if (!ldSafe) {
                loadingWhileHidden = false;
            }
            dirtyFlags |= loadingWhileHidden ? 0x1000L : 0x800L;
            categoryDividerVisibility = loadingWhileHidden ? 0 : 8;
        }
        if ((dirtyFlags & 0x1a2L) != 0L) {
            // When not loading, the result follows the panel: expanded true hides the category
            // icon and status text, and false shows them; while loading, both stay GONE.
            if (!ldSafe) {
                loadingOrExpanded = edSafe1;
            }
            dirtyFlags |= loadingOrExpanded ? 0x10000L : 0x8000L;
            categoryTitleVisibility = loadingOrExpanded ? 8 : 0;
        }

        // 设置视图
        if ((dirtyFlags & 0x181L) != 0L) {
            // The header shares the spacer's value and the divider shares the list container's, so
            // the spacer and header are always shown opposite the list and divider.
            this.channelListContainer.setVisibility(channelListVisibility);
            this.channelSpacer.setVisibility(spacerVisibility);
            this.channelDivider.setVisibility(channelListVisibility);
            this.channelHeaderLayout.setVisibility(spacerVisibility);
        }
        // Each view is written only when a bit in its section mask is dirty, so unrelated LiveData
        // changes leave it as it was last set.
        if ((dirtyFlags & 0x1a2L) != 0L) {
            this.categoryIcon.setVisibility(categoryTitleVisibility);
            this.channelStatusText.setVisibility(categoryTitleVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            this.categoryEmptyText.setVisibility(categoryEmptyTextVisibility);
        }
        if ((dirtyFlags & 0x183L) != 0L) {
            this.categoryDivider.setVisibility(categoryDividerVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            this.channelUpIcon.setVisibility(channelControlVisibility);
            this.channelDownIcon.setVisibility(channelControlVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            this.channelLoadingIcon.setVisibility(channelLoadingVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.channelNameText, sdTitleDataSafe);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            // The count comes from getChannelIndex, and ViewBindingAdapters.setCountText turns it
            // into the text.
            ViewBindingAdapters.setCountText(this.channelCountText, channelCount);
        }
    }
}
