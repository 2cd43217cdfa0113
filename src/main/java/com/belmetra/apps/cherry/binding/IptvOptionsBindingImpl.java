/*
 * Binds a single text view to the value of the view model's getTitleLiveData and passes the back
 * frame and two recycler views to the IptvBinding2 base. setViewModel, a LiveData change and
 * invalidateAll each set a dirty bit and request a rebind. executeBindings snapshots and clears
 * the flags, and any set bit re-fetches the LiveData, re-registers its observer in slot 0 and
 * writes its value, null included, into the text view.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class IptvOptionsBindingImpl extends IptvBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout optionsContainer;
    /**
     * This is the only view the class updates after construction; the LinearLayout root just has
     * its tag cleared.
     */
    private final TextView valueText;
    // Bit 0: option value changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.option_list, 3);
        sViewsWithIds.put(R.id.option_value_list, 4);
    }

    public IptvOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(IptvOptionsBindingImpl.class, 1111452452), sIncludes, sViewsWithIds));
    }

    private IptvOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(IptvOptionsBindingImpl.class, -990913830), (FrameLayout) bindings[D.OoOooOooOOooOoOOo(IptvOptionsBindingImpl.class, -767962180)], (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvOptionsBindingImpl.class, -897945272)], (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(IptvOptionsBindingImpl.class, -920204854)]);
        optionsContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IptvOptionsBindingImpl.class, -897941678)];
        optionsContainer.setTag(null);
        valueText = (TextView) bindings[D.OoOooOooOOooOoOOo(IptvOptionsBindingImpl.class, -990913830)];
        valueText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtySnapShot;
        LiveData<String> optionValue;
        synchronized (this) {
            dirtySnapShot = mDirtyFlags;
            // Clearing inside the same lock as the read lets a title change during this pass mark
            // a new bit and schedule another pass.
            mDirtyFlags = 0;
        }
        IptvViewModel viewModelCaster = viewModel;

        String textString = null;
        if ((dirtySnapShot & 7L) != 0L) {
            optionValue = viewModelCaster == null ? null : viewModelCaster.getTitleLiveData();
            // Re-registering on every pass moves the observer to the current view model's
            // LiveData, or removes it when there is none.
            updateLiveDataRegistration(0, optionValue);

            // With no view model or no value yet, textString stays null and the text view is set
            // empty.
            textString = optionValue == null ? null : optionValue.getValue();
        }

        if ((dirtySnapShot & 7L) != 0L) {
            TextViewBindingAdapter.setText(valueText, textString);
        }
    }

    @Override
    public void setViewModel(IptvViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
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
            // Bit 2 alone is enough, since executeBindings tests all three bits together.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variableOptionValue, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOptionValue((LiveData<String>) variableOptionValue, fieldId);
        }
        return false;
    }

    private boolean onChangeOptionValue(LiveData<String> optionValue, int fieldId) {
        // Only field id 0, the id LiveData observers report, marks bit 0; returning true makes the
        // library request the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Ids other than 5 are left unset and reported with false.
        if (5 == variableId) {
            setViewModel((IptvViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }
}
