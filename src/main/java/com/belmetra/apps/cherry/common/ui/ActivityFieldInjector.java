/*
 * Static setters that fill BaseActivity's protected dependency fields from outside the class, one
 * field per call, with no checks. Order matters: eventBus must be set before onCreate, and
 * repository before onStart when schedules are listened to. watchdogOwner, appContext and
 * appExecutors must be set before any exit path, and scheduleExecutor and controller before
 * schedule responses arrive.
 */
package com.belmetra.apps.cherry.common.ui;

import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.watchdog.WatchdogOwner;
import com.belmetra.lib.commons.future.IAppExecutors;

import org.greenrobot.eventbus.EventBus;

public final class ActivityFieldInjector {

    public static void injectAppContext(BaseActivity arg, AppContext appContext) {
        arg.appContext = appContext;
    }

    public static void injectAppExecutors(BaseActivity arg, IAppExecutors appExecutors) {
        arg.appExecutors = appExecutors;
    }

    public static void injectEventBus(BaseActivity arg, EventBus eventBus) {
        arg.eventBus = eventBus;
    }

    public static void injectRecordDeviceChecker(BaseActivity arg, RecordDeviceChecker scheduleExecutor) {
        arg.scheduleExecutor = scheduleExecutor;
    }

    public static void injectRepository(BaseActivity arg, IRepository repository) {
        arg.repository = repository;
    }

    public static void injectNavigator(BaseActivity arg, ErrorAwareNavigator controller) {
        arg.controller = controller;
    }

    public static void injectWatchdogOwner(BaseActivity arg, WatchdogOwner watchdogOwner) {
        arg.watchdogOwner = watchdogOwner;
    }
}
