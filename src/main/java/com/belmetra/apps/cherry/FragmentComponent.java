/*
 * Memberless abstract type joining four interfaces from package d.a into one object.
 */
package com.belmetra.apps.cherry;

import d.a.b.c.b_2;
import d.a.b.d.d.a_2;

public abstract class FragmentComponent implements
        b_2,
        a_2.a_3,
        d.a.b.d.d.b_2.d_2,
        d.a.c.a_2 {
}
