/*
 * Abstract data-binding holder for a detail screen that combines its own views with nested
 * bindings. The nested bindings are two ContainerRecyclerBinding instances for the top and bottom
 * bars and a VodDetailBinding for the actions area. The plain views are a FixImageView poster, a
 * LinearLayout detail container and a FrameLayout for a player. A protected VodDetailViewModel
 * slot is declared for subclasses. Inflation goes through ViewDataBinding.inflateInternal, and the
 * public overloads pass DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.common.ui.FixImageView;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;

public abstract class VodDetailBinding3 extends ViewDataBinding {
	/**
	 * A nested binding rather than a view, so its own views are reached through its fields or its
	 * root.
	 */
	public final ContainerRecyclerBinding topBarLayout;
	public final FixImageView posterImage;
	public final LinearLayout detailContainer;
	/**
	 * Another nested binding whose type is VodDetailBinding, kept separate from this class's own
	 * view fields.
	 */
	public final VodDetailBinding actionsLayout;
	public final FrameLayout playerFrame;
	public final ContainerRecyclerBinding bottomBarLayout;
	/**
	 * Declared without a setter here, so only a subclass assigns it; it stays null otherwise.
	 */
	protected VodDetailViewModel viewModel;

	protected VodDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
			, ContainerRecyclerBinding topBarLayout, FixImageView posterImage
			, LinearLayout detailContainer, VodDetailBinding actionsLayout, FrameLayout playerFrame
			, ContainerRecyclerBinding bottomBarLayout
	) {
		// The base constructor must run first; the six references follow in the order of the
		// constructor parameters.
		super(_bindingComponent, _root, _localFieldCount);
		this.topBarLayout = topBarLayout;
		this.posterImage = posterImage;
		this.detailContainer = detailContainer;
		this.actionsLayout = actionsLayout;
		this.playerFrame = playerFrame;
		this.bottomBarLayout = bottomBarLayout;
	}

	@NonNull
	@Deprecated
	public static VodDetailBinding3 inflateWithComponent(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
			, @Nullable Object component
	) {
		// A cast failure here means the inflated layout maps to a different binding class.
		return (VodDetailBinding3) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(VodDetailBinding3.class, 1902309546), root, attachToRoot
				, component
		);
	}

	@NonNull
	@Deprecated
	public static VodDetailBinding3 inflateNoParent(@NonNull LayoutInflater inflater,
			@Nullable Object component
	) {
		return (VodDetailBinding3) ViewDataBinding.inflateInternal(inflater
				, D.OoOOOoOOOoOoOoOOo(VodDetailBinding3.class, 1902309546), null, false, component
		);
	}

	@NonNull
	public static VodDetailBinding3 inflate(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup root
			, boolean attachToRoot
	) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static VodDetailBinding3 inflate(@NonNull LayoutInflater inflater) {
		return inflateNoParent(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Constant that nothing in this class reads.
	 */
	public static int getLayoutId() {
		return -68589720;
	}
}
