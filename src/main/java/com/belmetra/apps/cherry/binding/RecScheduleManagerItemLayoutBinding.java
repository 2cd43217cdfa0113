/*
 * Binds a list item made of a LinearLayout holding a CheckBox and a title TextView, with a
 * ScheduleTask as its variable. mapBindings finds the item views by tag, and they are handed to
 * ScheduleTaskItemBinding. setScheduleTask stores the task and sets dirty bit 0x1, invalidateAll
 * sets 0x2, and executeBindings clears the flags without copying task data into the views.
 */
package com.belmetra.apps.cherry.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

public class RecScheduleManagerItemLayoutBinding extends ScheduleTaskItemBinding {
    private long mDirtyFlags = -1L;

    public RecScheduleManagerItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RecScheduleManagerItemLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parameter order is checkbox, container, title, but their slots are 1, 0, 2, so each
        // cast must follow the slot and not the parameter position.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (LinearLayout) bindings[0],
                (TextView) bindings[2]);
        this.checkBox.setTag(null);
        this.itemContainer.setTag(null);
        this.titleView.setTag(null);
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
        // Id 4 is the only variable this item takes, while the view-model bindings in this package
        // accept 5.
        if (4 == variableId) {
            setScheduleTask((ScheduleTask) variable);
            return true;
        }
        return false;
    }

    public void setScheduleTask(ScheduleTask value) {
        this.scheduleTask = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
