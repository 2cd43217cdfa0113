/*
 * Holds typed references to a tip layout's BlurView, tip text, confirm button and message text. It
 * also keeps a protected RecScheduleTaskTipViewModel slot that concrete subclasses fill through
 * the abstract setViewModel. inflateWithParent and inflateDetached load the layout through
 * ViewDataBinding.inflateInternal. The public inflate overloads forward to them with
 * DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.belmetra.apps.cherry.module.rec.viewmodel.RecScheduleTaskTipViewModel;

import eightbitlab.com.blurview.BlurView;

public abstract class RecScheduleTaskTipBinding extends androidx.databinding.ViewDataBinding {

    public final Button confirmButton;
    public final TextView messageText;
    public final BlurView blurView;
    public final TextView tipText;

    /**
     * Subclasses read this model when binding. It is meant to be set through setViewModel.
     */
    protected RecScheduleTaskTipViewModel mViewModel;

    /**
     * The parameter order is blurView, tipText, confirmButton, messageText, which differs from the
     * order the fields are declared in. Callers must follow the parameter order.
     */
    protected RecScheduleTaskTipBinding(Object _bindingComponent, View _root, int _localFieldCount, BlurView blurView, TextView tipText, Button confirmButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.tipText = tipText;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    /**
     * Each concrete subclass decides how storing a new model marks its bindings dirty.
     */
    public abstract void setViewModel(RecScheduleTaskTipViewModel viewModel);

    @Deprecated
    public static RecScheduleTaskTipBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (RecScheduleTaskTipBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, androidx.databinding.D.OoOOOoOOOoOoOoOOo(RecScheduleTaskTipBinding.class, 1186060077), root, attachToRoot, component);
    }

    @Deprecated
    public static RecScheduleTaskTipBinding inflateDetached(LayoutInflater inflater,
            Object component) {
        // No parent and no attaching: the caller adds the returned binding's root wherever it is
        // needed.
        return (RecScheduleTaskTipBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, androidx.databinding.D.OoOOOoOOOoOoOoOOo(RecScheduleTaskTipBinding.class, 1186060077), null, false, component);
    }

    public static RecScheduleTaskTipBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecScheduleTaskTipBinding inflate(LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 784839149;
    }
}
