/*
 * Supplies rows for the portal edit list, starting from an empty list and wrapping a freshly
 * inflated EditItemBinding in a PortalViewHolder for each row.
 */
package com.belmetra.apps.cherry.portal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belmetra.apps.cherry.binding.EditItemBinding;
import com.belmetra.lib.ui.recyclerview.BindingListAdapter;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;

import java.util.ArrayList;

public class PortalAdapter extends BindingListAdapter<EditItemBinding, CategoryItem> {

    public PortalAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public BindingViewHolder<EditItemBinding, CategoryItem> createBindingViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        EditItemBinding binding = EditItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PortalViewHolder(binding);
    }
}
