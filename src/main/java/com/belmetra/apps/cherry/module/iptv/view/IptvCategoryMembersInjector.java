/*
 * Component contract through which HiltDialogBase injects the channel-list panel
 * (IptvCategoryFragmentBase).
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvCategoryMembersInjector {
    void inject(IptvCategoryFragmentBase fragment);
}
