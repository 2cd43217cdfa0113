/*
 * Shows or hides the player container from the view model's isPlaying LiveData. setViewModel, a
 * LiveData change and invalidateAll each set a dirty bit and request a rebind, and executeBindings
 * later reads and clears the flags under the object lock. Any of the three bits re-fetches
 * isPlaying, re-registers its observer in local slot 0 and applies VISIBLE for true or GONE for
 * false or null. The observer calls back through onFieldChange, which only marks bit 0, so a new
 * value is applied on the next pass rather than immediately.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;

public class EpgPlayerBindingImpl extends EpgPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootContainer;
    private final FrameLayout playerContainer;
    // Bit 0: isPlaying changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 2);
    }

    public EpgPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(EpgPlayerBindingImpl.class, 1472342775), sIncludes, sViewsWithIds));
    }

    private EpgPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(EpgPlayerBindingImpl.class, -630023509), (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBindingImpl.class, -407071859)]);
        rootContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBindingImpl.class, -537051357)];
        rootContainer.setTag(null);
        playerContainer = (FrameLayout) bindings[D.OoOooOooOOooOoOOo(EpgPlayerBindingImpl.class, -630023509)];
        playerContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        Boolean isPlayingGetValue = null;
        int isPlayingViewVISIBLEViewGONE = 0;
        long dirtySnapShot;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock, so a change that arrives
            // while views are being updated sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtySnapShot = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePlayerViewModel viewModelCaster = viewModel;
        LiveData<Boolean> isPlaying;
        if ((dirtySnapShot & 7L) != 0L) {
            isPlaying = viewModelCaster == null ? null : viewModelCaster.isPlaying();
            // Passing null when the view model or its LiveData is missing drops any observer left
            // over from an earlier view model.
            updateLiveDataRegistration(0, isPlaying);

            isPlayingGetValue = isPlaying == null ? null : isPlaying.getValue();
            // A null value unboxes to false, so the container stays GONE until isPlaying holds
            // true.
            boolean isPlayingSafeUnbox = ViewDataBinding.safeUnbox(isPlayingGetValue);
            if ((dirtySnapShot & 7L) != 0L) {
                dirtySnapShot |= isPlayingSafeUnbox ? 16L : 8L;
            }

            isPlayingViewVISIBLEViewGONE = isPlayingSafeUnbox ? View.VISIBLE : View.GONE;
        }

        if ((dirtySnapShot & 7L) != 0L) {
            playerContainer.setVisibility(isPlayingViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variableIsPlaying, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsPlaying((LiveData<Boolean>) variableIsPlaying, fieldId);
        }
        return false;
    }

    private boolean onChangeIsPlaying(LiveData<Boolean> isPlaying, int fieldId) {
        // LiveData observers report with field id 0. Any other id leaves the flags unchanged and
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Variable id 5 is routed to setViewModel; any other id is rejected with false.
        if (5 == variableId) {
            setViewModel((EpgPlayerViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setViewModel(EpgPlayerViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass that bit schedules reads the
        // new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies observers of this binding's own property 5 before scheduling the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
