/*
 * Binds a card item with an image, a favourite icon, a progress bar, a title and a subtitle, all
 * found by resource id. No variables are accepted and executeBindings writes nothing, so callers
 * fill the views through the public fields. The recommend-card binding extends this class because
 * its layout uses the same ids.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public class VodCardItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order of the fields below; slot 0 gets no field, which is why
        // mapBindings is asked for six slots.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.fav, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
    }

    public final ImageView image;
    public final ImageView fav;
    public final ProgressBar progressBar;
    public final TextView title;
    public final TextView subtitle;

    private long mDirtyFlags = -1L;

    public VodCardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VodCardItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        this.fav = (ImageView) bindings[2];
        // This ProgressBar is the UI library's class, not android.widget.ProgressBar, and a view
        // of another type under progress_bar makes the cast throw.
        this.progressBar = (ProgressBar) bindings[3];
        this.title = (TextView) bindings[4];
        this.subtitle = (TextView) bindings[5];
        setRootTag(root);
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
        // Every id gets false, so a caller that sets variables generically learns that this item
        // takes none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
