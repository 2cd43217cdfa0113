/*
 * Binds an EPG player screen: header and footer text, a channel logo, and an included
 * PlayerControllerBarBinding, all driven by an EpgPlayerViewModel. In mDirtyFlags, bits 1, 4 and 8
 * are the three LiveData fields at local slots 0, 2 and 3. Bit 2 is the controller bar at slot 1,
 * bit 0x10 a new view model, and bit 0x20 a full invalidation. executeBindings reads and clears
 * the flags, updates views by mask, and then always runs the included bar's pending bindings.
 * Lifecycle owner, invalidation and pending-binding checks are forwarded to the bar so that both
 * bindings stay in step.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;

public class EpgPlayerBinding3 extends EpgPlayerBinding2
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout controllerContainer;
    private final LinearLayout titleContainer;
    private final TextView footerText;
    private final TextView headerText;
    /**
     * This starts all-set and is replaced with 0x20 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public EpgPlayerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(EpgPlayerBinding3.class, 505591834),
                                         sIncludes, sViewsWithIds));
    }

    /**
     * Local slot 1 is the included bar. Marking bit 2 requests a rebind, but no mask in
     * executeBindings tests bit 2, so the only work that follows is executeBindingsOn for the bar.
     */
    private boolean onControllerBarChanged(PlayerControllerBarBinding localFieldObject0, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Local slot 2, registered with the logo LiveData, sets bit 4. That bit selects the logo
     * branch (0x34).
     */
    private boolean onHeaderTextChanged(LiveData<String> localFieldObject2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Local slot 3, the title LiveData, sets bit 8. That bit selects the footer branch (0x38).
     */
    private boolean onFooterTextChanged(LiveData<String> localFieldObject3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Local slot 0, the description LiveData, sets bit 1. That bit selects the header branch
     * (0x31).
     */
    private boolean onTitleTextChanged(LiveData<String> localFieldObject4, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock, so a change during binding starts another
            // pass instead of being lost.
            mDirtyFlags = 0L;
        }

        String epgObservable = null;
        String iconObservable = null;
        String titleObservable = null;

        EpgPlayerViewModel epgPlayerViewModel = viewModel;
        // 0x3d covers every bit except 2. The inner masks each add 0x10|0x20 to one LiveData bit:
        // 0x31 for the description, 0x34 for the logo and 0x38 for the title. For example, a logo
        // change alone leaves flags 4, so only the 0x34 branch runs and the icon reloads.
        if ((dirtyFlags & 0x3dL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData<String> localFieldObject2 = epgPlayerViewModel != null ? epgPlayerViewModel.getDescriptionLive() : null;
                // The registration slot must equal the case number in onFieldChange, or changes
                // are routed to the wrong handler. With a null view model it registers null and
                // the text stays null.
                updateLiveDataRegistration(0, localFieldObject2);

                if (localFieldObject2 != null)
                    epgObservable = localFieldObject2.getValue();
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<String> localFieldObject0 = epgPlayerViewModel != null ? epgPlayerViewModel.getLogoLive() : null;
                updateLiveDataRegistration(2, localFieldObject0);

                if (localFieldObject0 != null)
                    iconObservable = localFieldObject0.getValue();
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<String> localFieldObject3 = epgPlayerViewModel != null ? epgPlayerViewModel.getTitleLive() : null;
                updateLiveDataRegistration(3, localFieldObject3);

                if (localFieldObject3 != null)
                    titleObservable = localFieldObject3.getValue();
            }
        }
        // The bar gets the same view model only when the model itself changes or on full
        // invalidation, not on LiveData updates.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.controllerBar.setViewModel(epgPlayerViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The logo URL string, possibly null, goes to the app's adapter, which loads it into
            // iconView.
            ViewBindingAdapters.loadLiveIcon(this.iconView, iconObservable);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, epgObservable);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, titleObservable);
        }
        // This runs whatever flags are set, so the included bar binds in the same frame as this
        // layout.
        executeBindingsOn(this.controllerBar);
    }

    public void setViewModel(EpgPlayerViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // 5 is the view-model variable id, matching setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding counts as dirty if either this binding or the included bar has work pending.
        return this.controllerBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 matches every inner mask. The bar is invalidated too, because its flags are
            // kept separately.
            mDirtyFlags = 32L;
        }
        this.controllerBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleTextChanged((LiveData<String>) localFieldObject, fieldId);
            case 1:
                return onControllerBarChanged((PlayerControllerBarBinding) localFieldObject, fieldId);
            case 2:
                return onHeaderTextChanged((LiveData<String>) localFieldObject, fieldId);
            case 3:
                return onFooterTextChanged((LiveData<String>) localFieldObject, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner arg1) {
        super.setLifecycleOwner(arg1);
        // LiveData inside the bar is observed only once it has an owner, so the owner is passed
        // down with each call.
        this.controllerBar.setLifecycleOwner(arg1);
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (5 == variableId)
            setViewModel((EpgPlayerViewModel) variableValue);
        else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // 14 is the size of the bindings array that mapBindings fills, one slot per bound or id'd
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The player_controller_bar layout is included under the view at index 1, and its binding
        // is stored in slot 5, the slot passed as the bar to the super constructor.
        sIncludes.setIncludes(1, new String[]{"player_controller_bar"}, new int[]{5}, new int[]{R.layout.player_controller_bar});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 6 to 13, so they can be found in the array
        // without a tag.
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.controller_container, 8);
        sViewsWithIds.put(R.id.audio_btn, 9);
        sViewsWithIds.put(R.id.subtitle_btn, 10);
        sViewsWithIds.put(R.id.aspect_ratio_btn, 11);
        sViewsWithIds.put(R.id.jump_btn, 12);
        sViewsWithIds.put(R.id.info_btn, 13);
    }

    private EpgPlayerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1526065463), (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1433621811)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1503384330)], (FrameLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1376252480)], (PlayerControllerBarBinding) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1460786660)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1558695646)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1465153987)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1439343226)], (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1373822789)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1522996447)], (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1461120322)]);
        // This links the included binding to this one, so its rebind requests are handled through
        // this binding.
        setContainedBinding(this.controllerBar);

        // Tags on the bound views are cleared after super has received the array entries.
        this.iconView.setTag(null);
        this.controllerContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1503802287)];
        this.controllerContainer.setTag(null);
        this.titleContainer = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1596774439)];
        this.titleContainer.setTag(null);
        this.headerText = (TextView) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1503805881)];
        this.headerText.setTag(null);
        this.footerText = (TextView) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBinding3.class, -1526065463)];
        this.footerText.setTag(null);
        // The root is tagged with this binding, and invalidateAll then schedules the first full
        // bind, including the bar.
        setRootTag(root);

        invalidateAll();
    }
}
