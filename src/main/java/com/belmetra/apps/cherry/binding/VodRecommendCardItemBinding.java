package com.belmetra.apps.cherry.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** vod_recommend_card_item holds the same views, under the same ids, as vod_card_item. */
public class VodRecommendCardItemBinding extends VodCardItemBinding {
    public VodRecommendCardItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
