/*
 * Option-list adapter over untyped Object items, starting from an empty mutable list.
 */
package com.belmetra.apps.cherry.vod.adapter;

import com.belmetra.apps.cherry.common.ui.option.OptionAdapter;

import java.util.ArrayList;

public class GenericListAdapter extends OptionAdapter<Object> {

    public GenericListAdapter() {
        super(new ArrayList<>());
    }

}
