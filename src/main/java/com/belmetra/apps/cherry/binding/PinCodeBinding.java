/*
 * Binds a layout whose root FrameLayout wraps a single pin code text, and passes that TextView to
 * TitleBinding. mapBindings fills a bindings array from the root using sViewsWithIds, and the
 * private constructor casts the root and the text out of it. Nothing is observed or bound, so
 * executeBindings only zeroes the flags that invalidateAll set.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class PinCodeBinding extends TitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    /**
     * Starts at -1, so a rebind is reported as pending before the constructor finishes;
     * invalidateAll then sets just 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pin code text is located by id, at index 1 of the bindings array.
        sViewsWithIds.put(R.id.pin_code_text, 1);
    }

    public PinCodeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                D.OoOooOoOoOoOooOOo(PinCodeBinding.class, 1784694976), sIncludes, sViewsWithIds));
    }

    private PinCodeBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(PinCodeBinding.class, -224699157),
                (TextView) bindings[D.OoOooOooOOooOoOOo(PinCodeBinding.class, -317671309)]);

        this.rootLayout = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(PinCodeBinding.class, -224699157)];
        // The root tag is cleared before setRootTag stores this binding on root, and invalidateAll
        // runs once the field is assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any variable id and stores nothing; this binding has no variable fields.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
