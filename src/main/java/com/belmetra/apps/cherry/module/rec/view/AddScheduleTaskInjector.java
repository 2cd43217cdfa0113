/*
 * Declares one method that injects an AddScheduleTaskDialog's members.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface AddScheduleTaskInjector
{
    void inject(AddScheduleTaskDialog obj);
}
