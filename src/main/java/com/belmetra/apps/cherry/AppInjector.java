/*
 * Hook that injects an App's fields; InjectableActivity calls it in onCreate.
 */
package com.belmetra.apps.cherry;

public interface AppInjector {

    void inject(App app);
}
