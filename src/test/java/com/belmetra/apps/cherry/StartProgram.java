/*
 * Runs the program's start-up under Robolectric and prints, with a [start] prefix, what happens:
 * the StandIns endpoints, the launcher intent, progress values, started activities, toasts,
 * dialogs and navigator calls. start creates the StandIns around the App and stops them in a
 * finally block. run builds StartAppActivity from the launcher intent; if setup throws, it gets
 * the view model itself, wraps its router in a printing proxy and calls start(). A polling loop
 * then drives the main looper and real time until 80 rounds have passed after the first navigator
 * call, or 2400 rounds run out.
 */
package com.belmetra.apps.cherry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.startup.view.StartAppActivity;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;
import com.belmetra.testing.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the program under Robolectric (README, "Start"): the App of the manifest, then the launcher
 * activity, with the stand-ins of stubs/; runs the main looper and prints what the program shows.
 * Not a test: surefire runs it only when asked for (mvn -q test -Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    @Test
    public void start() throws Exception {
        // Robolectric's log lines go to standard output, interleaved with the say lines.
        ShadowLog.stream = System.out;
        App app = (App) RuntimeEnvironment.getApplication();
        StandIns standIns = new StandIns(app);
        say("stand-ins: portal " + standIns.portal.getBaseUrl() + ", maker's cloud " + standIns.cloud.getApiUrl()
                + " (web-add " + standIns.cloud.getWebAddHost() + "), updates " + standIns.update.getBaseUrl()
                + ", media info " + standIns.media.getBaseUrl() + ", subtitles " + standIns.subtitles.getBaseUrl());
        say("application " + app.getClass().getName() + ", navigator " + app.navigator.getClass().getName());
        try {
            run(app);
        } finally {
            standIns.stop();
        }
    }

    private void run(App app) throws Exception {
        // The intent of the manifest's launcher entry, so buildActivity gives the activity the
        // same intent a launch from the home screen would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launcher intent " + launcher);
        ActivityController<StartAppActivity> controller = Robolectric.buildActivity(StartAppActivity.class, launcher);
        StartAppActivity activity = controller.get();
        StartUpViewModel viewModel;
        try {
            // setup runs create, start, postCreate and resume in turn; an exception from any of
            // them lands in the catch below.
            controller.setup();
            // Read from the activity's private field, so this is the same instance the activity
            // uses; no proxy is installed on this path, so ended stays false and the loop runs all
            // 2400 rounds.
            viewModel = (StartUpViewModel) field(activity, "viewModel");
            say("StartAppActivity resumed; its view model runs the start");
        } catch (RuntimeException e) {
            // Walks down the cause chain and stops at the first UnsupportedOperationException or
            // at the innermost cause, whichever comes first.
            Throwable cause = e;
            while (cause.getCause() != null && !(cause instanceof UnsupportedOperationException)) cause = cause.getCause();
            say("StartAppActivity stopped in setUp: " + cause);
            say("its screen cannot show; the start goes on as the activity creates it: its view model, then start()");
            // Does by hand what create would have done: get the view model, wrap its router, then
            // start it, so the very first navigator call is printed.
            viewModel = new ViewModelProvider(activity).get(StartUpViewModel.class);
            watchNavigator(viewModel);
            viewModel.start();
        }
        // observeForever needs no lifecycle owner, so progress is printed even when the activity
        // never reached resumed; added after start, it first receives whatever value is current.
        viewModel.getProgress().observeForever(percent -> say("progress " + percent + "%"));
        int toasts = 0;
        Dialog dialog = null;
        // Each round advances the looper 25 ms and sleeps 25 ms; after counts up only while ended
        // is true, so printing goes on for 80 rounds (2 s of looper time) past the first navigator
        // call, within a cap of 2400 rounds (60 s).
        for (int i = 0, after = 0; i < 2400 && after < 80; i++, after += ended ? 1 : 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // Drains every intent recorded so far, so each started activity is printed once.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) say("activity started: " + next);
            // toasts holds how many toasts were already printed; each round catches up to the
            // shown count.
            for (; toasts < ShadowToast.shownToastCount(); toasts++) say("toast: " + ShadowToast.getTextOfLatestToast());
            // Compared by identity with the dialog printed last, so each dialog is printed when it
            // first becomes the latest one.
            if (ShadowDialog.getLatestDialog() != dialog) say("dialog: " + (dialog = ShadowDialog.getLatestDialog()));
            Thread.sleep(25);
        }
        // ended is set only by the proxy from watchNavigator.
        say(ended ? "the start ended at the navigator call above" : "no navigator call within a minute");
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && ShadowDialog.getLatestDialog() == null) {
            say("no dialog shows it: the navigator opens dialogs on the resumed activity, and StartAppActivity did not get past setUp");
        }
    }

    /**
     * Written by the proxy's handler on whichever thread calls the router and read by the polling
     * loop on the test thread; volatile makes the write visible to the loop.
     */
    private volatile boolean ended;

    /** Prints each navigator call the start view model makes, and passes it on to the app's navigator. */
    private void watchNavigator(StartUpViewModel viewModel) throws ReflectiveOperationException {
        // The app's navigator is read before the field is replaced, so every call can be forwarded
        // to it.
        Field router = StartUpViewModel.class.getDeclaredField("router");
        router.setAccessible(true);
        ErrorAwareNavigator navigator = (ErrorAwareNavigator) router.get(viewModel);
        router.set(viewModel, Proxy.newProxyInstance(ErrorAwareNavigator.class.getClassLoader(),
                new Class<?>[]{ErrorAwareNavigator.class}, (proxy, method, args) -> {
                    // Calls such as toString or hashCode on the proxy are forwarded without
                    // printing or ending the wait.
                    if (method.getDeclaringClass() != Object.class) {
                        // An Integer first argument is treated as a string resource id and its
                        // text is appended; showErrorMessage with R.string.msg_auth_error, for
                        // example, prints that message in quotes.
                        String text = args != null && args.length > 0 && args[0] instanceof Integer
                                ? " (\"" + RuntimeEnvironment.getApplication().getString((Integer) args[0]) + "\")" : "";
                        say("navigator asked: " + method.getName() + Arrays.toString(args) + text);
                        ended = true;
                    }
                    try {
                        // Returns the navigator's result; an exception thrown inside it is printed
                        // and answered with null, so the caller carries on.
                        return method.invoke(navigator, args);
                    } catch (InvocationTargetException e) {
                        say("the navigator failed: " + e.getCause());
                        return null;
                    }
                }));
    }

    /**
     * Looks only at fields declared on the owner's own class, not on its superclasses.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
