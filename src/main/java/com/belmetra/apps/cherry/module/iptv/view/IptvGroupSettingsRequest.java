/*
 * A group settings dialog that adds nothing to BaseGroupDialog's behaviour.
 */
package com.belmetra.apps.cherry.module.iptv.view;

public class IptvGroupSettingsRequest extends BaseGroupDialog {
}
