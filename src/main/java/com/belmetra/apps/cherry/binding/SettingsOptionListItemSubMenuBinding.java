package com.belmetra.apps.cherry.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * settings_option_list_item_sub_menu holds the same views, under the same ids, as
 * settings_option_list_item_click.
 */
public class SettingsOptionListItemSubMenuBinding extends SettingsOptionListItemClickBinding {
    public SettingsOptionListItemSubMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
