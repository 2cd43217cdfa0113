/*
 * The kinds of schedule task; Recording is the only kind and ScheduleTask's default.
 */
package com.belmetra.lib.commons.cherry.api.schedule;

public enum ScheduleTaskType {
    Recording
}
