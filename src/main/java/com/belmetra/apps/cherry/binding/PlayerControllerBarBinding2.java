/*
 * Concrete player controller bar binding: its id table places the title, progress bar and six
 * button frames in slots 1 to 8, and the private constructor passes them to
 * PlayerControllerBarBinding in the same order. setVariable and setViewModel store a
 * BasePlayerViewModel, set dirty bit 0x1, notify property observers and request a rebind, while
 * invalidateAll sets bit 0x2. The rebind pass only resets the flags.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public class PlayerControllerBarBinding2 extends PlayerControllerBarBinding {
    /**
     * Each child id gets the slot the constructor reads for it; slot order here equals the base
     * constructor's parameter order.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.previous_btn, 3);
        sViewsWithIds.put(R.id.backward_btn, 4);
        sViewsWithIds.put(R.id.play_btn, 5);
        sViewsWithIds.put(R.id.forward_btn, 6);
        sViewsWithIds.put(R.id.next_btn, 7);
        sViewsWithIds.put(R.id.playback_speed_btn, 8);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public PlayerControllerBarBinding2(DataBindingComponent bindingComponent, View root) {
        // Array length 9 covers the root slot and the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PlayerControllerBarBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 3 to 8 are all FrameLayout, so only this slot order keeps each button under its
        // own field name.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ProgressBar) bindings[2],
                (FrameLayout) bindings[3], (FrameLayout) bindings[4], (FrameLayout) bindings[5],
                (FrameLayout) bindings[6], (FrameLayout) bindings[7], (FrameLayout) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit; after a later setViewModel the value becomes 0x3.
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
        // Id 5 goes to setViewModel; a value of the wrong class throws ClassCastException at the
        // cast.
        if (5 == variableId) {
            setViewModel((BasePlayerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BasePlayerViewModel viewModel) {
        // Stored in the base's field before the rebind request, so the scheduled pass sees this
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for property 5 on this binding hear about the change before the
        // rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears both the view model bit and the full-rebind bit in one locked step.
            mDirtyFlags = 0;
        }
    }
}
