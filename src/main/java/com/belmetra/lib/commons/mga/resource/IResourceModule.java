package com.belmetra.lib.commons.mga.resource;

import androidx.lifecycle.LiveData;

/** Files and images downloaded from the maker's server. */
public interface IResourceModule {
    boolean isEnable();

    void cancel();

    LiveData<ResourceState> getState();

    void setResourceListener(IResourceListener listener);

    void removeResourceListener(IResourceListener listener);
}
