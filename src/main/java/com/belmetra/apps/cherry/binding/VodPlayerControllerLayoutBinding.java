/*
 * Binds the VOD player controller overlay: a FrameLayout, nine LinearLayouts, a recycler view, a
 * text view and an included player_controller_bar child. The constructor maps thirteen slots,
 * passes them to VodPlayerBinding and links the child, which then follows the parent through
 * invalidateAll, hasPendingBindings and setLifecycleOwner. A rebind takes and clears the parent's
 * flags under the lock, gives the VodPlayerViewModel to the bar when a dirty bit is set, then runs
 * the bar's pending bindings.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class VodPlayerControllerLayoutBinding extends VodPlayerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 11 holds one include, player_controller_bar, whose binding goes to slot
        // 12; slots 0 to 12 give the size 13.
        sIncludes.setIncludes(11, new String[] {"player_controller_bar"},
                new int[] {12},
                new int[] {R.layout.player_controller_bar});
    }

    private long mDirtyFlags = -1L;

    public VodPlayerControllerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private VodPlayerControllerLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed out of order to match VodPlayerBinding's parameter list, and every slot
        // except 12 is a plain view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[6],
                (FrameLayout) bindings[0], (PlayerControllerBarBinding) bindings[12],
                (LinearLayout) bindings[10], (UIRecyclerView) bindings[7],
                (LinearLayout) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[1],
                (LinearLayout) bindings[5], (LinearLayout) bindings[9], (TextView) bindings[3],
                (LinearLayout) bindings[11]);
        setContainedBinding(this.controllerBar);
        // All twelve plain views were located by tag, none by id, so each tag is cleared.
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.playerContainer.setTag(null);
        this.bottomPanel.setTag(null);
        this.episodeList.setTag(null);
        this.topPanel.setTag(null);
        this.centerPanel.setTag(null);
        this.overlayPanel.setTag(null);
        this.infoPanel.setTag(null);
        this.menuPanel.setTag(null);
        this.titleView.setTag(null);
        this.footerPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the bar as well makes the next pass redo its work too.
        controllerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work while the bar has any, even with its own flags at zero.
        return controllerBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((VodPlayerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(VodPlayerViewModel viewModel) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either 0x1 from setViewModel or 0x2 from invalidateAll masks to nonzero and sends the
        // model; a pass with flags at 0 skips this and leaves the bar's model as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            controllerBar.setViewModel(viewModel);
        }
        executeBindingsOn(controllerBar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the bar's observers on the same lifecycle as this binding.
        controllerBar.setLifecycleOwner(lifecycleOwner);
    }
}
