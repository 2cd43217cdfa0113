/*
 * Static setters that write EpgDialog's package-private dependency fields from outside the class,
 * storing the app context, key handler and player controller exactly as they are passed in.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.AppContext;

public final class EpgDialogFieldSetters {
    public static void setAppContext(EpgDialog fragment, AppContext appContext) {
        fragment.appContext = appContext;
    }


    public static void setKeyHandler(EpgDialog fragment, BaseFocusHelper keyHandler) {
        fragment.keyHandler = keyHandler;
    }

    public static void setPlayerController(EpgDialog fragment, ErrorAwareNavigator playerController) {
        fragment.playerController = playerController;
    }
}
