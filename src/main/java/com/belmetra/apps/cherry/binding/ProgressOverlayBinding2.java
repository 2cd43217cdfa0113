/*
 * Abstract data-binding holder for an overlay layout with two AppCompatImageViews, a library
 * ProgressBar and two TextViews. It declares no binding variables, so a caller updates these views
 * directly through the public final fields. Construction assigns the fields after the base
 * ViewDataBinding setup, and the static factories all inflate through
 * ViewDataBinding.inflateInternal, casting the result to this type.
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

public abstract class ProgressOverlayBinding2 extends ViewDataBinding {
	/**
	 * These view types are written fully qualified instead of imported; changing a type here also
	 * means changing the matching constructor parameter.
	 */
	public final androidx.appcompat.widget.AppCompatImageView iconView;
	public final androidx.appcompat.widget.AppCompatImageView overlayIcon;
	public final com.belmetra.lib.ui.progressbar.ProgressBar loadingIndicator;
	public final android.widget.TextView messageText;
	public final android.widget.TextView detailText;

	protected ProgressOverlayBinding2(Object _bindingComponent, View _root, int _localFieldCount
			, androidx.appcompat.widget.AppCompatImageView iconView
			, androidx.appcompat.widget.AppCompatImageView overlayIcon
			, com.belmetra.lib.ui.progressbar.ProgressBar loadingIndicator
			, android.widget.TextView messageText, android.widget.TextView detailText
	) {
		// The base setup must come first; the five view references are then assigned in the same
		// order as the constructor parameters.
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.overlayIcon = overlayIcon;
		this.loadingIndicator = loadingIndicator;
		this.messageText = messageText;
		this.detailText = detailText;
	}

	@NonNull
	@Deprecated
	public static ProgressOverlayBinding2 inflateWithComponent(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
			, @Nullable Object component
	) {
		// The cast fails with ClassCastException if the inflated layout does not produce this
		// binding type.
		return (ProgressOverlayBinding2) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(ProgressOverlayBinding2.class, 961697725), root, attachToRoot
				, component
		);
	}

	@NonNull
	@Deprecated
	public static ProgressOverlayBinding2 inflateNoParent(@NonNull LayoutInflater inflater
			, @Nullable Object component
	) {
		return (ProgressOverlayBinding2) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(ProgressOverlayBinding2.class, 961697725), null, false
				, component
		);
	}

	@NonNull
	public static ProgressOverlayBinding2 inflate(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
	) {
		// The public overloads exist so callers need not supply a component; they pass the global
		// default, which may be null.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ProgressOverlayBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Constant that nothing in this class reads.
	 */
	public static int getLayoutId() {
		return 1009201554;
	}
}
