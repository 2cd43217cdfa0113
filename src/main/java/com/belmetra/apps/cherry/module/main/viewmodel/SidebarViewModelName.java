/*
 * Returns the fully qualified SidebarViewModel class name as a string.
 */
package com.belmetra.apps.cherry.module.main.viewmodel;

public final class SidebarViewModelName {
    public static String getName() {
        return "com.belmetra.apps.cherry.module.main.viewmodel.SidebarViewModel";
    }
}
