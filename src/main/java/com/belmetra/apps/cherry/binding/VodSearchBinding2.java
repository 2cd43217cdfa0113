/*
 * Binds a VOD search screen with two-way text binding. The search input shows the view model's
 * query MutableLiveData, and the inverse listener writes typed text back into that same LiveData.
 * A progress bar is visible while the loading LiveData is true, and a frame is visible while the
 * empty LiveData is true. Dirty bits 0x1, 0x2 and 0x4 follow the three LiveData values, 0x8 the
 * view model and 0x10 a full rebind. The text watcher carrying the inverse listener is installed
 * only on a full rebind.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class VodSearchBinding2 extends VodSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    // Writes text typed into the search input back to the view model's query
    private androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the current text of the input as a String, using the field
            // inherited from the base binding.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel viewModel = mViewModel;
            boolean viewModelQueryLiveJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQueryLive = null;

            // When there is no view model or no query LiveData, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelQueryLive = viewModel.getQueryLive();
                viewModelQueryLiveJavaLangObjectNull = (viewModelQueryLive) != (null);
                if (viewModelQueryLiveJavaLangObjectNull) {
                    // The new query notifies the slot-0 observer, which rebinds the input;
                    // TextViewBindingAdapter.setText leaves unchanged text alone, so this round
                    // trip does not loop.
                    viewModelQueryLive.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: query, 0x2: loading, 0x4: empty, 0x8: view model, 0x10: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Back and data_list are found by id at indices 4 and 5; the remaining views come from
        // binding tags.
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.data_list, 5);
    }

    public VodSearchBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(VodSearchBinding2.class, 300369824), sIncludes, sViewsWithIds));
    }

    private VodSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(VodSearchBinding2.class, -1709027899), (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodSearchBinding2.class, -1731287481)], (eightbitlab.com.blurview.BlurView) bindings[D.OoOooOooOOooOoOOo(VodSearchBinding2.class, -1709024305)], (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(VodSearchBinding2.class, -1666008678)], (androidx.appcompat.widget.AppCompatEditText) bindings[D.OoOooOooOOooOoOOo(VodSearchBinding2.class, -1801996457)]);
        this.blurView.setTag(null);
        this.searchInput.setTag(null);
        mboundView1 = (android.widget.ProgressBar) bindings[D.OoOooOooOOooOoOOo(VodSearchBinding2.class, -1579044807)];
        mboundView1.setTag(null);
        mboundView3 = (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(VodSearchBinding2.class, -1709027899)];
        mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit; it is the only bit that installs the text watcher, and
            // it also matches every other mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted, through setViewModel; other ids return false.
        if (5 == variableId) {
            setViewModel((com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 alone re-reads all three LiveData values, since each mask below includes it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slots 0, 1 and 2 are the query, loading and empty LiveData, matching the registrations
        // in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeIsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> SearchTextLiveData, int fieldId) {
        // LiveData changes arrive with field id 0; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> IsLoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> IsEmptyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets changes that arrive mid-pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isLoadingLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> isEmptyLiveData = null;
        com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQueryLive = null;
        java.lang.String viewModelQueryLiveGetValue = null;
        int isEmptyBooleanViewVISIBLEViewGONE = 0;
        int isLoadingBooleanViewVISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10|0x8|0x1: the query is re-read on a full rebind, a view-model change or
            // a query change, but not when only loading or empty changed.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelQueryLive = viewModel.getQueryLive();
                }
                // Registering null when there is no view model removes the observer on a previous
                // query LiveData.
                updateLiveDataRegistration(0, viewModelQueryLive);
                if (viewModelQueryLive != null) {
                    viewModelQueryLiveGetValue = viewModelQueryLive.getValue();
                }
            }
            // 0x1a is 0x10|0x8|0x2, so only a full rebind, a view-model change or a loading change
            // refreshes the progress bar.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    isLoadingLiveData = viewModel.getLoadingLive();
                }
                updateLiveDataRegistration(1, isLoadingLiveData);
                java.lang.Boolean isLoadingLiveDataGetValue = null;
                if (isLoadingLiveData != null) {
                    isLoadingLiveDataGetValue = isLoadingLiveData.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // value hides the progress bar.
                boolean isLoadingLiveDataGetValueViewVISIBLEViewGONE1 = ViewDataBinding.safeUnbox(isLoadingLiveDataGetValue);
                dirtyFlags |= isLoadingLiveDataGetValueViewVISIBLEViewGONE1 ? 0x100L : 0x80L;
                isLoadingBooleanViewVISIBLEViewGONE1 = isLoadingLiveDataGetValueViewVISIBLEViewGONE1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x1c is 0x10|0x8|0x4, covering the empty flag.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    isEmptyLiveData = viewModel.getEmptyLive();
                }
                updateLiveDataRegistration(2, isEmptyLiveData);
                java.lang.Boolean isEmptyLiveDataGetValue = null;
                if (isEmptyLiveData != null) {
                    isEmptyLiveDataGetValue = isEmptyLiveData.getValue();
                }
                boolean isEmptyLiveDataGetValueViewVISIBLEViewGONE1 = ViewDataBinding.safeUnbox(isEmptyLiveDataGetValue);
                dirtyFlags |= isEmptyLiveDataGetValueViewVISIBLEViewGONE1 ? 0x40L : 0x20L;
                // A TRUE value gives View.VISIBLE and null or FALSE gives View.GONE.
                isEmptyBooleanViewVISIBLEViewGONE = ((isEmptyLiveDataGetValueViewVISIBLEViewGONE1) ? ((int) (android.view.View.VISIBLE)) : ((int) (android.view.View.GONE)));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Writing the query into the input can fire the text watcher, which pushes the same
            // string back into the LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelQueryLiveGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is installed once per full rebind; the three null arguments mean no
            // before, on or after change listeners are attached alongside the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView1.setVisibility(isLoadingBooleanViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The empty-state frame's visibility is updated only when bit 0x4, 0x8 or 0x10 was
            // set.
            this.mboundView3.setVisibility(isEmptyBooleanViewVISIBLEViewGONE);
        }
    }
}
