/*
 * Gives typed access to the six views of the Xtream account form and to its view model, which a
 * subclass sets through setViewModel and binds. The static methods inflate or bind that layout
 * through ViewDataBinding with DataBindingUtil's default component. The one-argument inflate
 * passes no parent and does not attach the view. bind casts the binding the library returns for
 * the layout, so it expects a view inflated from add_and_edit_account_xtream_fragment.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.account.viewmodel.AddAndEditXtreamAccountViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/** Binding of add_and_edit_account_xtream_fragment: the account form and its option list. */
public abstract class AddAndEditXtreamAccountBaseBinding extends ViewDataBinding {
    public final LinearLayout overlay;
    public final LinearLayout progressBar;
    public final UIRecyclerView recyclerView;
    public final AppCompatEditText passwordInput;
    public final Button savingBar;
    public final AppCompatEditText serverUrlInput;

    /**
     * Null until a subclass's setViewModel stores one.
     */
    protected AddAndEditXtreamAccountViewModel viewModel;

    /**
     * Stores the views exactly as the caller resolved them from the inflated layout; none is
     * checked for null.
     */
    protected AddAndEditXtreamAccountBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout overlay, LinearLayout progressBar,
            UIRecyclerView recyclerView, AppCompatEditText passwordInput, Button savingBar,
            AppCompatEditText serverUrlInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.passwordInput = passwordInput;
        this.savingBar = savingBar;
        this.serverUrlInput = serverUrlInput;
    }

    public abstract void setViewModel(AddAndEditXtreamAccountViewModel viewModel);

    public static AddAndEditXtreamAccountBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view comes back
        // unattached.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.add_and_edit_account_xtream_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static AddAndEditXtreamAccountBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddAndEditXtreamAccountBaseBinding bind(View view) {
        return (AddAndEditXtreamAccountBaseBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view,
                R.layout.add_and_edit_account_xtream_fragment);
    }
}
