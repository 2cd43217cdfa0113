/*
 * Binds a layout made of a container LinearLayout, a title TextView and a UIRecyclerView list, and
 * declares no bindable variables. The static block maps the title and data_list view ids to
 * binding indices so that mapBindings can locate those views by id. The constructor maps the
 * views, clears the container tag, tags the root and calls invalidateAll. The resulting single
 * executeBindings pass only resets the dirty flag.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class DataListBinding extends ContainerRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs; afterwards only bit 0x1 is ever used.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.data_list, 2);
    }

    public DataListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an array indexed by binding position; the
        // id-mapped views land at indices 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(DataListBinding.class, -115925136), sIncludes, sViewsWithIds));
    }

    private DataListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(DataListBinding.class, -2125319268), (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(DataListBinding.class, -2125319268)], (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(DataListBinding.class, -1995339770)], (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(DataListBinding.class, 2076675876)]);
        // Once mapBindings has found the container, its binding tag is no longer needed and is
        // cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single full-rebind
            // bit.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and stores nothing, so callers cannot tell an unknown
        // variable from a handled one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so observed changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; nothing in this layout is bound to data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
