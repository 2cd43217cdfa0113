/*
 * Gives typed access to the confirm dialog's seven views: blur view, icon, title, message, primary
 * and secondary buttons, and footer. No view model is declared, so the texts, the icon and the
 * button actions are set through these fields by whoever holds the binding. The static methods
 * inflate or bind dialog_fragment through ViewDataBinding with DataBindingUtil's default
 * component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;

import eightbitlab.com.blurview.BlurView;

/** Binding of dialog_fragment: icon, title, message, two buttons and a footer over a blur view. */
public abstract class ConfirmDialogBinding extends ViewDataBinding {
    public final BlurView blurView;
    public final Button secondaryButton;
    public final TextView footerView;
    public final AppCompatImageView iconView;
    public final Button primaryButton;
    public final TextView messageView;
    public final TextView titleView;

    /**
     * The argument order is blur view, secondary button, footer, icon, primary button, message,
     * title. Several neighbouring arguments share a type, so a swapped pair would still compile;
     * callers must pass the views in exactly this order.
     */
    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, Button secondaryButton, TextView footerView,
            AppCompatImageView iconView, Button primaryButton, TextView messageView,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.secondaryButton = secondaryButton;
        this.footerView = footerView;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates unattached, with no parent.
     */
    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmDialogBinding bind(View view) {
        return (ConfirmDialogBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_fragment);
    }
}
