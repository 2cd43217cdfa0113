/*
 * Passes the SidebarViewModel class name from SidebarViewModelName through c_2.c and returns the
 * result.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

import d.b.c_2;

import f.a.a_2;

public final class SidebarViewModelLookup implements a_2 {
    public static String getName() {
        return c_2.c(SidebarViewModelName.getName());
    }
}
