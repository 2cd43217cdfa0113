/*
 * Binds the VOD detail screen, made of a poster image, a detail container, a player frame and
 * three included child bindings, and passes a VodDetailViewModel down to one child. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner all forward to the children, which
 * keeps them in step with the parent. A rebind snapshots and clears the parent flags under the
 * lock, hands the view model to actionsLayout when either dirty bit is set, then runs each child's
 * pending bindings in the same pass.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.FixImageView;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;

public class VodDetailLayoutBinding extends VodDetailBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 2 contains three includes, an info layout and two row-list layouts,
        // whose bindings land in slots 4, 5 and 6; the array holds seven slots in all.
        sIncludes.setIncludes(2, new String[] {"vod_detail_info_layout",
                "vod_detail_row_list_layout", "vod_detail_row_list_layout"},
                new int[] {4, 5, 6},
                new int[] {R.layout.vod_detail_info_layout, R.layout.vod_detail_row_list_layout,
                        R.layout.vod_detail_row_list_layout});
    }

    private long mDirtyFlags = -1L;

    public VodDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private VodDetailLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ContainerRecyclerBinding) bindings[5],
                (FixImageView) bindings[1], (LinearLayout) bindings[2],
                (VodDetailBinding) bindings[4], (FrameLayout) bindings[3],
                (ContainerRecyclerBinding) bindings[6]);
        // Registers each child with this binding so that a child's rebind request is routed
        // through the parent.
        setContainedBinding(this.actionsLayout);
        setContainedBinding(this.topBarLayout);
        setContainedBinding(this.bottomBarLayout);
        this.posterImage.setTag(null);
        this.detailContainer.setTag(null);
        this.playerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        actionsLayout.invalidateAll();
        topBarLayout.invalidateAll();
        bottomBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while any child still has work, even when its own flags are
        // zero.
        return actionsLayout.hasPendingBindings() || topBarLayout.hasPendingBindings()
                || bottomBarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((VodDetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(VodDetailViewModel viewModel) {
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
        // Mask 0x3 covers both bits. After setViewModel the word holds 0x1 and after invalidateAll
        // it holds 0x2, and either one re-sends the view model, so a full invalidate pushes it
        // again even when it is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            actionsLayout.setViewModel(viewModel);
        }
        // Runs the children's pending bindings now, in this pass, instead of waiting for their own
        // scheduled rebind.
        executeBindingsOn(actionsLayout);
        executeBindingsOn(topBarLayout);
        executeBindingsOn(bottomBarLayout);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so their observers follow this binding's lifecycle.
        actionsLayout.setLifecycleOwner(lifecycleOwner);
        topBarLayout.setLifecycleOwner(lifecycleOwner);
        bottomBarLayout.setLifecycleOwner(lifecycleOwner);
    }
}
