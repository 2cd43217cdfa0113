/*
 * Names the steps an EventFactory event can carry, from closing activities to switching accounts
 * and reloading lists.
 */
package com.belmetra.apps.cherry.model;

public enum ConnectStep {
    CloseCurrentActivity,
    CloseOtherActivity,
    CloseAllActivity,
    ExitActivity,
    CloseCurrentDialogFragment,
    ConnectNewAccount,
    DisconnectAccount,
    ExitMenu,
    ReloadVodCategoryList,
    ReloadIptvCategoryList,
    RefreshRecData,
    OpenApp
}
