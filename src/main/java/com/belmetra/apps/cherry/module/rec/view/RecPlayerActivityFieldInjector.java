/*
 * Assigns a PlayerFactory to RecPlayerActivity's player field and an ErrorAwareNavigator to its
 * controller field, with one static method per field.
 */
package com.belmetra.apps.cherry.module.rec.view;

import iptv.player.PlayerFactory;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class RecPlayerActivityFieldInjector
{
    public static void injectPlayerController(RecPlayerActivity obj, PlayerFactory playerController)
    {
        obj.player = playerController;
    }

    public static void injectPlayerService(RecPlayerActivity obj, ErrorAwareNavigator navigator)
    {
        obj.controller = navigator;
    }
}
