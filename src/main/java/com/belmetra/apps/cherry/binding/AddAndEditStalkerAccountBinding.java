/*
 * Abstract data-binding holder for a form layout with a submit button, two LinearLayout
 * containers, a UIRecyclerView and name and URL inputs, plus a protected
 * AddAndEditStalkerAccountViewModel slot for a subclass to fill. All four static factories end in
 * ViewDataBinding.inflateInternal; the two public inflate overloads only add DataBindingUtil's
 * default component. The cast on the result holds only if the inflated layout yields this binding
 * type, otherwise it throws ClassCastException.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditStalkerAccountViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class AddAndEditStalkerAccountBinding extends ViewDataBinding {
	public final Button submitButton;
	public final LinearLayout serverContainer;
	public final LinearLayout accountContainer;
	public final UIRecyclerView recyclerView;
	public final AppCompatEditText nameInput;
	public final AppCompatEditText urlInput;
	/**
	 * The constructor leaves this null; it is protected so a concrete subclass can store the bound
	 * model here.
	 */
	protected AddAndEditStalkerAccountViewModel viewModel;

	protected AddAndEditStalkerAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
			, Button submitButton, LinearLayout serverContainer, LinearLayout accountContainer
			, UIRecyclerView recyclerView, AppCompatEditText nameInput, AppCompatEditText urlInput
	) {
		// The base constructor must run first, because it takes the binding component, root view
		// and count of observed local fields before the view references are assigned.
		super(_bindingComponent, _root, _localFieldCount);
		this.submitButton = submitButton;
		this.serverContainer = serverContainer;
		this.accountContainer = accountContainer;
		this.recyclerView = recyclerView;
		this.nameInput = nameInput;
		this.urlInput = urlInput;
	}

	@NonNull
	@Deprecated
	public static AddAndEditStalkerAccountBinding inflateWithComponent(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
			, @Nullable Object component
	) {
		// With attachToRoot false and a non-null root, the parent only supplies layout params and
		// the new view is returned unattached; with true it is added to root.
		return (AddAndEditStalkerAccountBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(AddAndEditStalkerAccountBinding.class, 1042044722), root, attachToRoot
				, component
		);
	}

	@NonNull
	@Deprecated
	public static AddAndEditStalkerAccountBinding inflateNoParent(@NonNull LayoutInflater inflater
			, @Nullable Object component
	) {
		// Passing a null parent means the layout's root layout params have nothing to resolve
		// against and are dropped by LayoutInflater.
		return (AddAndEditStalkerAccountBinding) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(AddAndEditStalkerAccountBinding.class, 1042044722), null, false
				, component
		);
	}

	@NonNull
	public static AddAndEditStalkerAccountBinding inflate(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
	) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static AddAndEditStalkerAccountBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Returns a fixed constant that nothing in this class reads.
	 */
	public static int getLayoutId() {
		return -928854281;
	}
}
