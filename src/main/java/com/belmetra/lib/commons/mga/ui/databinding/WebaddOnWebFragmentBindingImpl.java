/*
 * Concrete binding that shows the website URL and access code from a WebAddViewModel's data
 * LiveData in two text views under a LinearLayout root. It uses three dirty bits: bit 0 for a
 * change in that LiveData, bit 1 for a new model and bit 2 for the initial pass. setViewModel and
 * data change events set bits and request a rebind. executeBindings then takes and clears the
 * bits, re-reads the data, re-registers the LiveData in local slot 0 and writes both texts.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.mga.ui.BR;
import com.belmetra.lib.commons.mga.webadd.WebAddData;
import com.belmetra.lib.commons.mga.webadd.WebAddViewModel;

// @formatter:off
public class WebaddOnWebFragmentBindingImpl extends WebaddOnWebFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * Starts as all ones, so bindings count as pending until the first executeBindings.
     * invalidateAll then narrows it to bit 2.
     */
    private long mDirtyFlags = -1L;

    public WebaddOnWebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, the root and the two text views, all found by binding tag because no ids
        // are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebaddOnWebFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the data LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // Bit 2 alone is enough for a full pass, because every check in executeBindings
                // masks with 7.
                mDirtyFlags = 4L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((WebAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(WebAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 makes the next pass call getData on the new model and move the slot-0
            // registration to it.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {

        // Slot 0 is the only observed field; events for any other slot return false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelData((LiveData<WebAddData>)o, fieldId);
        }
        return false;

    }

    private boolean onChangeViewModelData(LiveData<WebAddData> ViewModelData, int fieldId) {

        // Any change event from the data LiveData sets bit 0 and returns true, so that a rebind
        // follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
            }
        return false;

    }
    /* Routines for synchronizing state to UI. */

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared together under the lock, so changes during this pass
            // set fresh bits.
            mDirtyFlags = 0;
        }
        WebAddData viewModelDataGetValue = null;
        LiveData<WebAddData> viewModelData = null;
        WebAddViewModel viewModel = mViewModel;
        String viewModelDataWebsiteUrl = null;
        String viewModelDataAccessCode = null;

        // Every bit leads to the same work here: any of bits 0–2 re-reads the whole data value.
        if ((dirtyFlags & 7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getData()
                    viewModelData = viewModel.getData();
                }
                // Registering null when there is no model releases the previous model's LiveData
                // from slot 0.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.getData().getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }

                // With no model, no LiveData or a null value, both strings stay null, so both
                // texts are cleared.
                if (viewModelDataGetValue != null) {
                    // read viewModel.getData().getValue().websiteUrl, .accessCode
                    viewModelDataWebsiteUrl = viewModelDataGetValue.websiteUrl;
                    viewModelDataAccessCode = viewModelDataGetValue.accessCode;
                }
        }
        // Same mask as the read block, so the texts are written exactly when the value was
        // re-read.
        if ((dirtyFlags & 7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelDataWebsiteUrl);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDataAccessCode);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
// @formatter:on
