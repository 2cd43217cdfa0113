/*
 * Binding base that exposes a header FrameLayout, a content FrameLayout and a title TextView;
 * ContainerPageBinding extends it and supplies them from its mapped view array. The static inflate
 * overloads pick the default binding component and forward to inflateDeprecated, which hands
 * inflateInternal the value of a D call as the layout id and returns the resulting binding as this
 * type.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
    public final FrameLayout headerLayout;
    public final FrameLayout contentLayout;
    public final TextView titleView;

    /**
     * The fields are final and set once here from views the subclass has already looked up, so
     * callers read them directly with no later search.
     */
    protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout headerLayout,
                               FrameLayout contentLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    public static FrameTextBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FrameTextBinding inflate(LayoutInflater inflater) {
        return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameTextBinding inflateDeprecated(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot,
                                                     Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(FrameTextBinding.class, 1073905383), root,
                attachToRoot, component);
    }

    @Deprecated
    public static FrameTextBinding inflateDeprecated(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(FrameTextBinding.class, 1073905383), null,
                false, component);
    }

    public static int getLayoutId() {
        return 896993618;
    }
}
