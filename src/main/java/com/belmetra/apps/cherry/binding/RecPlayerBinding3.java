/*
 * Declares an abstract data-binding base for a player layout that exposes only a FrameLayout
 * container and a RecPlayerViewModel slot for a subclass. It is built through four static inflate
 * overloads. The two deprecated ones call ViewDataBinding.inflateInternal, and the other two add
 * DataBindingUtil's default component and delegate to them.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.rec.viewmodel.RecPlayerViewModel;

public abstract class RecPlayerBinding3 extends ViewDataBinding {
    public final FrameLayout container;

    /**
     * This is protected and never written here; a concrete subclass stores its view model in it.
     */
    protected RecPlayerViewModel viewModel;

    protected RecPlayerBinding3(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        // The base class uses the local field count to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @Deprecated
    public static RecPlayerBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding that inflateInternal creates for this layout. The parent and component
        // may be null.
        return (RecPlayerBinding3) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecPlayerBinding3.class, 41992200), root, attachToRoot, component);
    }

    @Deprecated
    public static RecPlayerBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent, so the view is returned detached.
        return (RecPlayerBinding3) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecPlayerBinding3.class, 41992200), null, false, component);
    }

    public static RecPlayerBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This adds the default component; it is the form to prefer over the deprecated ones.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecPlayerBinding3 inflate(@NonNull LayoutInflater inflater) {
        // This goes through the two-argument overload, again with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    // Constant key of this binding class.
    public static int classKey() {
        return -1928907021;
    }
}
