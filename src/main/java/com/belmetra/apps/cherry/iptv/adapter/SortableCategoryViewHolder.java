/*
 * Binds a category row. Sortable categories get a move icon on the right and a sortable
 * background. Otherwise, the row at adapter position 0 gets a left icon, all other rows get none,
 * and all use a selectable background.
 */
package com.belmetra.apps.cherry.iptv.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class SortableCategoryViewHolder extends SelectableViewHolder<TvCategory> {
    private final TextView titleView;

    public SortableCategoryViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
    }

    @Override
    public void bindData(TvCategory item) {
        super.bindData(item);
        titleView.setText(item.name);
        if (item.isSortable) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_move_up_down, 0);
            titleView.setBackgroundResource(R.drawable.shape_group_sortable_background);
        } else {
            // The position is read at bind time, so a row moved into or out of position 0 needs
            // rebinding to update its icon. The else branch clears any icons left on a recycled
            // view.
            if (getBindingAdapterPosition() == 0) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_ic_add_favorite_editor_group_item, 0, 0, 0);
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            titleView.setBackgroundResource(R.drawable.selector_sidebar_item_with_selected_bg);
        }
    }
}
