/*
 * Base binding for the screen that adds a recording schedule task. It has a blurred root frame,
 * content rows for channel, date, time and repeat, and add, save and cancel buttons, all exposed
 * as public final fields for the controller to wire up. A RecAddScheduleTaskViewModel field is
 * kept, but this class declares no setter for it. Instances come from the static inflate methods,
 * which supply the default binding component when none is given.
 */
package com.belmetra.apps.cherry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.D;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.apps.cherry.module.rec.viewmodel.RecAddScheduleTaskViewModel;

import eightbitlab.com.blurview.BlurView;

public abstract class RecAddScheduleTaskBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from its arguments and never reassigned.
   */
  public final FrameLayout rootFrame;

  public final BlurView blurView;

  public final Button addButton;

  public final LinearLayout timeLayout;

  public final Button cancelButton;

  public final LinearLayout repeatLayout;

  public final LinearLayout dateLayout;

  public final LinearLayout channelLayout;

  public final Button saveButton;

  public final LinearLayout contentLayout;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass does.
   */
  protected RecAddScheduleTaskViewModel viewModel;

  /**
   * Views arrive by position. Three Button and five LinearLayout parameters share types, so
   * passing two of them in swapped order still compiles but wires the wrong view to a field.
   */
  protected RecAddScheduleTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, BlurView blurView, Button addButton, LinearLayout timeLayout,
      Button cancelButton, LinearLayout repeatLayout, LinearLayout dateLayout,
      LinearLayout channelLayout, Button saveButton, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.blurView = blurView;
    this.addButton = addButton;
    this.timeLayout = timeLayout;
    this.cancelButton = cancelButton;
    this.repeatLayout = repeatLayout;
    this.dateLayout = dateLayout;
    this.channelLayout = channelLayout;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
  }

  @Deprecated
  public static RecAddScheduleTaskBinding inflateWithGroup(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecAddScheduleTaskBinding.class, 1872886054), group, attachToParent, component);
  }

  @Deprecated
  public static RecAddScheduleTaskBinding inflateDefault(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, D.OoOOOoOOOoOoOoOOo(RecAddScheduleTaskBinding.class, 1872886054), null, false, component);
  }

  public static RecAddScheduleTaskBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    return inflateWithGroup(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a detached binding; add getRoot() to a parent to show it.
   */
  public static RecAddScheduleTaskBinding inflate(LayoutInflater inflater) {
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static int getBindingCode() {
    return -98013162;
  }
}
