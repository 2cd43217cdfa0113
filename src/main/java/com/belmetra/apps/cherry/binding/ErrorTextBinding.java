/*
 * Binds a layout whose root is a FrameLayout and which holds a TextView found by its
 * R.id.error_text id. It has no variables and no observed fields. Binding does nothing beyond
 * clearing its single dirty bit.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class ErrorTextBinding extends TextViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps R.id.error_text to index 1 of the bindings array, so mapBindings finds that TextView by
     * id rather than by a binding tag.
     */
    private static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.error_text, 1);
    }
    
    // views
    private final android.widget.FrameLayout container;

    private long dirtyFlags = -1L;
    
    public ErrorTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(ErrorTextBinding.class, 1104204322), includes, viewsWithIds));
    }

    private ErrorTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(ErrorTextBinding.class, -905189811), ((android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(ErrorTextBinding.class, -998161963)])
                );
        this.container = (android.widget.FrameLayout) bindings[D.OoOooOooOOooOoOOo(ErrorTextBinding.class, -905189811)];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x1 so hasPendingBindings reports true until the next executeBindings clears it.
     */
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

    /**
     * Returns true for any id, yet stores nothing, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Only clears the dirty flag under the lock; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
