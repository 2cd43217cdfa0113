/*
 * Typed access to container_layout, whose root FrameLayout is exposed as container; the layout
 * declares no variables. The static bind and inflate overloads pass DataBindingUtil's default
 * component and the layout id to ViewDataBinding, then cast the result to this type.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.mga.ui.R;

@SuppressWarnings("all")
public abstract class ContainerLayoutBinding extends ViewDataBinding {
    /**
     * This is the layout's root view, taken from binding slot 0.
     */
    @NonNull
    public final FrameLayout container;

    protected ContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
    }

    /**
     * Wraps an already inflated container_layout view.
     */
    public static @NonNull ContainerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated FrameLayout is added to root.
     */
    public static @NonNull ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull ContainerLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
          // The layout id lets the base class pick the concrete binding before the cast.
          return (ContainerLayoutBinding)bind(bindingComponent, view, R.layout.container_layout);
    }

    @Deprecated
    public static @NonNull ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
          // Inflates and binds in one step.
          return (ContainerLayoutBinding)inflateInternal(inflater, R.layout.container_layout, root, attachToRoot
              , bindingComponent);
    }

    public static @NonNull ContainerLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull ContainerLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
          // A null parent leaves the root layout parameters unresolved and detached.
          return (ContainerLayoutBinding)inflateInternal(inflater, R.layout.container_layout, null, false
              , bindingComponent);
    }
}
