/*
 * View holder that keeps a data-binding object and uses its root view as the item view. bindData
 * only forwards to SelectableViewHolder.
 */
package com.belmetra.lib.ui.recyclerview;

import androidx.databinding.ViewDataBinding;

public class BindingViewHolder<B extends ViewDataBinding, T> extends SelectableViewHolder<T> {

    protected final B binding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindData(T data) {
        super.bindData(data);
    }
}
