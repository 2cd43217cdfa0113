/*
 * Declares one method that injects an AutoCloseDialog's members.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface AutoCloseDialogInjector
{
    void inject(AutoCloseDialog obj);
}
