/*
 * Hook that fills an AutoLoginService's fields; InjectableService calls it once.
 */
package com.belmetra.apps.cherry;

public interface ServiceInjector {

    void injectService(AutoLoginService service);
}
