/*
 * Binds a WebAddViewModel's data LiveData to the QR image in the scan fragment layout. Setting the
 * model, a change in its data LiveData, or invalidateAll each set a bit in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock and walks
 * viewModel.getData().getValue().qrCode, checking each step for null. It passes the result to
 * DataBindingTools.loadQrCode for the image view. On every pass with a dirty bit, the LiveData is
 * registered again as observed field 0, so the observation follows a swapped model or data object.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.mga.ui.BR;
import com.belmetra.lib.commons.mga.webadd.WebAddData;
import com.belmetra.lib.commons.mga.webadd.WebAddViewModel;

// @formatter:off
public class WebaddScanQrCodeFragmentBindingImpl extends WebaddScanQrCodeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;

    /**
     * Bit 0 marks the data LiveData as changed, bit 1 the view model and bit 2 a full
     * invalidation. The starting value -1 sets every bit until the constructor's invalidateAll
     * replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public WebaddScanQrCodeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two views at indices 0 and 1 from the root, which the private
        // constructor then casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WebaddScanQrCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which the data LiveData uses as local field 0.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // Assigns rather than ORs, which drops other pending bits; bit 2 alone is enough
                // because executeBindings acts on any bit in mask 7.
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
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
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
            // Bit 1 alone makes the next executeBindings read the data again: 2 & 7 = 2, which is
            // nonzero.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object o, int fieldId) {

        switch (localFieldId) {
        case 0 :
            // Slot 0 is the data LiveData registered in executeBindings; changes reported for any
            // other slot return false and trigger no rebind.
            return onChangeViewModelData((LiveData<WebAddData>)o, fieldId);
        }
        return false;

    }

    private boolean onChangeViewModelData(LiveData<WebAddData> ViewModelData, int fieldId) {

        // Only BR._all marks bit 0 and returns true so a rebind follows; other field ids are
        // ignored.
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
            // Copying and clearing under the lock means any change that arrives during binding
            // sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belmetra.lib.commons.mga.webadd.WebAddData viewModelDataGetValue = null;
        androidx.lifecycle.LiveData<com.belmetra.lib.commons.mga.webadd.WebAddData> viewModelData = null;
        com.belmetra.lib.commons.mga.webadd.WebAddViewModel viewModel = mViewModel;
        String haddQrCodeViewModelData = null;

        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getData()
                    viewModelData = viewModel.getData();
                }
                // Called even when viewModelData is null, so a LiveData observed earlier is
                // released when the model or its data goes away.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.getData().getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }


                if (viewModelDataGetValue != null) {
                    // read viewModel.getData().getValue().qrCode
                    haddQrCodeViewModelData = viewModelDataGetValue.qrCode;
                }
        }
        if ((dirtyFlags & 7L) != 0) {

            // Receives null when any link in the chain is null; loadQrCode then returns early, so
            // the image view keeps its previous bitmap.
            com.belmetra.lib.commons.mga.webadd.DataBindingTools.loadQrCode(this.mboundView1, haddQrCodeViewModelData);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
// @formatter:on
