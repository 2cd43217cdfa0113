/*
 * Binds a layout given as an array of root views, with no variables or expressions. It picks one
 * root for the base binding, keeps a LinearLayout reference and maintains only the dirty-flag
 * bookkeeping.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearLayoutBinding extends DialogPlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {

        sIncludes = null;
        sViewsWithIds = null;
    }


    /**
     * Takes a View array, the form used when a layout inflates to several top-level views;
     * mapBindings scans all of them.
     */
    public LinearLayoutBinding(final DataBindingComponent bindingComponent, final View[] root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, D.OoOooOoOoOoOooOOo(LinearLayoutBinding.class, -129396480), sIncludes, sViewsWithIds));
    }

    private LinearLayoutBinding(final DataBindingComponent bindingComponent, final View[] root, final Object[] bindings) {
        super(bindingComponent, root[D.OoOooOooOOooOoOOo(LinearLayoutBinding.class, -2138790614)], D.OoOooOooOOooOoOOo(LinearLayoutBinding.class, -2138790614));

        this.rootLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(LinearLayoutBinding.class, -2138790614)];
        this.rootLayout.setTag(null);
        // setRootTag with the whole array tags each root, so every one of them resolves back to
        // this binding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * No views to update; zeroing the flag ends the pending state reported by hasPendingBindings.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    /**
     * Returns true for every variable id without storing anything.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
