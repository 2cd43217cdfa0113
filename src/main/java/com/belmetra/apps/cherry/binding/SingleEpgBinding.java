/*
 * Abstract binding for a single EPG screen. It exposes four views (a container FrameLayout, a date
 * bar and two UIRecyclerViews for channels and programs) and holds a SingleEpgViewModel. Static
 * factories inflate the layout and cast the result to this type; the plain overloads use
 * DataBindingUtil's default component.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.SingleEpgViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public abstract class SingleEpgBinding extends ViewDataBinding {
    /**
     * These four view fields are final and set once by the constructor from views a subclass
     * supplies.
     */
    public final FrameLayout container;
    
    public final UIRecyclerView channelList;
    
    public final LinearLayout dateBar;
    
    public final UIRecyclerView programList;
    
    /**
     * Protected with no setter declared here, so a subclass is responsible for assigning it.
     */
    protected SingleEpgViewModel viewModel;
    
    /**
     * The subclass passes the mapped views in order: container, channelList, dateBar, programList.
     * The superclass gets only the root and the local field count.
     */
    protected SingleEpgBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, UIRecyclerView channelList, LinearLayout dateBar, UIRecyclerView programList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.channelList = channelList;
        this.dateBar = dateBar;
        this.programList = programList;
    }
    @Deprecated
    public static SingleEpgBinding inflateWithGroup(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the layout inflates to a different binding type.
        return (SingleEpgBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SingleEpgBinding.class, -159039610), root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static SingleEpgBinding inflateWithoutGroup(LayoutInflater inflater, Object bindingComponent) {
        return (SingleEpgBinding)ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(SingleEpgBinding.class, -159039610), null, false, bindingComponent);
    }
    /**
     * attachToRoot decides whether the inflated view joins root. The default component is used.
     */
    public static SingleEpgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the inflated view is detached.
     */
    public static SingleEpgBinding inflate(LayoutInflater inflater) {
        return inflateWithoutGroup(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static int getLayoutId() {
        return -2129938695;
    }
}
