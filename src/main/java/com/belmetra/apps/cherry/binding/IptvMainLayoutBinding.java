/*
 * Binds the main IPTV screen: three frame containers plus two included layouts, the player layout
 * and the main detail layout, whose bindings are held by the IptvBinding5 base. One IptvViewModel
 * set on this binding is passed down to both included bindings during the rebind pass, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner are all forwarded to them. Included
 * bindings are registered with setContainedBinding so they are tied to this binding.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;

public class IptvMainLayoutBinding extends IptvBinding5 {
    /**
     * Describes which slots hold included layouts: for slot 0, the root, slot 4 holds the binding
     * of iptv_player_layout and slot 5 that of iptv_main_detail_layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"iptv_player_layout", "iptv_main_detail_layout"},
                new int[] {4, 5},
                new int[] {R.layout.iptv_player_layout, R.layout.iptv_main_detail_layout});
    }

    private long mDirtyFlags = -1L;

    public IptvMainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Array length 6 covers slot 0, the containers in slots 1 to 3 and the two included
        // bindings in slots 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private IptvMainLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 4 and 5 hold binding objects rather than views, so they are cast to IptvBinding
        // and IptvEpgInfoBinding; a layout change in either include breaks these casts.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1],
                (IptvEpgInfoBinding) bindings[5], (FrameLayout) bindings[2],
                (FrameLayout) bindings[3], (IptvBinding) bindings[4]);
        // Registers both included bindings as children before invalidateAll below, which calls
        // into them.
        setContainedBinding(this.footerView);
        setContainedBinding(this.channelList);
        this.mainContainer.setTag(null);
        this.sideContainer.setTag(null);
        this.overlayContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Included bindings are invalidated along with this one, so a full rebind also refreshes
        // them.
        footerView.invalidateAll();
        channelList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are zero.
        return footerView.hasPendingBindings() || channelList.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The pushdown to the included bindings happens only in executeBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset happen in one locked step, so a setViewModel arriving during the pass
            // leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1 and 0x2 both lead to the pushdown: right after construction the flags are 0x2,
        // so the current model, possibly null, is still handed to both includes.
        if ((dirtyFlags & 0x3L) != 0) {
            footerView.setViewModel(mViewModel);
            channelList.setViewModel(mViewModel);
        }
        // Runs the included bindings' pending passes now, in the same pass, instead of waiting for
        // their own scheduled rebinds.
        executeBindingsOn(footerView);
        executeBindingsOn(channelList);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed to both included bindings so they follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
        channelList.setLifecycleOwner(lifecycleOwner);
    }
}
