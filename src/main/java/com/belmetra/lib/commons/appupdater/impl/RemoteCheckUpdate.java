/*
 * Asks the update server for this app's latest release: GET <api>/api/update?identity=..&package=..
 * answers it as JSON (versionCode, url, size, md5). An update is needed when its versionCode is
 * above the installed one. The hosts are tried in order; without a list the address is the
 * system property update.api, by default this machine's port 8083.
 */
package com.belmetra.lib.commons.appupdater.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belmetra.lib.commons.appupdater.ICheckUpdate;
import com.belmetra.lib.commons.appupdater.UpdateInfo;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.util.HashMap;
import java.util.Map;

public class RemoteCheckUpdate implements ICheckUpdate {
    static final String DEFAULT_API = "http://127.0.0.1:8083";
    protected static final QLog log = QLog.build(RemoteCheckUpdate.class);
    protected final Context context;
    protected final IHttpClient httpClient;
    protected final String identity;
    protected final String[] hosts;
    protected UpdateInfo updateInfo;

    public RemoteCheckUpdate(Context context, IHttpClient httpClient, String identity, String[] hosts) {
        this.context = context;
        this.httpClient = httpClient;
        this.identity = identity;
        this.hosts = hosts;
    }

    @Override
    public boolean checkIsNeedUpdate() {
        String[] apis = hosts != null ? hosts : new String[]{System.getProperty("update.api", DEFAULT_API)};
        Map<String, String> params = new HashMap<>();
        params.put("identity", identity);
        params.put("package", context.getPackageName());
        for (String api : apis) {
            try {
                updateInfo = httpClient.get(api + "/api/update", params, UpdateInfo.class);
                return updateInfo != null && updateInfo.versionCode > getInstalledVersionCode();
            } catch (ApiError e) {
                log.e(e);
            }
        }
        return false;
    }

    @Override
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    protected int getInstalledVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown: no release counts as newer
            return Integer.MAX_VALUE;
        }
    }
}
