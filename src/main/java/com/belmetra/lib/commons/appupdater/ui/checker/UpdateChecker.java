package com.belmetra.lib.commons.appupdater.ui.checker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmetra.lib.commons.appupdater.CheckUpdateFactory;
import com.belmetra.lib.commons.appupdater.ICheckUpdate;
import com.belmetra.lib.commons.appupdater.ui.UpdateObserver;

public class UpdateChecker {
    protected final String identity;
    protected final UpdateObserver observer;
    protected final String[] hosts;
    protected final ICheckUpdate checkUpdate;

    public UpdateChecker(@NonNull Context context, @NonNull String identity) {
        this(context, identity, null);
    }

    public UpdateChecker(@NonNull Context context, @NonNull String identity, UpdateObserver observer) {
        this(context, null, identity, observer);
    }

    public UpdateChecker(@NonNull Context context, @Nullable String[] hosts, @NonNull String identity, UpdateObserver observer) {
        this.hosts = hosts;
        this.identity = identity;
        this.checkUpdate = new CheckUpdateFactory().setIdentity(identity).setHostList(hosts).build(context);
        this.observer = observer;
    }
}
