/*
 * Concrete binding for an option-selection layout with no binding expressions and no variables.
 * The constructor collects eight views through mapBindings and passes them to
 * BaseSelectOptionsBinding: a frame, a blur view, two recycler lists, three text views and a
 * button. The dirty-flag cycle still runs: invalidateAll sets a bit and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it without touching any view.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class SelectOptionsBinding extends BaseSelectOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns array slots 1 to 7 to these ids, so mapBindings gathers those views into the array
     * that the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.selected_count, 3);
        sViewsWithIds.put(R.id.selected_total, 4);
        sViewsWithIds.put(R.id.submit, 5);
        sViewsWithIds.put(R.id.option_list, 6);
        sViewsWithIds.put(R.id.selected_list, 7);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public SelectOptionsBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, D.OoOooOoOoOoOooOOo(SelectOptionsBinding.class, 1645694784), sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SelectOptionsBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        super(paramDataBindingComponent, paramView, D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -363699343), (FrameLayout) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -456671495)], (BlurView) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -363699343)], (UIRecyclerView) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -321017378)], (TextView) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -363702937)], (UIRecyclerView) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -236149536)], (TextView) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -385962519)], (Button) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -320683716)], (TextView) paramArrayOfObject[D.OoOooOooOOooOoOOo(SelectOptionsBinding.class, -233719845)]);
        // Only blurView has its tag cleared here, and the other collected views are left as the
        // layout tagged them.
        blurView.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        return true;
    }
}
