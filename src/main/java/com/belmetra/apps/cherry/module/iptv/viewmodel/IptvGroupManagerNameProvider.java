/*
 * Implements a_2 with a static method returning c_2.c applied to the group manager view model
 * class name.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import d.b.c_2;

import f.a.a_2;

public final class IptvGroupManagerNameProvider implements a_2 {
    public static String provideClassName() {
        return c_2.c(IptvGroupManagerClassName.getGroupManagerClassName());
    }
}
