/*
 * Abstract type joining ServiceInjector with two d.a interfaces, used to inject AutoLoginService.
 */
package com.belmetra.apps.cherry;

import d.a.c.a_2;

public abstract class ServiceComponent implements ServiceInjector, d.a.b.c.d_2, a_2 {
}
