/*
 * Base binding for the VOD subtitle screen. It has a blurred container with subtitle and episode
 * lists, a player container, an overlay, and two nested bindings for toolbar and controls. Both a
 * VodSubtitleViewModel and a VodPlayerViewModel are kept, but only the subtitle model gets an
 * abstract setter here. Instances are built through the static inflate methods; the nested
 * bindings arrive already built through the constructor.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public abstract class VodSubtitleBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final BlurView blurView;

  public final UIRecyclerView subtitleList;

  public final FrameLayout playerContainer;

  public final FrameLayout overlay;

  public final UIRecyclerView episodeList;

  /**
   * Nested binding for an included layout; the views inside it are reached through this object,
   * not through fields of this class.
   */
  public final SubtitleControlsBaseBinding toolbar;

  public final VodSubtitleBinding2 controls;

  protected VodSubtitleViewModel subtitleViewModel;

  /**
   * No setter is declared in this class, so it stays null unless a subclass assigns it.
   */
  protected VodPlayerViewModel playerViewModel;

  /**
   * Views come in by position. The three FrameLayout and two UIRecyclerView parameters share
   * types, so swapping two of them compiles yet binds the wrong view.
   */
  protected VodSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, BlurView blurView, UIRecyclerView subtitleList,
      FrameLayout playerContainer, FrameLayout overlay, UIRecyclerView episodeList,
      SubtitleControlsBaseBinding toolbar, VodSubtitleBinding2 controls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.blurView = blurView;
    this.subtitleList = subtitleList;
    this.playerContainer = playerContainer;
    this.overlay = overlay;
    this.episodeList = episodeList;
    this.toolbar = toolbar;
    this.controls = controls;
  }

  /**
   * Null is allowed; only the subtitle model can be set through this abstract signature.
   */
  public abstract void setSubtitleViewModel(@Nullable VodSubtitleViewModel subtitleViewModel);

  @Deprecated
  public static VodSubtitleBinding inflateWithGroup(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodSubtitleBinding.class, 1785753320), group, attachToParent, component);
  }

  @Deprecated
  public static VodSubtitleBinding inflateDefault(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(VodSubtitleBinding.class, 1785753320), null, false, component);
  }

  public static VodSubtitleBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    return inflateWithGroup(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  public static VodSubtitleBinding inflate(LayoutInflater inflater) {
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getBindingCode() {
    return 185145953;
  }
}
