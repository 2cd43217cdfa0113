/*
 * Declares the typed binding for a form with name and URL edit fields and a save button. It gives
 * subclasses the three view references plus a protected view-model slot. Every inflate path ends
 * in ViewDataBinding.inflateInternal with the same layout value. The two public overloads only
 * fill in DataBindingUtil's default component before delegating to the deprecated variants.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditPlaylistAccountViewModel;

public abstract class AddAndEditPlaylistAccountBinding extends ViewDataBinding {

    public final AppCompatEditText nameEdit;
    public final Button saveButton;
    public final AppCompatEditText urlEdit;
    /**
     * Held for subclasses to read when binding; nothing in this class assigns it.
     */
    protected AddAndEditPlaylistAccountViewModel viewModel;

    protected AddAndEditPlaylistAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               AppCompatEditText nameEdit, Button saveButton, AppCompatEditText urlEdit) {
        // The views arrive already located, so the constructor only stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.saveButton = saveButton;
        this.urlEdit = urlEdit;
    }

    public static AddAndEditPlaylistAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddAndEditPlaylistAccountBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(AddAndEditPlaylistAccountBinding.class, 769702011), root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attach, so the caller must add the returned binding's root
     * view to a container itself.
     */
    public static AddAndEditPlaylistAccountBinding inflate(LayoutInflater inflater) {
        return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddAndEditPlaylistAccountBinding inflateDefault(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(AddAndEditPlaylistAccountBinding.class, 769702011), null, false, component);
    }

    public static int getLayoutId() {
        return 1201196991;
    }

}
