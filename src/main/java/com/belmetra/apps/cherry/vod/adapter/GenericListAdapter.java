package com.belmetra.apps.cherry.vod.adapter;

import com.belmetra.apps.cherry.common.ui.list.adapter.BaseListAdapter;

import java.util.ArrayList;

public class GenericListAdapter extends BaseListAdapter<Object> {

    public GenericListAdapter() {
        super(new ArrayList<>());
    }

}
