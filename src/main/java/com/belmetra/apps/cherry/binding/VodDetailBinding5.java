/*
 * Concrete binding for a layout whose only collected view is a root FrameLayout. The constructor
 * takes that frame from the array mapBindings builds, clears its tag, registers the root view and
 * marks the binding dirty. executeBindings has no expressions to evaluate and only clears
 * mDirtyFlags. A view model passed through setVariable id 5 is stored in the inherited viewModel
 * field.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;

public class VodDetailBinding5 extends VodDetailBinding4
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces the value with
     * 2.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootFrame;

    public VodDetailBinding5(DataBindingComponent paramDataBindingComponent, View paramView)
    {
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, D.OoOooOoOoOoOooOOo(VodDetailBinding5.class, 1128772633), sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this){
            if(mDirtyFlags != 0L){
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value is enough to make hasPendingBindings true until the next
            // executeBindings clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
    {
        return false;
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested, and executeBindings
     * reads nothing from it.
     */
    public void setViewModel(VodDetailViewModel paramVodDetailViewModel)
    {
        this.viewModel = paramVodDetailViewModel;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject)
    {
        boolean bool = true;
        if (5 == paramInt)
        {
            setViewModel((VodDetailViewModel)paramObject);
            return bool;
        }
        return false;
    }

    private VodDetailBinding5(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
    {
        super(paramDataBindingComponent, paramView, D.OoOooOooOOooOoOOo(VodDetailBinding5.class, -880621501));
        this.rootFrame = ((FrameLayout)paramArrayOfObject[D.OoOooOooOOooOoOOo(VodDetailBinding5.class, -880621501)]);
        this.rootFrame.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }
}
