/*
 * Abstract data-binding holder for a picker layout that exposes a BlurView and a UIRecyclerView
 * and carries a FilePickerViewModel variable. The view references come in through the constructor
 * from a concrete subclass. The model is set through the abstract setViewModel, so that subclass
 * decides how the model reaches the views. The static factories inflate via
 * ViewDataBinding.inflateInternal, and the public overloads add DataBindingUtil's default
 * component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.common.ui.filepicker.FilePickerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public abstract class FilePickerBinding extends ViewDataBinding {
	public final BlurView blurView;
	public final UIRecyclerView recyclerView;
	/**
	 * Null until a subclass stores a model through its setViewModel implementation.
	 */
	protected FilePickerViewModel viewModel;

	protected FilePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
			, BlurView blurView, UIRecyclerView recyclerView
	) {
		// The base constructor runs before the view fields are assigned, so those fields are final
		// and set exactly once here.
		super(_bindingComponent, _root, _localFieldCount);
		this.blurView = blurView;
		this.recyclerView = recyclerView;
	}

	@NonNull
	@Deprecated
	public static FilePickerBinding inflateWithComponent(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
			, @Nullable Object component
	) {
		return (FilePickerBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(FilePickerBinding.class, 658153625), root, attachToRoot
				, component
		);
	}

	@NonNull
	@Deprecated
	public static FilePickerBinding inflateNoParent(@NonNull LayoutInflater inflater,
			@Nullable Object component
	) {
		return (FilePickerBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(FilePickerBinding.class, 658153625), null, false, component
		);
	}

	@NonNull
	public static FilePickerBinding inflate(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
	) {
		// Delegates to the deprecated overload, so both routes inflate the same layout and yield
		// the same binding type.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FilePickerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static int getLayoutId() {
		return -1312745422;
	}

	/**
	 * Abstract, so each concrete subclass decides which bindings to mark dirty and refresh; the
	 * annotation lets callers pass null to clear the model.
	 */
	public abstract void setViewModel(@Nullable FilePickerViewModel viewModel);
}
