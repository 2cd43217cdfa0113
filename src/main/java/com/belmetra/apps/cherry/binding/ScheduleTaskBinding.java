/*
 * Abstract binding for a schedule task layout. It holds a ScheduleTask for generated subclasses to
 * bind and provides static factories that inflate the layout and cast the result to this type. The
 * plain inflate overloads use DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

public abstract class ScheduleTaskBinding extends ViewDataBinding {
    /**
     * Protected with no setter declared here, so only subclasses assign it.
     */
    protected ScheduleTask task;
    
    protected ScheduleTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Deprecated
    public static ScheduleTaskBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout produces some other binding
        // type.
        return (ScheduleTaskBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ScheduleTaskBinding.class, 740548702), root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ScheduleTaskBinding inflateWithoutGroup(LayoutInflater inflater, Object bindingComponent) {
        return (ScheduleTaskBinding)ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(ScheduleTaskBinding.class, 740548702), null, false, bindingComponent);
    }
    /**
     * Delegates with the default component. attachToRoot decides whether the view is added to
     * root.
     */
    public static ScheduleTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the view starts detached.
     */
    public static ScheduleTaskBinding inflate(LayoutInflater inflater) {
        return inflateWithoutGroup(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static int getLayoutId() {
        return -1230350521;
    }
}
