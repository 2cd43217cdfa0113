/*
 * An abstract binding base for a layout with a VodPlayerViewModel. It exposes a control bar and
 * two buttons as public final fields that the subclass constructor supplies once, so they cannot
 * change after construction. Static factories inflate the layout through
 * ViewDataBinding.inflateInternal, and the public overloads fill in DataBindingUtil's default
 * component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;

public abstract class VodPlayerBinding4 extends ViewDataBinding {

    /**
     * The subclass passes the views it located in the inflated layout, and they are stored
     * unchanged.
     */
    protected VodPlayerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout controlBar, Button firstButton, Button secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlBar = controlBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public final LinearLayout controlBar;
    public final Button firstButton;
    public final Button secondButton;

    protected VodPlayerViewModel viewModel;

    @Deprecated
    public static VodPlayerBinding4 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates into root, attaching when attachToRoot is true, and casts the result to this
        // type.
        return (VodPlayerBinding4) ViewDataBinding.<VodPlayerBinding4>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodPlayerBinding4.class, 1894442622), root, attachToRoot, component);
    }

    @Deprecated
    public static VodPlayerBinding4 inflateComponent(LayoutInflater inflater, Object component) {
        // No parent and no attach, so the caller places the returned root itself.
        return (VodPlayerBinding4) ViewDataBinding.<VodPlayerBinding4>inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodPlayerBinding4.class, 1894442622), null, false, component);
    }

    public static VodPlayerBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VodPlayerBinding4 inflate(LayoutInflater inflater) {
        return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        // Returns a fixed integer.
        return -76456658;
    }
}
