/*
 * Builds the update check for an app identity. A null host list means the built-in address.
 */
package com.belmetra.lib.commons.appupdater;

import android.content.Context;

import com.belmetra.lib.commons.appupdater.impl.RemoteCheckUpdate;
import com.belmetra.lib.commons.webapi.WebApiManager;

public class CheckUpdateFactory {
    protected String identity;
    protected String[] hosts;

    public CheckUpdateFactory setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public CheckUpdateFactory setHostList(String[] hosts) {
        this.hosts = hosts;
        return this;
    }

    public ICheckUpdate build(Context context) {
        return new RemoteCheckUpdate(context.getApplicationContext(),
                WebApiManager.getInstance().getHttpClient(context), identity, hosts);
    }
}
