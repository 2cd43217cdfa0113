/*
 * Binding base for a layout holding one FrameLayout, with an EpgPlayerViewModel field left for
 * subclasses to fill. Both inflate overloads use the default binding component and forward to
 * inflateDeprecated, which calls inflateInternal with the value of a D call as the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;

public abstract class EpgPlayerBinding4 extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected EpgPlayerViewModel viewModel;

    protected EpgPlayerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    public static EpgPlayerBinding4 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout parameters
     * from a container until the caller adds it.
     */
    public static EpgPlayerBinding4 inflate(LayoutInflater inflater) {
        return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EpgPlayerBinding4 inflateDeprecated(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgPlayerBinding4.class, 1456483137),
                root, attachToRoot, component);
    }

    @Deprecated
    public static EpgPlayerBinding4 inflateDeprecated(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgPlayerBinding4.class, 1456483137),
                null, false, component);
    }

    /**
     * Returns a fixed integer; neither inflate path in this class calls it.
     */
    public static int getLayoutId() {
        return -514415897;
    }
}
