/*
 * Binds the seven views of the edit-text dialog into the fields of SearchDialogBinding, with no
 * variables or expressions.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

public class EditTextDialogBinding extends SearchDialogBinding {
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x2; executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public EditTextDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots, one for each tagged view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private EditTextDialogBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slots go to the superclass in the order 0, 1, 3, 2, 5, 6, 4, not in slot order. A
        // new or moved view in the layout must keep this mapping in step with the superclass's
        // parameter list.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (BlurView) bindings[1],
                (AppCompatEditText) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[5],
                (Button) bindings[6], (TextView) bindings[4]);
        // Each mapped view loses its binding tag, and setRootTag then marks the root with this
        // binding.
        this.backgroundFrame.setTag(null);
        this.blurView.setTag(null);
        this.searchInput.setTag(null);
        this.titleText.setTag(null);
        this.buttonContainer.setTag(null);
        this.confirmButton.setTag(null);
        this.hintText.setTag(null);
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
