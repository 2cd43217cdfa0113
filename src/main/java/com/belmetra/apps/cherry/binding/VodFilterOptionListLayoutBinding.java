/*
 * Concrete binding for the VOD filter option list: a blur view at the root holding a back area, a
 * title and the option list. The blur view is found by its tag and the other three by resource id,
 * and all four go to VodListItemBinding's constructor. No variable is accepted, and a rebind only
 * clears the dirty flags.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class VodFilterOptionListLayoutBinding extends VodListItemBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.option_list, 3);
    }

    private long mDirtyFlags = -1L;

    public VodFilterOptionListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VodFilterOptionListLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parameter order is back, blur, list, title, matched here to slots 1, 0, 3, 2.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (BlurView) bindings[0],
                (UIRecyclerView) bindings[3], (TextView) bindings[2]);
        // Only the blur view was located by tag, so it is the only one whose tag is cleared.
        this.blurView.setTag(null);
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
