/*
 * Binds the startup screen to StartUpViewModel. A loading LiveData shows either logoImage or the
 * LinearLayout mboundView4, never both, and the view model's settings go to
 * ViewBindingAdapters.setAppLogo for mboundView5. mDirtyFlags uses bit 0x1 for a loading change,
 * 0x2 for a new view model and 0x4 for a full invalidate. executeBindings takes and clears the
 * mask, re-observes loading and writes only the views whose masks match.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;

public class StartUpBinding2 extends com.belmetra.apps.cherry.binding.StartUpBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids progress_bar and process_text have no bound expressions and get slots 4 and 5 in
        // the bindings array.
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.process_text, 5);
    }
    // views
    private final android.widget.FrameLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    // variables
    private long mDirtyFlags = -1L;

    public StartUpBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, androidx.databinding.D.OoOooOoOoOoOooOOo(StartUpBinding2.class, 1207847059), sIncludes, sViewsWithIds));
    }
    private StartUpBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go to StartUpBinding's constructor by position: the local field count,
        // then the image view, text view and NumberProgressBar, cast from the bindings array.
        super(bindingComponent, root, androidx.databinding.D.OoOooOooOOooOoOOo(StartUpBinding2.class, -894519222)
            , (androidx.appcompat.widget.AppCompatImageView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(StartUpBinding2.class, -801550664)]
            , (android.widget.TextView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(StartUpBinding2.class, -758531443)]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(StartUpBinding2.class, -823810246)]
            );
        this.logoImage.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(StartUpBinding2.class, -801547070)];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(StartUpBinding2.class, -894519222)];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[androidx.databinding.D.OoOooOooOOooOoOOo(StartUpBinding2.class, -671567572)];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both visibilities and the app logo.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks executeBindings tests (0x7 and 0x6), so it refreshes
                // loading and settings together.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (5 == variableId) {
            setViewModel((StartUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StartUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also in both masks, so a new model re-reads loading, moves the slot 0
            // observer to its LiveData and reads settings again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which is only in mask 0x7. A loading change, dirtyFlags 0x1, gives 0x1 & 0x6
     * of 0, so the settings read and setAppLogo are skipped.
     */
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the mask under the lock in one step, so bits set during the pass
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGetValue = false;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        com.belmetra.lib.commons.settings.ISettings viewModelSettings = null;
        com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel viewModel = mViewModel;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoadingState();
                }
                // Observer slot 0 follows whatever LiveData the current model returns, or none
                // when the model is null.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue1 = viewModelLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
            // Records the branch in local bits 0x8 to 0x40, which are never copied back into
            // mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Settings come from a plain getter with no LiveData registration. Later changes
                // inside the settings object reach the logo only on the next rebind with bit 0x2
                // or 0x4.
                if (viewModel != null) {
                    // read viewModel.settings
                    viewModelSettings = viewModel.getSettings();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.logoImage.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The settings may be null when no view model is set, and setAppLogo receives that
            // null.
            com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setAppLogo(this.mboundView5, viewModelSettings);
        }
    }
}
