/*
 * Binds a card layout with an icon, a title, a progress bar and a second text view, and has no
 * variables or observed data. The constructor locates the views, hands the four child views to the
 * LoadingBinding base and keeps the CardView root. Each pass writes nothing to the views and only
 * resets the single dirty bit.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public class PlayingCardBindingImpl extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each listed id is found by id during mapBindings, and its number is its slot in the
        // returned array.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.is_playing, 4);
    }

    public PlayingCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(PlayingCardBindingImpl.class, 917605172), sIncludes, sViewsWithIds));
    }

    private PlayingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(PlayingCardBindingImpl.class, -1091788958), (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(PlayingCardBindingImpl.class, -1184761110)], (TextView) bindings[D.OoOooOooOOooOoOOo(PlayingCardBindingImpl.class, -1114052134)], (ProgressBar) bindings[D.OoOooOooOOooOoOOo(PlayingCardBindingImpl.class, -961809460)], (TextView) bindings[D.OoOooOooOOooOoOOo(PlayingCardBindingImpl.class, -1091792552)]);
        cardView = (CardView) bindings[D.OoOooOooOOooOoOOo(PlayingCardBindingImpl.class, -1091788958)];
        // Removes the tag that mapBindings used to find the root card.
        cardView.setTag(null);
        // Makes DataBindingUtil.getBinding on the root return this binding.
        setRootTag(root);

        // Overwrites the initial -1 with 1 and schedules a pass; hasPendingBindings returns true
        // until that pass clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No LiveData or observable is registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
