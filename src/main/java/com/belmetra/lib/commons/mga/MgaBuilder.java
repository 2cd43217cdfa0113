/*
 * Collects options for the maker's services. In build, it reads the device's MAC, serial and app
 * version, and packs them with the host settings and options into one MgaContext. It then hands
 * that context and the shared HTTP client to the configured IAuthModuleFactory. The returned IMga
 * holds the context and the three modules made once in build, so each getter returns the same
 * instance every time.
 */
package com.belmetra.lib.commons.mga;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belmetra.lib.commons.deviceutil.CpuInfo;
import com.belmetra.lib.commons.deviceutil.DeviceInfo;
import com.belmetra.lib.commons.mga.auth.IAuthModule;
import com.belmetra.lib.commons.mga.market.IMarketModule;
import com.belmetra.lib.commons.mga.market.impl.DisabledMarketModule;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.commons.mga.resource.DisabledResourceModule;
import com.belmetra.lib.commons.mga.resource.IResourceModule;
import com.belmetra.lib.commons.webapi.WebApiManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Locale;

/**
 * Builds the maker's services. The maker's hosts are set by the system properties "mga.host"
 * (the web-add service, host:port) and "mga.api" (the HTTP API); both default to this machine.
 * This app turns the market and resource modules off.
 */
public class MgaBuilder {
    public static final String DEFAULT_HOST = "127.0.0.1:8081";
    public static final String DEFAULT_API = "http://127.0.0.1:8082";

    /**
     * Required: build calls create on it without a null check, so setAuthModuleFactory must run
     * before build.
     */
    private IAuthModuleFactory authModuleFactory;
    private boolean enableMultipleAccountForWebAdd;
    private boolean enableSetMacPrefixInWebAdd;
    /**
     * MODE_COMB is used when setAppMode is never called.
     */
    private AppMode appMode = AppMode.MODE_COMB;
    /**
     * May stay null; it is passed into the MgaContext as given.
     */
    private EventBus eventBus;

    public MgaBuilder setAuthModuleFactory(IAuthModuleFactory authModuleFactory) {
        this.authModuleFactory = authModuleFactory;
        return this;
    }

    public MgaBuilder setEnableMultipleAccountForWebAdd(boolean enable) {
        this.enableMultipleAccountForWebAdd = enable;
        return this;
    }

    public MgaBuilder setEnableSetMacPrefixInWebAdd(boolean enable) {
        this.enableSetMacPrefixInWebAdd = enable;
        return this;
    }

    public MgaBuilder setAppMode(AppMode appMode) {
        this.appMode = appMode;
        return this;
    }

    public MgaBuilder setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
        return this;
    }

    /** This app is built with the disabled market module only, whatever is asked. */
    public MgaBuilder setMarketModule(boolean enable) {
        return this;
    }

    /** This app is built with the disabled resource module only, whatever is asked. */
    public MgaBuilder setResourceModule(boolean enable) {
        return this;
    }

    /**
     * appIdentity is stored unchanged in the MgaContext.
     */
    public IMga build(Context context, String appIdentity) {
        String mac = DeviceInfo.getMacAddressWithPoint();
        // Starts empty, so a package that cannot be found leaves the version as an empty string.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // no version to show
        }
        String host = System.getProperty("mga.host", DEFAULT_HOST);
        // A null versionName also becomes empty. An empty MAC is replaced by a fixed address; any
        // other MAC has its hex letters upper-cased with Locale.US, whatever the device locale.
        // Both entries of the host list are the one mga.host value.
        MgaContext mgaContext = new MgaContext(appIdentity, versionName == null ? "" : versionName,
                TextUtils.isEmpty(mac) ? "02:00:00:00:00:00" : mac.toUpperCase(Locale.US), CpuInfo.getSerialNo(),
                Arrays.asList(host, host), System.getProperty("mga.api", DEFAULT_API), appMode,
                enableMultipleAccountForWebAdd, enableSetMacPrefixInWebAdd, eventBus);
        // The auth module is made once per build, with the HTTP client WebApiManager returns for
        // this context.
        IAuthModule authModule = authModuleFactory.create(WebApiManager.getInstance().getHttpClient(context), mgaContext);
        IMarketModule<MarketApp> market = new DisabledMarketModule();
        IResourceModule resource = new DisabledResourceModule();
        return new IMga() {
            @Override
            public MgaContext getMgaContext() {
                return mgaContext;
            }

            @Override
            public IAuthModule getAuthModule() {
                return authModule;
            }

            @Override
            public IMarketModule<MarketApp> getMarketModule() {
                return market;
            }

            @Override
            public IResourceModule getResourceModule() {
                return resource;
            }
        };
    }
}
