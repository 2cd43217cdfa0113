/*
 * Binds a layout made of several root views to PlaceholderBinding. It keeps the LinearLayout taken
 * from the mapped bindings array. It declares no variables and observes no fields. invalidateAll
 * only sets a bit that executeBindings clears, without touching any view.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;

public class RootLayoutBinding extends PlaceholderBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    
    // views
    private final android.widget.LinearLayout root;

    private long dirtyFlags = -1L;
    
    /**
     * Maps bindings across every root view in the array, not just one, with no included layouts or
     * id lookups.
     */
    public RootLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, D.OoOooOoOoOoOooOOo(RootLayoutBinding.class, 361841404), includes, viewsWithIds));
    }

    private RootLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // One element of roots becomes the root passed to the superclass.
        super(bindingComponent, roots[D.OoOooOooOOooOoOOo(RootLayoutBinding.class, -1647552730)], D.OoOooOooOOooOoOOo(RootLayoutBinding.class, -1647552730));
        this.root = (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(RootLayoutBinding.class, -1647552730)];
        this.root.setTag(null);
        // Tags all roots, so each of them can be linked back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything, since no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only resets the dirty flag under the lock.
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
