package com.belmetra.apps.cherry.vod.adapter;

import com.belmetra.lib.ui.recyclerview.BaseListAdapter;

import java.util.ArrayList;

public class GenericListAdapter extends BaseListAdapter<Object> {

    public GenericListAdapter() {
        super(new ArrayList<>());
    }

}
