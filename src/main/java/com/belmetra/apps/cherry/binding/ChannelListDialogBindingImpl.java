/*
 * Binds a dialog layout holding a list and two buttons, with no data variables. The constructor
 * locates the views, hands three of them to the ListActionBinding base and keeps the root
 * FrameLayout. Because nothing is observed and no variable is stored, each binding pass only
 * clears the single dirty bit that invalidateAll sets.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class ChannelListDialogBindingImpl extends ListActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings returns; views without a binding
     * expression are found by these ids.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout container;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.delete_all_button, 2);
        sViewsWithIds.put(R.id.discard_btn, 3);
    }

    public ChannelListDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(ChannelListDialogBindingImpl.class, 1249760449), sIncludes, sViewsWithIds));
    }

    private ChannelListDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(ChannelListDialogBindingImpl.class, -759633682), (Button) bindings[D.OoOooOooOOooOoOOo(ChannelListDialogBindingImpl.class, -629654184)], (Button) bindings[D.OoOooOooOOooOoOOo(ChannelListDialogBindingImpl.class, -759637276)], (UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(ChannelListDialogBindingImpl.class, -852605834)]);
        container = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(ChannelListDialogBindingImpl.class, -759633682)];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        container.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);

        // Replaces the initial -1 with 1 and schedules the first pass, so hasPendingBindings stays
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
