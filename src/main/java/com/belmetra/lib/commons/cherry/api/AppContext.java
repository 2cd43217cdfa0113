package com.belmetra.lib.commons.cherry.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.deviceutil.CpuInfo;
import com.belmetra.lib.commons.deviceutil.DeviceInfo;
import com.belmetra.lib.commons.future.IAppExecutors;

import java.util.Locale;

/**
 * The session's state: the box's identity, the connected portal's protocol, which menus its
 * data allow, and the time, corrected by the portal's clock where the portal gives it.
 */
public class AppContext {
    /** The MAC Android reports when the real one cannot be read. */
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    private final String appIdentity;
    private String macWithPoint = UNKNOWN_MAC;
    private String sn = "";
    private String versionName = "";
    private int versionCode;
    private volatile Protocol protocol;
    private volatile Boolean passAuth;
    private volatile boolean movieEnable;
    private volatile boolean seriesEnable;
    private volatile boolean radioEnable;
    private volatile long serverTimeOffset;

    public AppContext(String appIdentity) {
        this.appIdentity = appIdentity;
    }

    /** Reads the box's identity and the app's version. */
    public void init(Context context, IAppExecutors executors) {
        String mac = DeviceInfo.getMacAddressWithPoint();
        macWithPoint = TextUtils.isEmpty(mac) ? UNKNOWN_MAC : mac.toUpperCase(Locale.US);
        sn = CpuInfo.getSerialNo();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            // keeps the empty version
        }
    }

    /** Ends the session: no portal is connected any more. */
    public void clear() {
        protocol = null;
        passAuth = null;
        movieEnable = false;
        seriesEnable = false;
        radioEnable = false;
        serverTimeOffset = 0;
    }

    /** The time in milliseconds, by the connected portal's clock. */
    public long now() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /** Sets how far the portal's clock is ahead of the box's, in milliseconds. */
    public void setServerTimeOffset(long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }

    public String getAppIdentity() {
        return appIdentity;
    }

    /** The MAC as AA:BB:CC:DD:EE:FF. */
    public String getMacWithPoint() {
        return macWithPoint;
    }

    public String getSn() {
        return sn;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /** The User-Agent the players and the recorder send to stream hosts. */
    public String getPlayerUserAgent() {
        return "Lavf/58.29.100";
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public Boolean isPassAuth() {
        return passAuth;
    }

    /** Live TV is there whenever a portal is connected. */
    public boolean isLiveTvEnable() {
        return protocol != null;
    }

    public boolean isMovieEnable() {
        return movieEnable;
    }

    public void setMovieEnable(boolean movieEnable) {
        this.movieEnable = movieEnable;
    }

    public boolean isSeriesEnable() {
        return seriesEnable;
    }

    public void setSeriesEnable(boolean seriesEnable) {
        this.seriesEnable = seriesEnable;
    }

    public boolean isRadioEnable() {
        return radioEnable;
    }

    public void setRadioEnable(boolean radioEnable) {
        this.radioEnable = radioEnable;
    }
}
