/*
 * Declares one method that injects a RecPlayerActivity's members.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface RecPlayerActivityInjector
{
    void inject(RecPlayerActivity obj);
}
