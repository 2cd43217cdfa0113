/*
 * Component contract through which HiltInjectedGroupManagerActivity injects
 * IptvGroupManagerActivity.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvGroupManagerActivityInjector {
    void injectIptvGroupManager(IptvGroupManagerActivity activity);
}
