/*
 * Binds a page whose header frame, content frame and title view are handed to FrameTextBinding,
 * plus one LinearLayout held here. The public constructor has mapBindings collect the inflated
 * views into an array, and the private one takes views from that array, clears their tags and
 * schedules a first bind. No variables or observed fields drive any view, so the dirty flag only
 * records that a bind is pending, and executeBindings just clears it.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

public class ContainerPageBinding extends FrameTextBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills, for views reached by id rather
     * than by binding tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.back, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.container, 3);
    }

    private final LinearLayout containerLayout;
    private long dirtyFlags;

    public ContainerPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                D.OoOooOoOoOoOooOOo(ContainerPageBinding.class, 1089765053), includes, viewsWithIds));
    }

    private ContainerPageBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent,
                root,
                D.OoOooOooOOooOoOOo(ContainerPageBinding.class, -919629078),
                ((FrameLayout) objects[D.OoOooOooOOooOoOOo(ContainerPageBinding.class, -1012601230)]),
                ((FrameLayout) objects[D.OoOooOooOOooOoOOo(ContainerPageBinding.class, -919632672)]),
                ((TextView) objects[D.OoOooOooOOooOoOOo(ContainerPageBinding.class, -789649580)]));
        dirtyFlags = -1L;
        containerLayout = (LinearLayout) objects[D.OoOooOooOOooOoOOo(ContainerPageBinding.class, -919629078)];
        containerLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 stored in dirtyFlags two lines up with 1 and requests a rebind, so
        // hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass; hasPendingBindings then
            // returns false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
