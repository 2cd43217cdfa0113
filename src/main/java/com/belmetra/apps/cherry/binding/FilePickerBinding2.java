/*
 * Shows or hides a progress bar, a recycler view and a content container from two Boolean LiveData
 * on FilePickerViewModel, a loading flag and an empty-state flag. Each LiveData owns one bit of
 * dirtyFlags, set through onFieldChange: bit 1 for loading, bit 2 for empty state. setViewModel
 * adds bit 4 and invalidateAll sets bit 8. executeBindings clears the flags under the lock,
 * re-registers only the affected LiveData and updates only the views whose bits were set.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.common.ui.filepicker.FilePickerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class FilePickerBinding2 extends FilePickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every mapped view carries a binding tag; there are no views with ids only.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ContentLoadingProgressBar progressBar;
    private final FrameLayout contentContainer;

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 8; later updates
     * happen under synchronized (this).
     */
    private long dirtyFlags = -1L;

    static {

        sIncludes = null;
        sViewsWithIds = null;
    }


    public FilePickerBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, D.OoOooOoOoOoOooOOo(FilePickerBinding2.class, 674013249), sIncludes, sViewsWithIds));
    }

    /**
     * Views for the superclass and for this class come from the same bindings array; setTag(null)
     * clears the tag mapBindings used to find each view.
     */
    private FilePickerBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(FilePickerBinding2.class, -1205401384),
                (BlurView) bindings[D.OoOooOooOOooOoOOo(FilePickerBinding2.class, -1335380882)],
                (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(FilePickerBinding2.class, -1205401384)]);

        this.blurView.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[D.OoOooOooOOooOoOOo(FilePickerBinding2.class, -1428353034)];
        this.progressBar.setTag(null);
        this.contentContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(FilePickerBinding2.class, -1335384476)];
        this.contentContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Slot 0 (loading): only fieldId 0, a value change, counts; it marks bit 1 and returns true so
     * a rebind is scheduled.
     */
    private boolean onLoadingChanged(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 (empty state): marks bit 2, which refreshes the recycler view and the content
     * container.
     */
    private boolean onEmptyStateChanged(LiveData<Boolean> viewModelEmptyState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Masks pair each LiveData bit with the view model and full-rebind bits: 0xD = 1 | 4 | 8 for
     * loading, 0xE = 2 | 4 | 8 for empty state.
     */
    @Override
    protected void executeBindings() {
        long dirty = 0L;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        int viewModelLoadingDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueGone = 0;
        int viewModelEmptyStateDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValueGone = 0;
        int viewModelEmptyStateDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValuePassive = 0;
        final FilePickerViewModel viewModel = this.viewModel;
        if ((dirty & 0xF) != 0x0L) {
            if ((dirty & 0xDL) != 0x0L) {
                androidx.lifecycle.LiveData<Boolean> viewModelLoadingLiveData3 = null;
                if (viewModel != null) {
                    viewModelLoadingLiveData3 = viewModel.getLoading();
                }
                // Moves the slot 0 observer to the current LiveData, or detaches it when there is
                // no view model.
                this.updateLiveDataRegistration(0, viewModelLoadingLiveData3);

                final boolean viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = safeUnbox(viewModelLoadingLiveData3 != null ? viewModelLoadingLiveData3.getValue() : null);
                if ((dirty & 0xDL) != 0x0L) {
                    dirty |= viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue ? 128L : 64L;
                }
                // safeUnbox maps null to false: loading true shows the progress bar, null or false
                // hides it with GONE.
                viewModelLoadingDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueGone = (viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue ? View.VISIBLE : View.GONE);
            }
            if ((dirty & 0xEL) != 0x0L) {
                androidx.lifecycle.LiveData<Boolean> viewModelEmptyStateLiveData3 = null;
                if (viewModel != null) {
                    viewModelEmptyStateLiveData3 = viewModel.getShowEmpty();
                }
                this.updateLiveDataRegistration(1, viewModelEmptyStateLiveData3);

                final boolean viewModelEmptyStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue = safeUnbox(viewModelEmptyStateLiveData3 != null ? viewModelEmptyStateLiveData3.getValue() : null);
                if ((dirty & 0xEL) != 0x0L) {
                    dirty |= viewModelEmptyStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue ? 32L : 16L;
                    dirty |= viewModelEmptyStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue ? 512L : 256L;
                }
                // The empty state flips the two views: true gives recyclerView GONE and
                // contentContainer VISIBLE, while null or false shows the list and hides the
                // container.
                viewModelEmptyStateDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValueGone = (viewModelEmptyStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue ? View.GONE : View.VISIBLE);
                viewModelEmptyStateDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValuePassive = (viewModelEmptyStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirty & 0xEL) != 0x0L) {
            this.recyclerView.setVisibility(viewModelEmptyStateDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValueGone);
            this.contentContainer.setVisibility(viewModelEmptyStateDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValuePassive);
        }
        if ((dirty & 0xDL) != 0x0L) {
            this.progressBar.setVisibility(viewModelLoadingDerivedViewBindAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValueGone);
        }
    }

    /**
     * True while any bit is set, including the 8 left by the constructor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 8; both view masks include it, so the next pass refreshes all three views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slots 0 and 1 follow the registration order in executeBindings; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onEmptyStateChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only id 5 as the view model; other ids return false.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            this.setViewModel((FilePickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 4 is in both masks, so the next pass re-reads both LiveData from the new view model.
     */
    @Override
    public void setViewModel(final FilePickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}
