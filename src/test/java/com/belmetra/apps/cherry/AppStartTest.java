/*
 * Starts the start-up screen against the StandIns services and checks that the start-up view model
 * makes exactly one navigator call once start() runs: an error message built from the auth-error
 * string. setUp clears earlier application state through EarlierApplication and creates the
 * StandIns; tearDown unregisters the activity from the default EventBus if it was registered, then
 * stops the StandIns. The view model's router is swapped for a recording navigator by reflection,
 * so only the calls made by start() are recorded.
 */
package com.belmetra.apps.cherry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.module.startup.view.StartAppActivity;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;
import com.belmetra.testing.EarlierApplication;
import com.belmetra.testing.RecordingNavigator;
import com.belmetra.testing.StandIns;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** From the manifest's App as far as the licence gate: the maker's cloud stand-in refuses the device. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandIns standIns;
    private StartAppActivity activity;

    @Before
    public void setUp() throws Exception {
        EarlierApplication.forget();
        standIns = new StandIns(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Checked first because create can throw before or after the activity registers itself.
        if (activity != null && EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity);
        standIns.stop();
    }

    /**
     * Looks only at fields declared on the owner's own class; an inherited field raises
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void theStartRunsFromTheAppToTheLicenceRefusal() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.navigator);
        assertNotNull(app.getMga());

        ActivityController<StartAppActivity> controller = Robolectric.buildActivity(StartAppActivity.class);
        // Kept in the field before create so tearDown can still unregister it when create throws.
        activity = controller.get();
        try {
            controller.create();
        } catch (RuntimeException hidden) {
            // StartUpBinding asks D for its hidden layout values; the screen stops there
        }
        // The provider returns the view model the activity created if create got that far, or
        // makes one; either way its injected router must be the app's navigator.
        StartUpViewModel viewModel = new ViewModelProvider(activity).get(StartUpViewModel.class);
        assertSame(app.navigator, field(viewModel, "router"));
        assertNotNull(field(viewModel, "repository"));

        List<String> calls = new CopyOnWriteArrayList<>();
        Field router = StartUpViewModel.class.getDeclaredField("router");
        router.setAccessible(true);
        // Swapping the router after injection means the list records only what start() asks for.
        router.set(viewModel, RecordingNavigator.create(calls));
        viewModel.start();
        // At most 2400 rounds of 25 ms looper time, 60 s in all, ending at the first recorded
        // call; the real 25 ms sleep lets work on other threads move forward between rounds.
        for (int i = 0; i < 2400 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        // The loop stops at the first call, so this fails only when a second call arrived in the
        // same round.
        assertEquals(1, calls.size());
        // Only the prefix is compared, since the text after "MAC: " depends on the device.
        assertTrue(calls.get(0), calls.get(0).startsWith("showErrorMessage[" + R.string.msg_auth_error + ", false, true, MAC: "));
    }
}
