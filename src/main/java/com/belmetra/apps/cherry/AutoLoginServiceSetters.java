/*
 * Static setters write each dependency straight into AutoLoginService's protected fields, so
 * injection code in this package can assign them without a constructor. The service reads eventBus
 * right after super.onCreate, and reads repository in onStartCommand, without null checks. These
 * fields therefore have to be set during injection.
 */
package com.belmetra.apps.cherry;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.settings.ISettings;

import org.greenrobot.eventbus.EventBus;

public final class AutoLoginServiceSetters {
    public static void setAppExecutors(AutoLoginService service, IAppExecutors appExecutors) {
        service.appExecutors = appExecutors;
    }

    public static void setRepository(AutoLoginService service, IRepository repository) {
        service.repository = repository;
    }

    public static void setMga(AutoLoginService service, IMga mga) {
        service.mga = mga;
    }

    public static void setSettings(AutoLoginService service, ISettings settings) {
        service.settings = settings;
    }

    public static void setAppContext(AutoLoginService service, AppContext appContext) {
        service.appContext = appContext;
    }

    public static void setEventBus(AutoLoginService service, EventBus eventBus) {
        service.eventBus = eventBus;
    }
}
