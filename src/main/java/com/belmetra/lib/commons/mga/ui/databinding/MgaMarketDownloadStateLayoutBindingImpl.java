/*
 * Binds two LiveData fields of MarketDownloadStateListViewModel. isReady, at local id 0, shows the
 * list and mboundView3 and hides mboundView1 when true. more, at local id 1, sets the text of
 * mboundView4. Reason bits are 0x1 for isReady, 0x2 for more, 0x4 for a new view model and 0x8 for
 * invalidate-all. Mask 0xd combines isReady with the model and all bits, and mask 0xe combines
 * more with them. As a result, a change in one LiveData updates only its own views, while a new
 * model updates both.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.mga.ui.BR;
import com.belmetra.lib.commons.mga.ui.MarketDownloadStateListViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

@SuppressWarnings("all")
public class MgaMarketDownloadStateLayoutBindingImpl extends MgaMarketDownloadStateLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;

    public MgaMarketDownloadStateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, filled by tagged views only, so no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MgaMarketDownloadStateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields; the list sits in slot 2.
        super(bindingComponent, root, 2
            , (UIRecyclerView) bindings[2]
            );
        this.mDirtyFlags = -1L;
        this.list.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is covered by both 0xd and 0xe, so a full invalidation recomputes every
                // view.
                mDirtyFlags = 0x8L;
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
            // Only BR.viewModel is accepted; other ids return false, and a wrong type throws
            // ClassCastException.
            if (BR.viewModel == variableId) {
                setViewModel((MarketDownloadStateListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable MarketDownloadStateListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes both LiveData fields re-register against the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls: 0 for isReady, 1 for more.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMore((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsReady, int fieldId) {
        // Returning true after setting 0x1 schedules a pass that touches only the visibility
        // views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMore(androidx.lifecycle.LiveData<java.lang.String> ViewModelMore, int fieldId) {
        // Sets 0x2 so the next pass re-reads only the text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets changes that arrive during binding trigger a further
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketDownloadStateListViewModel viewModel = mViewModel;
        LiveData<String> viewModelMore = null;
        int viewModelIsReadyViewVISIBLEViewGONE = 0;
        boolean viewModelIsReadyValue = false;
        int viewModelIsReadyViewGONEViewVISIBLE = 0;
        MutableLiveData<Boolean> viewModelIsReady = null;
        String viewModelMoreGetString = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isReady
                    viewModelIsReady = viewModel.getIsReady();
                }
                // Rebinds observation to the current isReady, or drops it when the model is null.
                updateLiveDataRegistration(0, viewModelIsReady);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isReady.getValue())
                viewModelIsReadyValue = ViewDataBinding.safeUnbox(viewModelIsReady == null ? null : viewModelIsReady.getValue());
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsReadyValue) {
                            // Bits 0x10 to 0x80 only record the branch taken and are never read to
                            // write views.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.isReady.getValue() ? View.VISIBLE : View.GONE
                viewModelIsReadyViewVISIBLEViewGONE = ((viewModelIsReadyValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isReady.getValue() ? View.GONE : View.VISIBLE
                viewModelIsReadyViewGONEViewVISIBLE = ((viewModelIsReadyValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.more
                        viewModelMore = viewModel.getMore();
                    }
                    // Rebinds observation to the current more LiveData, or drops it when the model
                    // is null.
                    updateLiveDataRegistration(1, viewModelMore);

                    if (viewModelMore != null) {
                        // read viewModel.more.getValue()
                        viewModelMoreGetString = viewModelMore.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: isReady true shows list and mboundView3 and hides mboundView1; false or
            // null does the reverse.
            this.list.setVisibility(viewModelIsReadyViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelIsReadyViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelIsReadyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The text is null when the model, the LiveData or its value is missing.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelMoreGetString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
