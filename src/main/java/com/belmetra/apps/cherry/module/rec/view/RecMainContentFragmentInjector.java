/*
 * Declares one method that injects a RecMainContentFragment's members.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface RecMainContentFragmentInjector
{
    void inject(RecMainContentFragment obj);
}
