/*
 * Declares the abstract binding for a player screen. It exposes nine views as public final fields,
 * plus the binding of an included controller bar and a slot for an EpgPlayerViewModel. A concrete
 * subclass maps the layout and hands each view to the protected constructor, which only stores
 * them after ViewDataBinding's own setup. Callers get instances through the static inflate
 * helpers, which all go through ViewDataBinding.inflateInternal with the same layout lookup.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.iptv.viewmodel.EpgPlayerViewModel;

public abstract class EpgPlayerBinding2 extends ViewDataBinding {
    public final LinearLayout channelListContainer;
    public final LinearLayout epgContainer;
    public final FrameLayout playerFrame;
    /**
     * This is a child binding object rather than a view; the controller bar's views and state are
     * reached through it.
     */
    public final PlayerControllerBarBinding controllerBar;
    public final LinearLayout dateContainer;
    public final LinearLayout timelineContainer;
    public final LinearLayout infoContainer;
    public final AppCompatImageView iconView;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    /**
     * No setter is declared in this class, so a subclass has to assign it; until then it is null.
     */
    protected EpgPlayerViewModel viewModel;

    /**
     * view_id goes to ViewDataBinding as its count of locally observed fields. The other arguments
     * are stored as given, so a subclass must pass them in this exact order.
     */
    protected EpgPlayerBinding2(Object component, View root, int view_id, LinearLayout channel_list_container, LinearLayout epg_container, FrameLayout player_frame, PlayerControllerBarBinding controller_bar, LinearLayout date_container, LinearLayout timeline_container, LinearLayout info_container, AppCompatImageView icon_view, LinearLayout left_panel, LinearLayout right_panel) {
        super(component, root, view_id);
        this.channelListContainer = channel_list_container;
        this.epgContainer = epg_container;
        this.playerFrame = player_frame;
        this.controllerBar = controller_bar;
        this.dateContainer = date_container;
        this.timelineContainer = timeline_container;
        this.infoContainer = info_container;
        this.iconView = icon_view;
        this.leftPanel = left_panel;
        this.rightPanel = right_panel;
    }

    @Deprecated
    public static EpgPlayerBinding2 inflateWithGroup(LayoutInflater inflater, ViewGroup group, boolean container, Object root) {
        return (EpgPlayerBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgPlayerBinding2.class, 489732206), group, container, root);
    }

    @Deprecated
    public static EpgPlayerBinding2 inflateWithComponent(LayoutInflater inflater, Object root) {
        return (EpgPlayerBinding2) ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(EpgPlayerBinding2.class, 489732206), null, false, root);
    }

    public static EpgPlayerBinding2 inflate(LayoutInflater inflater, ViewGroup group, boolean container) {
        // Non-deprecated entry point using DataBindingUtil's default component. container decides
        // whether the new root is attached to group.
        return EpgPlayerBinding2.inflateWithGroup(inflater, group, container, DataBindingUtil.getDefaultComponent());
    }

    public static EpgPlayerBinding2 inflate(LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return EpgPlayerBinding2.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static int getLayoutId() {
        return 1481166827;
    }
}
