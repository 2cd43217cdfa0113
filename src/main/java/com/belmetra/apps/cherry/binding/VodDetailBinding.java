/*
 * Abstract binding for a VOD detail screen. It exposes play, favorite and share buttons and a
 * poster ImageView, and holds a VodDetailViewModel. It requires subclasses to implement
 * setViewModel. Static factories inflate the layout and cast it to this type, using
 * DataBindingUtil's default component in the plain overloads.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;

public abstract class VodDetailBinding extends ViewDataBinding {
    public final Button playButton;
    
    public final ImageView posterImage;
    
    public final Button favoriteButton;
    
    public final Button shareButton;
    
    /**
     * Protected; assigned through the abstract setViewModel in a subclass.
     */
    protected VodDetailViewModel viewModel;
    
    /**
     * The subclass supplies the four views in the order playButton, posterImage, favoriteButton,
     * shareButton. They are stored in final fields.
     */
    protected VodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button playButton, ImageView posterImage, Button favoriteButton, Button shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.posterImage = posterImage;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
    }
    /**
     * Every concrete subclass must implement this. Callers set the view model through it rather
     * than through the protected field.
     */
    public abstract void setViewModel(VodDetailViewModel viewModel);
    @Deprecated
    public static VodDetailBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout's binding is not a
        // VodDetailBinding.
        return (VodDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodDetailBinding.class, -19905893), root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static VodDetailBinding inflateWithoutGroup(LayoutInflater inflater, Object bindingComponent) {
        return (VodDetailBinding)ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodDetailBinding.class, -19905893), null, false, bindingComponent);
    }
    /**
     * Uses the default component. With attachToRoot true the view is added to root.
     */
    public static VodDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the view starts detached.
     */
    public static VodDetailBinding inflate(LayoutInflater inflater) {
        return inflateWithoutGroup(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static int getLayoutId() {
        return -1990805158;
    }
}
