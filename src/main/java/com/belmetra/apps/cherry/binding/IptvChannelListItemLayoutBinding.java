/*
 * Wraps one channel list row so callers reach its seven child views (number, logo, a title, a
 * subtitle and three status icons) through final fields. The static id table tells mapBindings
 * which array slot each view goes into, and the private constructor copies those slots into the
 * fields. No binding variables are accepted, so the dirty flags only record whether a rebind pass
 * is still pending.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class IptvChannelListItemLayoutBinding extends ViewDataBinding {
    /**
     * Keys are child view ids and values are slots in the array built by mapBindings; the fields
     * read slots 1 to 7, and slot 0 is not read here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.is_dvr, 5);
        sViewsWithIds.put(R.id.is_fav, 6);
        sViewsWithIds.put(R.id.is_lock, 7);
    }

    public final TextView number;
    public final AppCompatImageView logo;
    public final TextView title;
    public final TextView subtitle;
    public final AppCompatImageView isDvr;
    public final AppCompatImageView isFav;
    public final AppCompatImageView isLock;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public IptvChannelListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the array length: slot 0 plus the seven slots named in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private IptvChannelListItemLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast has to match the view class used in the layout, or construction throws
        // ClassCastException.
        this.number = (TextView) bindings[1];
        this.logo = (AppCompatImageView) bindings[2];
        this.title = (TextView) bindings[3];
        this.subtitle = (TextView) bindings[4];
        this.isDvr = (AppCompatImageView) bindings[5];
        this.isFav = (AppCompatImageView) bindings[6];
        this.isLock = (AppCompatImageView) bindings[7];
        setRootTag(root);
        // Leaves the flags nonzero and schedules a first pass, so hasPendingBindings is true right
        // after construction.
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
        // No variable id is handled, so false tells the caller the value was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the same monitor invalidateAll writes with; hasPendingBindings then
            // reads false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
