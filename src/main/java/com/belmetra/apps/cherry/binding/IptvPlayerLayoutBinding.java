/*
 * Binds the player layout: a content frame, an empty-state frame, a logo image and a SpinKitView
 * loading spinner, held by the IptvBinding base, plus an IptvViewModel. With no id table,
 * mapBindings finds the four views by their layout tags, and the constructor then clears those
 * tags. Setting the model stores it, sets dirty bit 0x1, notifies property observers and requests
 * a rebind, and the rebind pass only clears the flags.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.github.ybq.android.spinkit.SpinKitView;

public class IptvPlayerLayoutBinding extends IptvBinding {
    private long mDirtyFlags = -1L;

    public IptvPlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is slot 0 plus the four view slots passed to the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private IptvPlayerLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 1 and 2 are both FrameLayout, so their order here decides which one the base
        // treats as content and which as empty; swapping them would not fail a cast.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2],
                (ImageView) bindings[3], (SpinKitView) bindings[4]);
        // Clears the tags mapBindings used to find these four views.
        this.contentFrame.setTag(null);
        this.emptyFrame.setTag(null);
        this.logoImage.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; any nonzero value counts as pending.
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
        // Id 5 is routed to setViewModel; a value of the wrong class throws ClassCastException.
        if (5 == variableId) {
            setViewModel((IptvViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(IptvViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending 0x2, so a model set before the first pass gives 0x3.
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
            // Resets both bits together under the monitor.
            mDirtyFlags = 0;
        }
    }
}
