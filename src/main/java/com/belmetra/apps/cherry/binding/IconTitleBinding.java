/*
 * Binds a layout whose LinearLayout root holds an ImageView icon and a TextView title, and hands
 * both views to ImageTitleBinding. The public constructor locates the views through
 * ViewDataBinding.mapBindings and the static viewsWithIds table. The private constructor stores
 * the root, tags it and schedules a first pass through invalidateAll. There are no variables or
 * observed fields, so a pass only clears one dirty bit.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class IconTitleBinding extends ImageTitleBinding {
    /**
     * A non-zero value means a pass is pending. It is only touched inside synchronized(this), so
     * invalidateAll and executeBindings do not race on it.
     */
    private long dirtyFlags;
    private final LinearLayout rootContainer;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    public IconTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(IconTitleBinding.class, 1384413071), IconTitleBinding.includes, IconTitleBinding.viewsWithIds));
    }

    private IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(IconTitleBinding.class, -624981061), (ImageView) bindings[D.OoOooOooOOooOoOOo(IconTitleBinding.class, -717953213)], (TextView) bindings[D.OoOooOooOOooOoOOo(IconTitleBinding.class, -495001563)]);
        // All bits are set at construction, so the binding counts as pending until its first
        // executeBindings.
        this.dirtyFlags = -1L;
        this.rootContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IconTitleBinding.class, -624981061)];
        this.rootContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so a pass only resets the flags. This is what makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    static {
        includes = null;
        // The icon and title ids map to slots 1 and 2 of the array that mapBindings returns. The
        // private constructor takes the ImageView and TextView from there.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.title, 2);
    }
}
