/*
 * Declares a single-method contract that receives a ConflictingEventDialog instance.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface ConflictingEventInjector
{
    /**
     * Nothing here rules out a null dialog.
     */
    void inject(ConflictingEventDialog obj);
}
