/*
 * Abstract data-binding holder for a list-item layout with a CheckBox, a LinearLayout container
 * and a title TextView, plus a protected ScheduleTask slot. It declares no setter for that slot,
 * so a concrete subclass must supply one. The static factories inflate via
 * ViewDataBinding.inflateInternal, with the public overloads passing DataBindingUtil's default
 * component. Each result is cast to this type.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

public abstract class ScheduleTaskItemBinding extends ViewDataBinding {
	public final CheckBox checkBox;
	public final LinearLayout itemContainer;
	public final TextView titleView;
	/**
	 * Stays null until a subclass stores a task here; nothing in this class reads it.
	 */
	protected ScheduleTask scheduleTask;

	protected ScheduleTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CheckBox checkBox, LinearLayout itemContainer, TextView titleView
	) {
		// Base initialisation precedes the field assignments, so the final view fields are set
		// once per binding instance.
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.itemContainer = itemContainer;
		this.titleView = titleView;
	}

	@NonNull
	@Deprecated
	public static ScheduleTaskItemBinding inflateWithComponent(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
			, @Nullable Object component
	) {
		// When used as a list item, callers typically pass the parent with attachToRoot false so
		// the view gets row layout params without being added.
		return (ScheduleTaskItemBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(ScheduleTaskItemBinding.class, 1501297211), root, attachToRoot
				, component
		);
	}

	@NonNull
	@Deprecated
	public static ScheduleTaskItemBinding inflateNoParent(@NonNull LayoutInflater inflater,
			@Nullable Object component
	) {
		return (ScheduleTaskItemBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(ScheduleTaskItemBinding.class, 1501297211), null, false
				, component
		);
	}

	@NonNull
	public static ScheduleTaskItemBinding inflate(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
	) {
		// Forwards to the deprecated overload with the global default component instead of a
		// caller-supplied one.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ScheduleTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Constant that nothing in this class reads.
	 */
	public static int getLayoutId() {
		return -469602013;
	}
}
