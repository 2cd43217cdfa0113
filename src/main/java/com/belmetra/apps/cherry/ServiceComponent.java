/*
 * Abstract type joining ServiceInjector with two d.a interfaces, used to inject AutoLoginService.
 */
package com.belmetra.apps.cherry;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponent implements ServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
}
