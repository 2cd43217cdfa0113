/*
 * Binds the EPG time bar layout, which exposes no child views, to an EpgListViewModel stored in
 * the EpgListBinding2 base. setVariable routes id 5 to setViewModel, which stores the model, sets
 * dirty bit 0x1, notifies property observers and requests a rebind. The rebind pass only clears
 * the dirty bits.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgListViewModel;

public class IptvEpgListTimeBarBinding extends EpgListBinding2 {
    private long mDirtyFlags = -1L;

    public IptvEpgListTimeBarBinding(DataBindingComponent bindingComponent, View root) {
        // Count 1 with null tables maps only the root slot, which the constructor ignores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private IptvEpgListTimeBarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; hasPendingBindings treats any nonzero value as pending.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Any other id falls through to false; a value of another class throws ClassCastException
        // at the cast.
        if (5 == variableId) {
            setViewModel((EpgListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EpgListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending 0x2, so a model set after construction gives 0x3 rather than
            // 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears both bits at once; they are not read before the reset.
            mDirtyFlags = 0;
        }
    }
}
