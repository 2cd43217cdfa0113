/*
 * Gives typed access to the back button, schedule list and empty-state frame of the recording
 * schedule manager, and to a RecScheduleManagerViewModel that a subclass sets and binds. The
 * static methods inflate or bind rec_schedule_manager_main_layout through ViewDataBinding with
 * DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleManagerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/** Binding of rec_schedule_manager_main_layout: back button, schedule list and empty state. */
public abstract class BaseScheduleManagerBinding extends ViewDataBinding {
    public final FrameLayout backButton;
    public final UIRecyclerView recyclerView;
    public final FrameLayout emptyFrame;

    /**
     * Null until a subclass's setViewModel stores one.
     */
    protected RecScheduleManagerViewModel viewModel;

    /**
     * Only stores the three views as given.
     */
    protected BaseScheduleManagerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout backButton, UIRecyclerView recyclerView,
            FrameLayout emptyFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.emptyFrame = emptyFrame;
    }

    public abstract void setViewModel(RecScheduleManagerViewModel viewModel);

    public static BaseScheduleManagerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.rec_schedule_manager_main_layout,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflate with a null parent and attachToRoot false, so the caller must add the
     * returned root view itself.
     */
    public static BaseScheduleManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Maps the given view against rec_schedule_manager_main_layout and casts the result.
     */
    public static BaseScheduleManagerBinding bind(View view) {
        return (BaseScheduleManagerBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view,
                R.layout.rec_schedule_manager_main_layout);
    }
}
