/*
 * Binds a layout whose root LinearLayout holds an empty-state TextView and a fragment container,
 * and accepts a RecViewModel. The public constructor collects the views with mapBindings, passes
 * them to RecBinding, then queues a first rebind. One dirty-flag word, read and written under the
 * instance lock, is the only state: setViewModel and invalidateAll set bits, hasPendingBindings
 * tests it, and executeBindings clears it without touching any view.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel;

public class RecMainActivityBinding extends RecBinding {
    /**
     * Bit 0x1 means a new view model and bit 0x2 a full invalidate; any nonzero value counts as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public RecMainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RecMainActivityBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1],
                (FragmentContainerView) bindings[2]);
        // mapBindings located these views by their tags, so the tags are cleared once the views
        // are held in fields.
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        this.fragmentContainer.setTag(null);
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
        if (5 == variableId) {
            setViewModel((RecViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(RecViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps an earlier full invalidate: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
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
            mDirtyFlags = 0;
        }
    }
}
