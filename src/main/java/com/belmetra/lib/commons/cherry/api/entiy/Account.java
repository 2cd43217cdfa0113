package com.belmetra.lib.commons.cherry.api.entiy;

import android.text.TextUtils;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A portal account. id null: not stored yet; id 0: the account the operator provisions. */
public class Account implements Serializable {
    public Long id;
    public Protocol protocol;
    public String nickname;
    public String serverUrl;
    /** The portal's API address as worked out at login (Stalker); null to work it out again. */
    public String apiUrl;
    public String username;
    public String password;
    public String epgUrl;
    /** Added to every EPG time of this account, in milliseconds. */
    public long epgOffset;
    public boolean isConnected;
    public boolean isHideInfo;
    public boolean isWebStalker;
    public boolean isMovieReady;
    public boolean isSeriesReady;
    /** The MAC the portal knows the box by (Stalker). */
    public String mac;
    /** When the account expires, in milliseconds; 0 when unknown or unlimited. */
    public long expireTime;
    /** When the portal's data were last downloaded, in milliseconds; 0 when never. */
    public long lastLoginTime;

    /** A copy to edit; its data count as never downloaded, so the next login downloads the edited portal's. */
    public Account copy() {
        Account copy = new Account();
        copy.id = id;
        copy.protocol = protocol;
        copy.nickname = nickname;
        copy.serverUrl = serverUrl;
        copy.apiUrl = apiUrl;
        copy.username = username;
        copy.password = password;
        copy.epgUrl = epgUrl;
        copy.epgOffset = epgOffset;
        copy.isConnected = isConnected;
        copy.isHideInfo = isHideInfo;
        copy.isWebStalker = isWebStalker;
        copy.isMovieReady = isMovieReady;
        copy.isSeriesReady = isSeriesReady;
        copy.mac = mac;
        copy.expireTime = expireTime;
        return copy;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /** True when the portal is signed in to with a username and password. */
    public boolean isNeedUsernameAndPassword() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }

    /** Marks the downloaded data as stale, so the next login downloads them again. */
    public void setAllDataReadyToFalse() {
        isMovieReady = false;
        isSeriesReady = false;
        lastLoginTime = 0;
    }

    /** The expiry date as yyyy-MM-dd, or "Unlimited" when there is none. */
    public String getExpireShowStr() {
        if (expireTime <= 0) {
            return "Unlimited";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(expireTime));
    }
}
