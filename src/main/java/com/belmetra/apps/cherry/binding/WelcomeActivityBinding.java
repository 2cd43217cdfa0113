/*
 * Binds a WelcomeViewModel to the welcome screen: the mac, sn and version LiveData strings go into
 * three TextViews, and the view model's settings go to the check icon through
 * ViewBindingAdapters.setAppLogo. Every change only sets bits in mDirtyFlags under the object lock
 * and then requests a rebind. executeBindings later takes a snapshot of those bits, clears them,
 * and refreshes only the views whose masks overlap the snapshot. LiveData changes come back
 * through onFieldChange using the slot numbers that executeBindings registered, so slot numbers,
 * flag bits and masks must stay in step.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class WelcomeActivityBinding extends WelcomeInfoBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.portal_list, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageView checkIcon;
    @NonNull
    private final TextView versionText;
    @NonNull
    private final TextView macText;
    @NonNull
    private final TextView snText;

    /**
     * mapBindings walks the root view tree once and fills an Object[] with the views; the private
     * constructor then unpacks that array.
     */
    public WelcomeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(WelcomeActivityBinding.class, 546506698), sIncludes, sViewsWithIds));
    }
    private WelcomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(WelcomeActivityBinding.class, -1462891025)
            , (com.belmetra.lib.ui.recyclerview.UIRecyclerView) bindings[D.OoOooOooOOooOoOOo(WelcomeActivityBinding.class, -1419871804)]
            );
        // Each view is cast from its slot in the bindings array. setTag(null) then clears the
        // marker tag that mapBindings used to locate the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[D.OoOooOooOOooOoOOo(WelcomeActivityBinding.class, -1462887431)];
        this.rootLayout.setTag(null);
        this.checkIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(WelcomeActivityBinding.class, -1555859583)];
        this.checkIcon.setTag(null);
        this.versionText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(WelcomeActivityBinding.class, -1332907933)];
        this.versionText.setTag(null);
        this.macText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(WelcomeActivityBinding.class, -1462891025)];
        this.macText.setTag(null);
        this.snText = (android.widget.TextView) bindings[D.OoOooOooOOooOoOOo(WelcomeActivityBinding.class, -1485150607)];
        this.snText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then replaces the all-ones
        // starting flags with 16, so the first executeBindings refreshes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false so the caller knows this
        // layout doesn't declare it.
        if (5 == variableId) {
            setViewModel((com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel ViewModel) {
        // Bit 8 is in every mask that executeBindings checks (24, 25, 26, 28), so a new view model
        // re-reads all four properties and re-registers all three LiveData slots.
        this.mViewModel  = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone is enough because it is also in every mask.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMac((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSn((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. This sets bit 1, which only mask 25
     * contains, so only macText is refreshed. Other field ids are ignored.
     */
    private boolean onChangeViewModelMac(androidx.lifecycle.LiveData<java.lang.String> ViewModelMac, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets bit 2, which only mask 26 contains, so only snText is refreshed.
     */
    private boolean onChangeViewModelSn(androidx.lifecycle.LiveData<java.lang.String> ViewModelSn, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets bit 4, which only mask 28 contains, so only versionText is refreshed.
     */
    private boolean onChangeViewModelVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelVersion, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        mDirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a change that lands while bindings run
            // sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.lifecycle.LiveData<java.lang.String> viewModelMac = null;
        java.lang.String viewModelMacGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSn = null;
        java.lang.String viewModelSnGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVersion = null;
        java.lang.String viewModelVersionGetValue = null;
        com.belmetra.lib.commons.settings.ISettings viewModelSettings = null;
        com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel viewModel = this.mViewModel;

        // Mask 25 is 16|8|1. After the mac LiveData emits, flags are 1: 1&25 is nonzero, so this
        // branch runs, while 1&24, 1&26 and 1&28 are zero, so settings, sn and version are left
        // untouched.
        if ((dirtyFlags & 25) != 0) {
                // read viewModel.mac
                viewModelMac = null;
                if (viewModel != null) {
                    // read viewModel.mac
                    viewModelMac = viewModel.getMac();
                }
                // Registering even when viewModelMac is null keeps slot 0 tracking the current
                // view model's LiveData; passing null drops the previous observation.
                updateLiveDataRegistration(0, viewModelMac);


                if (viewModelMac != null) {
                    // read viewModel.mac.getValue()
                    viewModelMacGetValue = viewModelMac.getValue();
                }
        }
        // Settings are not LiveData, so nothing is registered for them; they are re-read only when
        // bit 8 or bit 16 is set.
        if ((dirtyFlags & 24) != 0) {

                    // read viewModel.settings
                    viewModelSettings = null;
            if ((dirtyFlags & 24) != 0) {
                if (viewModel != null) {
                    // read viewModel.settings
                    viewModelSettings = viewModel.getSettings();
                }
            }
        }
        if ((dirtyFlags & 26) != 0) {
                // read viewModel.sn
                viewModelSn = null;
                if (viewModel != null) {
                    // read viewModel.sn
                    viewModelSn = viewModel.getSn();
                }
                updateLiveDataRegistration(1, viewModelSn);


                if (viewModelSn != null) {
                    // read viewModel.sn.getValue()
                    viewModelSnGetValue = viewModelSn.getValue();
                }
        }
        if ((dirtyFlags & 28) != 0) {
                // read viewModel.version
                viewModelVersion = null;
                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.getVersion();
                }
                updateLiveDataRegistration(2, viewModelVersion);


                if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionGetValue = viewModelVersion.getValue();
                }
        }

        // Views are written only after all reads are done. Each setter is gated by the same mask
        // as its read, so a view only receives a value computed in this pass.
        if ((dirtyFlags & 24) != 0) {
            com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters.setAppLogo(this.checkIcon, viewModelSettings);
        }
        if ((dirtyFlags & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelVersionGetValue);
        }
        if ((dirtyFlags & 25) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macText, viewModelMacGetValue);
        }
        if ((dirtyFlags & 26) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snText, viewModelSnGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mac
        flag 1 (0x2L): viewModel.sn
        flag 2 (0x4L): viewModel.version
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
