/*
 * Declares one method that injects a ScheduleTaskTipDialog's members.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface ScheduleTaskTipDialogInjector
{
    void inject(ScheduleTaskTipDialog obj);
}
