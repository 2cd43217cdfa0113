/*
 * Abstract binding for the fragment layout, exposing its request button and a bindable
 * WebAddViewModel. Callers get an instance through the static bind or inflate overloads. Each one
 * ends in ViewDataBinding.bind or inflateInternal with R.layout.webadd_fragment_layout and casts
 * to this type. They then call setViewModel, so the subclass can read the model's LiveData into
 * the views and route the button's clicks to the model.
 */
package com.belmetra.lib.commons.mga.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.mga.ui.R;
import com.belmetra.lib.commons.mga.webadd.WebAddViewModel;

@SuppressWarnings("all")
public abstract class WebaddFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button requestCodeBtn;

    @Bindable
    protected WebAddViewModel mViewModel;

    protected WebaddFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button requestCodeBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.requestCodeBtn = requestCodeBtn;
    }

    public static @NonNull WebaddFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull WebaddFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null until setViewModel stores a model, and null again if null is set.
     */
    public @Nullable WebAddViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static @NonNull WebaddFragmentLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
          // The layout id passed here decides which binding is created, so the view must come from
          // webadd_fragment_layout for the cast to hold.
          return (WebaddFragmentLayoutBinding)bind(bindingComponent, view, R.layout.webadd_fragment_layout);
    }

    @Deprecated
    public static @NonNull WebaddFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
          return (WebaddFragmentLayoutBinding)inflateInternal(inflater, R.layout.webadd_fragment_layout, root
              , attachToRoot, bindingComponent);
    }

    /**
     * Parentless inflate: the overload it calls passes a null root and attachToRoot false.
     */
    public static @NonNull WebaddFragmentLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull WebaddFragmentLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
          return (WebaddFragmentLayoutBinding)inflateInternal(inflater, R.layout.webadd_fragment_layout, null
              , false, bindingComponent);
    }

    /**
     * The subclass stores the model, marks every source dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable WebAddViewModel viewModel);
}
