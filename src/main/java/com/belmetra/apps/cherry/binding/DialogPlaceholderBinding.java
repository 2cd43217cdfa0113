/*
 * Abstract data-binding holder for a layout with no exposed views or variables, holding just the
 * root view managed by ViewDataBinding. The public inflate overloads forward to the deprecated
 * component-taking methods with DataBindingUtil's default component, and each path casts
 * inflateInternal's result to this type.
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

public abstract class DialogPlaceholderBinding extends ViewDataBinding {
	/**
	 * Takes no view arguments, so no child references are kept and the layout is used only as a
	 * whole.
	 */
	protected DialogPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@NonNull
	@Deprecated
	public static DialogPlaceholderBinding inflateWithComponent(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
			, @Nullable Object component
	) {
		// Whether the new view is added to root depends solely on attachToRoot; root alone never
		// attaches it.
		return (DialogPlaceholderBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(DialogPlaceholderBinding.class, -145256082), root, attachToRoot
				, component
		);
	}

	@NonNull
	@Deprecated
	public static DialogPlaceholderBinding inflateNoParent(@NonNull LayoutInflater inflater,
			@Nullable Object component
	) {
		return (DialogPlaceholderBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(DialogPlaceholderBinding.class, -145256082), null, false
				, component
		);
	}

	@NonNull
	public static DialogPlaceholderBinding inflate(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
	) {
		// A component passed here only matters if the layout uses binding adapters that need one;
		// the default may be null.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Constant that nothing in this class reads.
	 */
	public static int getLayoutId() {
		return 2116155154;
	}
}
