/*
 * Implements a_2 with one static method returning c_2.c applied to
 * EpgPlayerViewModelClass.getClassName().
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import d.b.c_2;

import f.a.a_2;

public final class IptvNameProvider implements a_2 {
    public static String provideClassName() {
        return c_2.c(EpgPlayerViewModelClass.getClassName());
    }
}
