/*
 * Binds the edit-category layout's select-all button and recycler view, held in fields of
 * PortalDialogBinding, with no variables or expressions.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class EditCategoryBinding extends PortalDialogBinding {
    /**
     * Goes from -1 to 0x2 in the constructor's invalidateAll, and to 0 in executeBindings, which
     * binds nothing.
     */
    private long mDirtyFlags = -1L;

    public EditCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: slot 0 is the root and is not passed on, slot 1 is the
        // Button and slot 2 is the UIRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private EditCategoryBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (UIRecyclerView) bindings[2]);
        this.selectAllButton.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted; every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
