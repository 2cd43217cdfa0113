/*
 * Holds the views of vod_main_layout_fragment and a VodMainViewModel slot, and leaves setViewModel
 * abstract so a subclass decides how the model reaches the views. The protected constructor takes
 * twelve views in a fixed order. The static inflate and bind methods return whichever subclass the
 * library maps to the layout id.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

/** Binding of vod_main_layout_fragment: category sidebar, header buttons and the VOD grid. */
public abstract class VodMainBindingBase extends ViewDataBinding {
    public final UIRecyclerView categoryList;
    public final Button buttonGenre;
    public final LinearLayout categoryContainer;
    public final Button firstTopButton;
    public final LinearLayout header;
    public final FrameLayout contentContainer;
    public final FrameLayout headerBackground;
    public final LinearLayout searchButton;
    public final UIRecyclerView vodGrid;
    public final Button lastTopButton;
    public final TextView textCategory;
    public final Button buttonYear;

    /**
     * Protected so that a subclass's setViewModel can store the model here; nothing in this class
     * reads it.
     */
    protected VodMainViewModel viewModel;

    /**
     * Several parameters share a type (four Buttons, three LinearLayouts, two FrameLayouts, two
     * UIRecyclerViews), so passing two of them swapped still compiles but puts views in the wrong
     * fields.
     */
    protected VodMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            UIRecyclerView categoryList, Button buttonGenre, LinearLayout categoryContainer,
            Button firstTopButton, LinearLayout header, FrameLayout contentContainer,
            FrameLayout headerBackground, LinearLayout searchButton, UIRecyclerView vodGrid,
            Button lastTopButton, TextView textCategory, Button buttonYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryList = categoryList;
        this.buttonGenre = buttonGenre;
        this.categoryContainer = categoryContainer;
        this.firstTopButton = firstTopButton;
        this.header = header;
        this.contentContainer = contentContainer;
        this.headerBackground = headerBackground;
        this.searchButton = searchButton;
        this.vodGrid = vodGrid;
        this.lastTopButton = lastTopButton;
        this.textCategory = textCategory;
        this.buttonYear = buttonYear;
    }

    /**
     * Declared here so that code holding only a VodMainBindingBase can hand over the model without
     * knowing the subclass.
     */
    public abstract void setViewModel(VodMainViewModel viewModel);

    public static VodMainBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.vod_main_layout_fragment, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VodMainBindingBase inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root view is
        // returned detached.
        return inflate(inflater, null, false);
    }

    public static VodMainBindingBase bind(View view) {
        return (VodMainBindingBase) ViewDataBinding.bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.vod_main_layout_fragment);
    }
}
