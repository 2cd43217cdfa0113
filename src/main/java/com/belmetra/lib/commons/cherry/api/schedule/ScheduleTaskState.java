package com.belmetra.lib.commons.cherry.api.schedule;

/** Scheduling: waiting; Ready: about to start; Recording: running; Done: ended or dismissed. */
public enum ScheduleTaskState {
    Scheduling,
    Ready,
    Recording,
    Done
}
