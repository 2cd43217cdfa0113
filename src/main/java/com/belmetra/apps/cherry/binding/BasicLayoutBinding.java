/*
 * Abstract data-binding holder for a layout with no named child views or variables, so it carries
 * only the root view from the base class. Every factory inflates through
 * ViewDataBinding.inflateInternal, and the public inflate overloads pass DataBindingUtil's default
 * component to the deprecated component-taking methods.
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

public abstract class BasicLayoutBinding extends ViewDataBinding {
	/**
	 * Declares no view fields, so callers reach the inflated views only through getRoot.
	 */
	protected BasicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@NonNull
	@Deprecated
	public static BasicLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
			, @Nullable Object component
	) {
		return (BasicLayoutBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(BasicLayoutBinding.class, 360504712), root, attachToRoot
				, component
		);
	}

	@NonNull
	@Deprecated
	public static BasicLayoutBinding inflateNoParent(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null root with attachToRoot false returns a detached view whose root layout params
		// from the XML are not applied.
		return (BasicLayoutBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(BasicLayoutBinding.class, 360504712), null, false, component
		);
	}

	@NonNull
	public static BasicLayoutBinding inflate(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
	) {
		// getDefaultComponent returns whatever component was set globally through DataBindingUtil,
		// which is null when none was set.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static BasicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Constant that nothing in this class reads.
	 */
	public static int getLayoutId() {
		return -1610394434;
	}
}
