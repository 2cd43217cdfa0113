/*
 * Declares a single method that takes a MainScreenRequest instance.
 */
package com.belmetra.apps.cherry.module.main.view;

public interface SidebarMembersInjector {
    void injectMembers(MainScreenRequest instance);
}
