/*
 * Binds a settings row layout that has no variables and no observed fields. The constructor maps
 * the icon, title and value_switch views at slots 1 to 3 for the superclass and keeps the root
 * LinearLayout. Each executeBindings pass only clears the dirty flags, so no view is written from
 * here.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class SettingSwitchItemBindingImpl extends SettingSwitchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three ids have no expressions. Listing them makes mapBindings place those views at
        // slots 1 to 3 for the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.value_switch, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SettingSwitchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(SettingSwitchItemBindingImpl.class, 1746001688), sIncludes, sViewsWithIds));
    }
    private SettingSwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(SettingSwitchItemBindingImpl.class, -263392443)
            , (androidx.appcompat.widget.AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(SettingSwitchItemBindingImpl.class, -356364595)]
            , (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(SettingSwitchItemBindingImpl.class, -133412945)]
            , (androidx.appcompat.widget.SwitchCompat) bindings[D.OoOooOooOOooOoOOo(SettingSwitchItemBindingImpl.class, -263396037)]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(SettingSwitchItemBindingImpl.class, -263392443)];
        // Clears the tag that marked the root layout for mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing to bind, one bit is enough to mark the first pass as pending.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing anything.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
