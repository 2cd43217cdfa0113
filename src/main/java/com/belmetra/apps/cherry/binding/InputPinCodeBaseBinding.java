/*
 * Gives typed access to the PIN entry screen's back button, blur view, title and digit list, and
 * to an InputPinCodeViewModel that a subclass sets and binds. The static methods inflate or bind
 * input_pin_code_fragment_layout through ViewDataBinding with DataBindingUtil's default component,
 * and the one-argument inflate leaves the view unattached.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.main.viewmodel.InputPinCodeViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

/** Binding of input_pin_code_fragment_layout: back button, title and the PIN digit list. */
public abstract class InputPinCodeBaseBinding extends ViewDataBinding {
    public final FrameLayout backButton;
    public final BlurView blurView;
    public final UIRecyclerView pinList;
    public final TextView title;

    /**
     * Null until a subclass's setViewModel stores one.
     */
    protected InputPinCodeViewModel viewModel;

    /**
     * Stores the four views unchanged, in the order the fields are declared.
     */
    protected InputPinCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout backButton, BlurView blurView, UIRecyclerView pinList, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.blurView = blurView;
        this.pinList = pinList;
        this.title = title;
    }

    public abstract void setViewModel(InputPinCodeViewModel viewModel);

    public static InputPinCodeBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.input_pin_code_fragment_layout,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InputPinCodeBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Expects a view inflated from input_pin_code_fragment_layout; the result of
     * ViewDataBinding.bind is cast to this type.
     */
    public static InputPinCodeBaseBinding bind(View view) {
        return (InputPinCodeBaseBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view,
                R.layout.input_pin_code_fragment_layout);
    }
}
