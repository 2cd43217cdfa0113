/*
 * The two states of the portal edit dialog: selecting rows (Edit) or moving one (Sort).
 */
package com.belmetra.apps.cherry.portal;

public enum PortalMode {
    Edit, Sort;
}
