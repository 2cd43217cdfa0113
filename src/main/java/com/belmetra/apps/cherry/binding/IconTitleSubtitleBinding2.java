/*
 * Binds a layout whose root LinearLayout holds an icon, a title and a subtitle, and passes those
 * three views to IconTitleSubtitleBinding. mapBindings first walks the root into a bindings array,
 * placing the three views by the ids in sViewsWithIds, and the private constructor casts them out
 * of it. There are no variables or observed fields: setVariable accepts any id without storing it,
 * onFieldChange ignores every change, and executeBindings only resets the dirty flags.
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

public class IconTitleSubtitleBinding2 extends IconTitleSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Keeps all bits set until the constructor's invalidateAll replaces it with 0x1;
     * hasPendingBindings reads it as true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The icon, title and subtitle land at indices 1, 2 and 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
    }

    public IconTitleSubtitleBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                D.OoOooOoOoOoOooOOo(IconTitleSubtitleBinding2.class, 241595109), sIncludes, sViewsWithIds));
    }

    private IconTitleSubtitleBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(IconTitleSubtitleBinding2.class, -1767799022),
                (AppCompatImageView) bindings[D.OoOooOooOOooOoOOo(IconTitleSubtitleBinding2.class, -1860771174)],
                (TextView) bindings[D.OoOooOooOOooOoOOo(IconTitleSubtitleBinding2.class, -1767802616)],
                (TextView) bindings[D.OoOooOooOOooOoOOo(IconTitleSubtitleBinding2.class, -1637819524)]);

        this.rootLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(IconTitleSubtitleBinding2.class, -1767799022)];
        // The root tag is cleared before setRootTag stores this binding on root, and invalidateAll
        // comes last, after every field is assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
