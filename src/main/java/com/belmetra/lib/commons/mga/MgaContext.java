package com.belmetra.lib.commons.mga;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** The device's identity and the settings the maker's services run with. */
public class MgaContext {
    private final String appIdentity;
    private final String versionName;
    private final String macWithPoint;
    private final String sn;
    private final List<String> mgaHostList;
    private final String apiUrl;
    private final AppMode appMode;
    private final boolean enableMultipleAccountForWebAdd;
    private final boolean enableSetMacPrefixInWebAdd;
    private final EventBus eventBus;

    MgaContext(String appIdentity, String versionName, String macWithPoint, String sn, List<String> mgaHostList,
               String apiUrl, AppMode appMode, boolean enableMultipleAccountForWebAdd, boolean enableSetMacPrefixInWebAdd,
               EventBus eventBus) {
        this.appIdentity = appIdentity;
        this.versionName = versionName;
        this.macWithPoint = macWithPoint;
        this.sn = sn;
        this.mgaHostList = mgaHostList;
        this.apiUrl = apiUrl;
        this.appMode = appMode;
        this.enableMultipleAccountForWebAdd = enableMultipleAccountForWebAdd;
        this.enableSetMacPrefixInWebAdd = enableSetMacPrefixInWebAdd;
        this.eventBus = eventBus;
    }

    public String getAppIdentity() {
        return appIdentity;
    }

    public String getVersionName() {
        return versionName;
    }

    /** The MAC as AA:BB:CC:DD:EE:FF. */
    public String getMacWithPoint() {
        return macWithPoint;
    }

    /** The MAC as twelve hex digits. */
    public String getMac() {
        return macWithPoint.replace(":", "");
    }

    public String getSn() {
        return sn;
    }

    /** The hosts (host[:port]) of the maker's web-add service, the first one first. */
    public List<String> getMgaHostList() {
        return mgaHostList;
    }

    /** The address of the maker's HTTP API. */
    public String getApiUrl() {
        return apiUrl;
    }

    public AppMode getAppMode() {
        return appMode;
    }

    public boolean isEnableMultipleAccountForWebAdd() {
        return enableMultipleAccountForWebAdd;
    }

    public boolean isEnableSetMacPrefixInWebAdd() {
        return enableSetMacPrefixInWebAdd;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /** Puts the device's values in place of the @mac and @sn marks of a web-add credential. */
    public String castInfo(String value) {
        return value.replace("@mac", getMac()).replace("@sn", sn);
    }
}
