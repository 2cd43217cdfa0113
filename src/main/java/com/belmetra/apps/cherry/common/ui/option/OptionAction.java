/*
 * Tells the dialog what to do after an option's action runs.
 */
package com.belmetra.apps.cherry.common.ui.option;

public enum OptionAction {
    Dismiss,
    Refresh,
    None
}
