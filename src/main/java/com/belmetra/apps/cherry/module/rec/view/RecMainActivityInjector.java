/*
 * Declares one method that injects a RecMainActivity's members.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface RecMainActivityInjector
{
    void inject(RecMainActivity obj);
}
