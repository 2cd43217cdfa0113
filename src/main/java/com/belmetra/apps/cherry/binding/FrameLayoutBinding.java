/*
 * Binds a layout whose root is a FrameLayout and which has no variables or binding expressions, so
 * it only locates the root view and keeps the dirty-flag bookkeeping the base binding expects.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding extends BasicLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootFrame;
    /**
     * All bits set until the constructor's invalidateAll sets it to 1; executeBindings only zeroes
     * it.
     */
    private long dirtyFlags = -1L;

    static {

        sIncludes = null;
        sViewsWithIds = null;
    }


    public FrameLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, D.OoOooOoOoOoOooOOo(FrameLayoutBinding.class, 376364240), sIncludes, sViewsWithIds));
    }

    private FrameLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        super(bindingComponent, root, D.OoOooOooOOooOoOOo(FrameLayoutBinding.class, -1633029894));

        // setTag(null) clears the tag mapBindings used to find the root frame.
        this.rootFrame = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(FrameLayoutBinding.class, -1633029894)];
        this.rootFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * There is nothing to write to views; clearing the flag is what makes hasPendingBindings turn
     * false after the first pass.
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

    /**
     * No observed fields exist, so no change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as accepted although nothing is stored, so a caller checking the
     * result sees true for any id.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
