/*
 * Declares one method that injects a RecScheduleManagerActivity's members.
 */
package com.belmetra.apps.cherry.module.rec.view;

public interface RecScheduleManagerActivityInjector
{
    void inject(RecScheduleManagerActivity obj);
}
