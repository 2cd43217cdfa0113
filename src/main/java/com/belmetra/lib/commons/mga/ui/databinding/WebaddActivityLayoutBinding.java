/*
 * Abstract binding for an activity layout that hosts one fragment container. Every static bind or
 * inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.webadd_activity_layout and casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overload that
 * takes one.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmetra.lib.commons.mga.ui.R;

@SuppressWarnings("all")
public abstract class WebaddActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView webaddFragment;

    protected WebaddActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView webaddFragment
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.webaddFragment = webaddFragment;
    }

    /**
     * Binds a view that is already inflated, using the default binding component.
     */
    public static @NonNull WebaddActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull WebaddActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to come from webadd_activity_layout, because the layout id passed here
     * decides which binding is created and cast.
     */
    @Deprecated
    public static @NonNull WebaddActivityLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
          return (WebaddActivityLayoutBinding)bind(bindingComponent, view, R.layout.webadd_activity_layout);
    }

    @Deprecated
    public static @NonNull WebaddActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
          return (WebaddActivityLayoutBinding)inflateInternal(inflater, R.layout.webadd_activity_layout, root
              , attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent. The overload it calls passes a null root and attachToRoot false.
     */
    public static @NonNull WebaddActivityLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull WebaddActivityLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
          return (WebaddActivityLayoutBinding)inflateInternal(inflater, R.layout.webadd_activity_layout, null
              , false, bindingComponent);
    }
}
