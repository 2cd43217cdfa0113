/*
 * Abstract binding for a VOD player screen. It exposes one FrameLayout meant to hold the player
 * and a VodPlayerViewModel field for subclasses. Static factories inflate the layout and cast the
 * result to this type; the plain overloads use DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;

public abstract class VodPlayerBinding2 extends ViewDataBinding {
    /**
     * Final and set once in the constructor from the view a subclass maps.
     */
    public final FrameLayout playerContainer;
    
    /**
     * Protected with no setter declared here, so only subclasses assign it.
     */
    protected VodPlayerViewModel viewModel;
    
    protected VodPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout playerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerContainer = playerContainer;
    }
    @Deprecated
    public static VodPlayerBinding2 inflateWithGroup(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the layout inflates to a different binding type.
        return (VodPlayerBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodPlayerBinding2.class, 1757411958), root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static VodPlayerBinding2 inflateWithoutGroup(LayoutInflater inflater, Object bindingComponent) {
        return (VodPlayerBinding2)ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodPlayerBinding2.class, 1757411958), null, false, bindingComponent);
    }
    /**
     * attachToRoot decides whether the inflated view joins root. The default component is used.
     */
    public static VodPlayerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the inflated view starts detached.
     */
    public static VodPlayerBinding2 inflate(LayoutInflater inflater) {
        return inflateWithoutGroup(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static int getLayoutId() {
        return 213487320;
    }
}
