/*
 * Data binding for a blur dialog layout with two buttons and two texts and no bound variables, so
 * binding only tracks a dirty flag. The public constructor maps six view slots from the root and
 * passes slots 1 to 5 to BlurDialogBinding; the private constructor then clears those views' tags
 * and schedules the first rebind.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

public class WatchdogDialogFragmentBinding extends BlurDialogBinding {
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings clears
     * it; invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public WatchdogDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private WatchdogDialogFragmentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (BlurView) bindings[1], (Button) bindings[5],
                (TextView) bindings[3], (Button) bindings[4], (TextView) bindings[2]);
        this.blurView.setTag(null);
        this.leftButton.setTag(null);
        this.leftText.setTag(null);
        this.rightButton.setTag(null);
        this.rightText.setTag(null);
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
        // The layout declares no variables, so every id is rejected.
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
