/*
 * Adapter for settings rows that picks both the holder and the layout from the item definition's
 * SettingsItemType. The view type is the type's ordinal, and buildViewHolder and getLayoutId both
 * map it back with fromOrdinal. Their switches must therefore cover the same cases, or a row could
 * get a holder whose findViewById calls miss in the chosen layout. The adapter starts with an
 * empty list.
 */
package com.belmetra.apps.cherry.ui.adapter;

import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.model.SettingsItemType;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;

public class SettingsAdapter extends LayoutInflatingAdapter<SettingsItem> {
    public SettingsAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected SelectableViewHolder<SettingsItem> buildViewHolder(View itemView, int type) {
        SettingsItemType itemType = SettingsItemType.fromOrdinal(type);
        switch (itemType) {
            case OptionList:
                return new SettingsOptionViewHolder(itemView);
            case Switch:
                return new SettingsSwitchViewHolder(itemView);
            case SubMenu:
                return new SettingsSubMenuViewHolder(itemView);
            // Any other type becomes a plain row that shows only the title and icon.
            default:
                return new SettingsItemViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the ordinal keeps view types consistent with fromOrdinal within a run, since both
        // read the same enum order.
        return list.get(position).getDefinition().getType().ordinal();
    }

    @Override
    protected int getLayoutId(int type) {
        SettingsItemType itemType = SettingsItemType.fromOrdinal(type);
        switch (itemType) {
            case OptionList:
                return R.layout.settings_option_list_item_option_list;
            case Switch:
                return R.layout.settings_option_list_item_switch;
            case SubMenu:
                return R.layout.settings_option_list_item_sub_menu;
            default:
                return R.layout.settings_option_list_item_click;
        }
    }
}
