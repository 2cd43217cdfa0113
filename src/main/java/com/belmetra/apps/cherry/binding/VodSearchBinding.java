/*
 * Holds typed references to a VOD search layout's root FrameLayout, BlurView, result
 * UIRecyclerView and search AppCompatEditText, plus a protected VodSearchVieModel slot for
 * subclasses. Inflation goes through ViewDataBinding.inflateInternal. The two public inflate
 * overloads forward to the deprecated variants with DataBindingUtil's default component, one
 * optionally attached to a parent, one detached.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public abstract class VodSearchBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout rootLayout;
    public final BlurView blurView;
    public final UIRecyclerView resultList;
    public final AppCompatEditText searchInput;

    /**
     * This class declares no setter for the model, so only subclasses or same-package code can
     * assign it.
     */
    protected VodSearchVieModel mViewModel;

    /**
     * Stores the four views in the order given. A subclass must pass them as root layout, blur
     * view, result list, search input.
     */
    protected VodSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout, BlurView blurView, UIRecyclerView resultList, AppCompatEditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.blurView = blurView;
        this.resultList = resultList;
        this.searchInput = searchInput;
    }

    @Deprecated
    public static VodSearchBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires the layout passed to inflateInternal to produce a binding of this
        // type.
        return (VodSearchBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, androidx.databinding.D.OoOOOoOOOoOoOoOOo(VodSearchBinding.class, 284510436), root, attachToRoot, component);
    }

    @Deprecated
    public static VodSearchBinding inflateDetached(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false returns a tree that is not yet added to any
        // parent.
        return (VodSearchBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, androidx.databinding.D.OoOOOoOOOoOoOoOOo(VodSearchBinding.class, 284510436), null, false, component);
    }

    public static VodSearchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VodSearchBinding inflate(LayoutInflater inflater) {
        return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return -1686388845;
    }
}
