/*
 * The application. InjectableActivity (the generated Hilt application base, despite its name) builds
 * the app component and fills navigator in onCreate. App then hands each resumed activity to the
 * navigator, which opens its dialogs on that activity, and takes it back when the activity pauses.
 * The maker's mga library reaches its IMga through IMgaApplication; the component provides it.
 */
package com.belmetra.apps.cherry;

import android.app.Activity;
import android.os.Bundle;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.IMgaApplication;

import dagger.hilt.android.EntryPointAccessors;

public class App extends InjectableActivity implements IMgaApplication {

    /** The component's entry point for the mga library (AppComponentImpl implements it through DialogComponent). */
    public interface MgaEntryPoint {
        IMga getMga();
    }

    ErrorAwareNavigator navigator;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                navigator.attachActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                navigator.detachActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public IMga getMga() {
        return EntryPointAccessors.fromApplication(this, MgaEntryPoint.class).getMga();
    }
}
