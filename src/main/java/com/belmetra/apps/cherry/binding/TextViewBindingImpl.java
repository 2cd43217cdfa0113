/*
 * Binds a layout whose root is a TextView, with no variables or observed data, and passes that
 * view to the SingleTextBinding base. Each pass only clears the one dirty bit set by
 * invalidateAll.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextViewBindingImpl extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // With no id map, mapBindings finds views only by their binding tags.
        sViewsWithIds = null;
    }

    public TextViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(TextViewBindingImpl.class, 674478270), sIncludes, sViewsWithIds));
    }

    private TextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(TextViewBindingImpl.class, -1334915864), (TextView) bindings[D.OoOooOooOOooOoOOo(TextViewBindingImpl.class, -1334915864)]);
        // Clears the marker tag after lookup; textView here is the inherited field that the
        // superclass constructor just assigned.
        textView.setTag(null);
        setRootTag(root);

        // Schedules the first pass and leaves hasPendingBindings true until it runs.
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
        // Nothing is registered for observation, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
