/*
 * Concrete binding for the history channel list layout: it takes the close button, the refresh
 * button and the channel list from slots 1 to 3 of the mapped array and hands them to
 * IptvHistoryChannelListBinding. setVariable and setViewModel store an
 * IptvHistoryChannelListViewModel, set dirty bit 0x1, notify property observers and request a
 * rebind, while invalidateAll sets bit 0x2. The rebind pass only clears the flags.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class IptvHistoryListLayoutBinding extends IptvHistoryChannelListBinding {
    private long mDirtyFlags = -1L;

    public IptvHistoryListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Array length 4 covers slot 0 and the three view slots; without an id table the views are
        // found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private IptvHistoryListLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 goes to the close button, 2 to the refresh button and 3 to the channel list,
        // matching the base constructor's parameters.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2],
                (UIRecyclerView) bindings[3]);
        // Clearing the tags after mapping drops the markers used to find these views.
        this.closeButton.setTag(null);
        this.refreshButton.setTag(null);
        this.channelList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flags hold 0x2, so hasPendingBindings is true until the first
            // pass runs.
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
        // Id 5 is the only variable handled; other ids return false.
        if (5 == variableId) {
            setViewModel((IptvHistoryChannelListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(IptvHistoryChannelListViewModel viewModel) {
        // Stored before the flags change so the scheduled pass reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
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
            // Resets both bits in one step under the monitor.
            mDirtyFlags = 0;
        }
    }
}
