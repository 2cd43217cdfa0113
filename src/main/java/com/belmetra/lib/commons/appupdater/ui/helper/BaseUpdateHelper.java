/*
 * Wraps one update check, built once per helper. The two shorter constructors forward null hosts,
 * and the first one also forwards a null observer. The observer is only stored here.
 */
package com.belmetra.lib.commons.appupdater.ui.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmetra.lib.commons.appupdater.CheckUpdateFactory;
import com.belmetra.lib.commons.appupdater.ICheckUpdate;
import com.belmetra.lib.commons.appupdater.ui.UpdateObserver;

public class BaseUpdateHelper {
    protected final String identity;
    protected final UpdateObserver observer;
    protected final String[] hosts;
    protected final ICheckUpdate updateManager;

    public BaseUpdateHelper(@NonNull Context context, @NonNull String identity) {
        this(context, identity, null);
    }

    public BaseUpdateHelper(@NonNull Context context, @NonNull String identity, UpdateObserver observer) {
        // A null host list makes the resulting RemoteCheckUpdate ask the update.api system
        // property or its built-in address.
        this(context, null, identity, observer);
    }

    public BaseUpdateHelper(@NonNull Context context, @Nullable String[] hosts, @NonNull String identity, UpdateObserver observer) {
        this.hosts = hosts;
        this.identity = identity;
        // Building only stores the identity, hosts, application context and shared HTTP client. No
        // request is sent until checkIsNeedUpdate runs.
        this.updateManager = new CheckUpdateFactory().setIdentity(identity).setHostList(hosts).build(context);
        this.observer = observer;
    }
}
