/*
 * Gives typed access to the option dialog's views: a header, a blur view, the full option list,
 * the selected list, the two count labels, the confirm button and the title. No view model or
 * setter is declared, so anything shown is set through these fields by whoever holds the binding.
 * The static methods inflate or bind option_and_selected_list_dialog through ViewDataBinding with
 * DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

/** Binding of option_and_selected_list_dialog: all options, the selected ones and their counts. */
public abstract class BaseSelectOptionsBinding extends ViewDataBinding {
    public final FrameLayout header;
    public final BlurView blurView;
    public final UIRecyclerView optionList;
    public final TextView selectedCount;
    public final UIRecyclerView selectedList;
    public final TextView totalCount;
    public final Button confirm;
    public final TextView title;

    /**
     * Takes the eight views in the order of the fields and stores each one unchanged.
     */
    protected BaseSelectOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout header, BlurView blurView, UIRecyclerView optionList,
            TextView selectedCount, UIRecyclerView selectedList, TextView totalCount,
            Button confirm, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.blurView = blurView;
        this.optionList = optionList;
        this.selectedCount = selectedCount;
        this.selectedList = selectedList;
        this.totalCount = totalCount;
        this.confirm = confirm;
        this.title = title;
    }

    public static BaseSelectOptionsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.option_and_selected_list_dialog,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds the root view.
     */
    public static BaseSelectOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Expects a view inflated from option_and_selected_list_dialog; the result of
     * ViewDataBinding.bind is cast to this type.
     */
    public static BaseSelectOptionsBinding bind(View view) {
        return (BaseSelectOptionsBinding) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view,
                R.layout.option_and_selected_list_dialog);
    }
}
