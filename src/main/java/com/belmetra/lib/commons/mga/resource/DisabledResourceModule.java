package com.belmetra.lib.commons.mga.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The resource module of an app that has it turned off: it downloads nothing. */
public class DisabledResourceModule implements IResourceModule {
    private final MutableLiveData<ResourceState> state = new MutableLiveData<>();

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public void cancel() {
    }

    @Override
    public LiveData<ResourceState> getState() {
        return state;
    }

    @Override
    public void setResourceListener(IResourceListener listener) {
    }

    @Override
    public void removeResourceListener(IResourceListener listener) {
    }
}
