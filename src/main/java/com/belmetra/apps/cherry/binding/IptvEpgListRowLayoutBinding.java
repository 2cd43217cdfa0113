/*
 * Wraps one EPG list row: the channel number, its logo and title, three status icons, a loading
 * view and a LinearLayout for the programme entries, all exposed as final fields. The static id
 * table assigns each child view an array slot for mapBindings, and the private constructor casts
 * those slots into the fields. No variables are bound, so the dirty flags only say whether a
 * rebind pass is pending.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class IptvEpgListRowLayoutBinding extends ViewDataBinding {
    /**
     * Slot numbers 1 to 8 are the indexes the constructor reads; the table has to stay in step
     * with those reads or fields receive the wrong views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.is_dvr, 4);
        sViewsWithIds.put(R.id.is_fav, 5);
        sViewsWithIds.put(R.id.is_lock, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.epg_list, 8);
    }

    public final TextView number;
    public final AppCompatImageView logo;
    public final TextView title;
    public final AppCompatImageView isDvr;
    public final AppCompatImageView isFav;
    public final AppCompatImageView isLock;
    public final View loading;
    public final LinearLayout epgList;

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public IptvEpgListRowLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Array length 9 is slot 0 plus the eight table slots; a smaller count would leave the
        // higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private IptvEpgListRowLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.number = (TextView) bindings[1];
        this.logo = (AppCompatImageView) bindings[2];
        this.title = (TextView) bindings[3];
        this.isDvr = (AppCompatImageView) bindings[4];
        this.isFav = (AppCompatImageView) bindings[5];
        this.isLock = (AppCompatImageView) bindings[6];
        // Typed as plain View, so any view class used for the loading indicator fits this cast.
        this.loading = (View) bindings[7];
        // The cast fails with ClassCastException if the layout uses anything other than a
        // LinearLayout here.
        this.epgList = (LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value is all hasPendingBindings tests; this class never sets another bit.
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
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the monitor so hasPendingBindings reads false only after this pass.
            mDirtyFlags = 0;
        }
    }
}
