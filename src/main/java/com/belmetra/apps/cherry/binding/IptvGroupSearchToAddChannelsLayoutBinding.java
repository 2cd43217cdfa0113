/*
 * Binds the search screen for adding channels to a group: a blur view, a container, a search
 * input, a channel list and a confirm button, held by the IptvGroupAddChannelsBinding2 base, plus
 * an IptvGroupAddChannelsViewModel. With no id table, mapBindings finds the five views by their
 * layout tags, and the constructor then clears those tags. Setting the model marks dirty bit 0x1,
 * notifies observers and requests a rebind, and the rebind pass only resets the flags.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class IptvGroupSearchToAddChannelsLayoutBinding extends IptvGroupAddChannelsBinding2 {
    private long mDirtyFlags = -1L;

    public IptvGroupSearchToAddChannelsLayoutBinding(DataBindingComponent bindingComponent,
            View root) {
        // The 6 covers slot 0 and slots 1 to 5 used in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private IptvGroupSearchToAddChannelsLayoutBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 2 comes
        // first, then slot 1, 5, 3 and 4; each cast must match the view class in the layout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (BlurView) bindings[1],
                (Button) bindings[5], (AppCompatEditText) bindings[3],
                (UIRecyclerView) bindings[4]);
        // Clears the tags mapBindings used to locate these views, so they do not carry binding
        // markers after construction.
        this.container.setTag(null);
        this.blurView.setTag(null);
        this.confirmButton.setTag(null);
        this.searchInput.setTag(null);
        this.channelList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; combined with 0x1 from setViewModel it becomes 0x3.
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
        // Only id 5 is taken and handed to setViewModel.
        if (5 == variableId) {
            setViewModel((IptvGroupAddChannelsViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the model in the base's field first, so the rebind that follows sees the new value.
     */
    public void setViewModel(IptvGroupAddChannelsViewModel viewModel) {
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
            // Both dirty bits are dropped together under the monitor.
            mDirtyFlags = 0;
        }
    }
}
