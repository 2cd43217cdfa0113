/*
 * Binds one CategoryItem into an EditItemBinding row.
 */
package com.belmetra.apps.cherry.portal;

import com.belmetra.apps.cherry.binding.EditItemBinding;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;

public class PortalViewHolder extends BindingViewHolder<EditItemBinding, CategoryItem> {

    public PortalViewHolder(EditItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(CategoryItem item) {
        super.bindData(item);
        binding.setVariable(1, item);
        // Applies variable 1 now, so a recycled row shows its new item at once.
        binding.executePendingBindings();
    }
}
