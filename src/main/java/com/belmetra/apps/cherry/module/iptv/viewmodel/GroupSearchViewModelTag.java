package com.belmetra.apps.cherry.module.iptv.viewmodel;

import d.b.c_2;

import f.a.a_2;

public final class GroupSearchViewModelTag implements a_2 {

    public static String getClassName() {
        return c_2.c(GroupSearchViewModelClass.getClassName());
    }
}
