/*
 * Memberless abstract type combining three interfaces from package d.a.
 */
package com.belmetra.apps.cherry;

import d.a.c.a_2;

public abstract class ProviderComponent implements d.a.b.c.e_2, d.a.b.d.c.c_2.b_2,
        a_2 {
}
