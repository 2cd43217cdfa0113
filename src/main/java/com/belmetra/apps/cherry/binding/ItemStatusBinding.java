/*
 * Concrete binding for an item layout with an icon, a progress bar, a title and a subtitle; it has
 * no bound expressions. It locates its views, hands them to ProgressInfoBinding and only tracks
 * whether a rebind is pending. invalidateAll sets a dirty flag and requests a rebind, and
 * executeBindings simply clears that flag, so hasPendingBindings turns false once the framework
 * runs it.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public class ItemStatusBinding extends ProgressInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills, so views without binding tags
     * can still be found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    private long dirtyFlags;

    public ItemStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(ItemStatusBinding.class, 804693493), sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        // Nothing is bound, so the only work is clearing the pending flag under the same lock the
        // other methods use.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


    private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(ItemStatusBinding.class, -1204700637),
                (LinearLayout) bindings[D.OoOooOooOOooOoOOo(ItemStatusBinding.class, -1204700637)],
                (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(ItemStatusBinding.class, -1297672789)],
                (ProgressBar) bindings[D.OoOooOooOOooOoOOo(ItemStatusBinding.class, -1074721139)],
                (TextView) bindings[D.OoOooOooOOooOoOOo(ItemStatusBinding.class, -1226963813)],
                (TextView) bindings[D.OoOooOooOOooOoOOo(ItemStatusBinding.class, -1204704231)]);
        // Starts with all bits set; invalidateAll just below narrows the value to 1 and queues the
        // first pass.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }
}
