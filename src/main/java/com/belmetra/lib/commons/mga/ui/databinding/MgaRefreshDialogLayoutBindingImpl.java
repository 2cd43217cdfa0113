/*
 * Keeps the refresh dialog's sixteen views in step with the view model's LiveData through a 64-bit
 * dirty mask. Bits 0-15 mark single LiveData changes, bit 16 a new view model and bit 17 a full
 * invalidation. setViewModel, invalidateAll and onFieldChange set bits under the object's lock and
 * ask for a rebind. executeBindings takes and clears the mask, then rewrites only the views whose
 * own bit, or bit 16 or 17, is set.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.mga.ui.BR;
import com.belmetra.lib.commons.mga.ui.MgaRefreshViewModel;

/**
 * Binds mga_refresh_dialog_layout to MgaRefreshViewModel. Local field i (the view model's i-th
 * LiveData, in the order of {@link #liveData}) drives the view tagged binding_(i+1): the Boolean
 * ones its visibility, the String ones its text.
 */
@SuppressWarnings("all")
public class MgaRefreshDialogLayoutBindingImpl extends MgaRefreshDialogLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private static final int FIELD_COUNT = 16;
    /* flag mapping
        flags 0-15 (0x1L-0x8000L): the view model's LiveData, in the order of liveData()
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
    private static final long FLAG_VIEW_MODEL = 0x10000L;

    // views: mboundViews[i] is the view tagged binding_(i+1)
    @NonNull
    private final View[] mboundViews = new View[FIELD_COUNT];

    public MgaRefreshDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // FIELD_COUNT + 1 slots: slot 0 is the root FrameLayout, and slots 1 to 16 are the views
        // tagged binding_1 to binding_16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, FIELD_COUNT + 1, sIncludes, sViewsWithIds));
    }
    private MgaRefreshDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT
            , (FrameLayout) bindings[0]
            );
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        for (int i = 0; i < FIELD_COUNT; i++) {
            mboundViews[i] = (View) bindings[i + 1];
            mboundViews[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 17 alone is enough: executeBindings rebinds
                // every view when bit 16 or 17 is set.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((MgaRefreshViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable MgaRefreshViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 makes the next pass re-read all sixteen LiveData from the new view model and
            // move each observer onto them.
            mDirtyFlags |= FLAG_VIEW_MODEL;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes of a known local field count, and returning true asks for a
        // rebind; e.g. a change to local field 8, the market message, sets bit 0x100.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < FIELD_COUNT) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /** The view model's LiveData, one per local field; the layout's rows follow this order. */
    private static LiveData<?>[] liveData(MgaRefreshViewModel viewModel) {
        // The array length must equal FIELD_COUNT, and its order must match the layout's tags,
        // since index i both names dirty bit i and picks mboundViews[i].
        return new LiveData<?>[] {
            viewModel.getIsAuthLoading(), viewModel.getIsAuthSuccess(), viewModel.getIsAuthError(), viewModel.getAuthMessage(),
            viewModel.getIsEnableMarketModule(),
            viewModel.getIsMarketLoading(), viewModel.getIsMarketSuccess(), viewModel.getIsMarketError(), viewModel.getMarketMessage(),
            viewModel.getIsEnableResourceModule(),
            viewModel.getIsResourceLoading(), viewModel.getIsResourceSuccess(), viewModel.getIsResourceError(), viewModel.getResourceMessage(),
            viewModel.getMac(), viewModel.getSn()
        };
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit for the next one.
            mDirtyFlags = 0;
        }
        MgaRefreshViewModel viewModel = mViewModel;
        // With no view model, every view binds null: text views are emptied and flag views hidden.
        LiveData<?>[] viewModelLiveData = viewModel == null ? null : liveData(viewModel);

        for (int i = 0; i < FIELD_COUNT; i++) {
            // E.g. a mask of 0x100 passes only i = 8, while any mask with 0x10000 or 0x20000
            // passes every i.
            if ((dirtyFlags & (0x30000L | 1L << i)) == 0) {
                continue;
            }
            LiveData<?> data = viewModelLiveData == null ? null : viewModelLiveData[i];
            // Moves the observer for slot i to the current LiveData, or drops it when there is
            // none, so a replaced view model stops driving the views.
            updateLiveDataRegistration(i, data);
            Object value = data == null ? null : data.getValue();
            View view = mboundViews[i];
            // Text slots hold Strings; the others hold Booleans, where null unboxes to false, so
            // an unset flag hides its view.
            if (isTextField(i)) {
                // read viewModel.<message|mac|sn>.getValue()
                TextViewBindingAdapter.setText((TextView) view, (String) value);
            } else {
                // read viewModel.<flag>.getValue() ? View.VISIBLE : View.GONE
                view.setVisibility(ViewDataBinding.safeUnbox((Boolean) value) ? View.VISIBLE : View.GONE);
            }
        }
    }

    private static boolean isTextField(int localFieldId) {
        // These are the message, MAC and SN entries of liveData; adding or reordering a LiveData
        // means updating this list too.
        return localFieldId == 3 || localFieldId == 8 || localFieldId == 13 || localFieldId == 14 || localFieldId == 15;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
