package com.belmetra.apps.cherry.module.rec.view;

import c.d.b.a.a.a_2;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;

public final class RecPlayerActivityFieldInjector
{
    public static void injectPlayerController(RecPlayerActivity obj, a_2 playerController)
    {
        obj.playerController = playerController;
    }

    public static void injectPlayerService(RecPlayerActivity obj, ErrorAwareNavigator navigator)
    {
        obj.navigator = navigator;
    }
}
