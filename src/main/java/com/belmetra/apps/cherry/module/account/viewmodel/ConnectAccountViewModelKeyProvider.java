package com.belmetra.apps.cherry.module.account.viewmodel;

import d.b.c_2;

import f.a.a_2;

public final class ConnectAccountViewModelKeyProvider implements a_2 {
    public static String getClassName() {
        return c_2.c(ConnectAccountViewModelName.getClassName());
    }
}
