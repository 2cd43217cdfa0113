/*
 * Component contract through which HiltInjectedFragmentLegacy injects the category editor
 * (IptvEditorRequest).
 */
package com.belmetra.apps.cherry.module.iptv.view;

public interface IptvEditorRequestInjector {
    void injectIptvEditor(IptvEditorRequest fragment);
}
