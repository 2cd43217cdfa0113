/*
 * Binds an option-list overlay layout with a blur view, a back button, a title and a
 * UIRecyclerView of options, and declares no bindable variables. The static block maps the back,
 * title and option_list view ids to binding indices for mapBindings. The constructor clears the
 * blur view's tag, tags the root and invalidates. The only binding pass then just resets a single
 * dirty bit.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class OptionListBinding extends BlurOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set so a binding pass is reported as pending from creation; only bit
     * 0x1 is used afterwards.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id at indices 1 to 3; the blur view is located through
        // its binding tag instead.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.option_list, 3);
    }

    public OptionListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(OptionListBinding.class, 365959546), sIncludes, sViewsWithIds));
    }

    private OptionListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(OptionListBinding.class, -1643434585), (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(OptionListBinding.class, -1736406737)], (eightbitlab.com.blurview.BlurView) bindings[D.OoOooOooOOooOoOOo(OptionListBinding.class, -1643434585)], (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(OptionListBinding.class, -1643438179)], (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(OptionListBinding.class, -1513455087)]);
        // After mapBindings has located the blur view through its tag, the tag is cleared.
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 replaces any earlier bits with the single full-rebind bit before
            // scheduling a rebind.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored, so this always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so nothing outside invalidateAll schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag completes the pass; no view here is bound to data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
