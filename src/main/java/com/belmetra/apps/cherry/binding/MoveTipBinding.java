/*
 * Binds a layout with no expressions. It only locates the logo, title and move_tip views plus the
 * root LinearLayout, and exposes them through the base class. No LiveData is observed and no
 * variable is stored, so each rebind just clears the dirty mask.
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

public class MoveTipBinding extends MoveTipBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * mapBindings places logo at 1, title at 2 and move_tip at 3 in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.move_tip, 3);
    }

    private final LinearLayout rootLayout;

    public MoveTipBinding(DataBindingComponent item, View root) {
        this(item, root, mapBindings(item, root, D.OoOooOoOoOoOooOOo(MoveTipBinding.class, 1659810516), sIncludes, sViewsWithIds));
    }

    private MoveTipBinding(DataBindingComponent item, View root, Object[] bindings) {
        super(item, root, D.OoOooOooOOooOoOOo(MoveTipBinding.class, -349583615),
            (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(MoveTipBinding.class, -442555767)],
            (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(MoveTipBinding.class, -349587209)],
            (TextView) bindings[D.OoOooOooOOooOoOOo(MoveTipBinding.class, -219604117)]);
        // The root LinearLayout is kept privately and untagged; it has nothing to bind.
        this.rootLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(MoveTipBinding.class, -349583615)];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only marks a pass as pending. It carries no data.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clearing the mask is still needed: otherwise hasPendingBindings would keep returning true
     * after the pass.
     */
    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the pending flags
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
